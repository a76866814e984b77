package com.torsavio.nrbjobs.models;

/**
 * One experience chart entry: a career_level label and its total, as in the degree report's counts.
 */
public class AnalyticsExperiencedChartDataModel extends AnalyticsDegreeCountDataModel {
}
