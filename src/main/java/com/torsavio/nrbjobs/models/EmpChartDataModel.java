/*
 * Pairs a job level label with its total count, both as strings, to form one data point.
 */
package com.torsavio.nrbjobs.models;

public class EmpChartDataModel {
    private String total;
    private String job_level;

    public String getJob_level() {
        return job_level;
    }

    public void setJob_level(String job_level) {
        this.job_level = job_level;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
