package com.torsavio.nrbjobs.models;

/**
 * One chart entry: a career_level label and its total, both held as strings.
 */
public class AnalyticsExperiencedChartDataModel {

    private String career_level;
    private String total;

    public String getCareer_level() {
        return career_level;
    }

    public void setCareer_level(String career_level) {
        this.career_level = career_level;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
