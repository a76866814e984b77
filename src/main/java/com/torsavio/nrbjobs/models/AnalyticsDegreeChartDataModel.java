package com.torsavio.nrbjobs.models;

/**
 * One chart entry: a degree or university name and its total, both held as strings.
 */
public class AnalyticsDegreeChartDataModel {

    private String name;
    private String total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
