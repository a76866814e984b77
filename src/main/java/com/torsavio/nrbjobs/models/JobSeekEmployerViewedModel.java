/*
 * Immutable holder for one viewed-employer entry: the constructor sets all four values once and
 * the getters only read them, so a changed entry needs a new instance.
 */
package com.torsavio.nrbjobs.models;

public class JobSeekEmployerViewedModel {
    private int id;
    private String companyName;
    private String deadline;
    private String image_url;

    public JobSeekEmployerViewedModel(int id, String companyName, String deadline, String image_url) {
        this.id = id;
        this.companyName = companyName;
        this.deadline = deadline;
        this.image_url = image_url;
    }

    public int getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getImage_url() {
        return image_url;
    }
}
