/*
 * Holds one row of grouped counts: a job level with an overall total and separate male, female and
 * other totals, all kept as strings with plain accessors.
 */
package com.torsavio.nrbjobs.models;

public class AnalyticsModel {

    /**
     * Stored as text, so callers must parse it before doing arithmetic; nothing here ties it to
     * the sum of the three group totals.
     */
    private String total;

    private String job_level;

    private String maleTotal;

    private String femaleTotal;

    private String othersTotal;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getJob_level() {
        return job_level;
    }

    public void setJob_level(String job_level) {
        this.job_level = job_level;
    }

    public String getMaleTotal() {
        return maleTotal;
    }

    public void setMaleTotal(String maleTotal) {
        this.maleTotal = maleTotal;
    }

    public String getFemaleTotal() {
        return femaleTotal;
    }

    public void setFemaleTotal(String femaleTotal) {
        this.femaleTotal = femaleTotal;
    }

    public String getOthersTotal() {
        return othersTotal;
    }

    public void setOthersTotal(String othersTotal) {
        this.othersTotal = othersTotal;
    }
}
