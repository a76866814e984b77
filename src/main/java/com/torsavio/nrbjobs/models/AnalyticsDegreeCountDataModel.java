/*
 * Carries one row of count data, pairing a career level label with its total, both held as text
 * through plain getters and setters.
 */
package com.torsavio.nrbjobs.models;

public class AnalyticsDegreeCountDataModel {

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
