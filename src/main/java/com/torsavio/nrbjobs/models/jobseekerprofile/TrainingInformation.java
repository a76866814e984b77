/*
 * Gson binding for one training entry of a resume, whose snake_case JSON keys match the field
 * names. Every value, including the received date and the duration, is kept as the raw string from
 * the response with no parsing or checks. Each accessor pair just reads or replaces its field.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrainingInformation {

    @SerializedName("certification_name")
    @Expose
    private String certification_name;
    @SerializedName("certification_from")
    @Expose
    private String certification_from;
    /**
     * Not parsed as a date, so whatever format the server sends passes through unchanged and
     * callers must parse it themselves.
     */
    @SerializedName("certification_received_date")
    @Expose
    private String certification_received_date;
    @SerializedName("certification_summary")
    @Expose
    private String certification_summary;
    /**
     * Free text as well; the code implies no unit, so callers must not assume days, months or
     * years.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("location")
    @Expose
    private String location;


    public String getCertification_name() {
        return certification_name;
    }

    public void setCertification_name(String certification_name) {
        this.certification_name = certification_name;
    }

    public String getCertification_from() {
        return certification_from;
    }

    public void setCertification_from(String certification_from) {
        this.certification_from = certification_from;
    }

    public String getCertification_received_date() {
        return certification_received_date;
    }

    public void setCertification_received_date(String certification_received_date) {
        this.certification_received_date = certification_received_date;
    }

    public String getCertification_summary() {
        return certification_summary;
    }

    public void setCertification_summary(String certification_summary) {
        this.certification_summary = certification_summary;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
