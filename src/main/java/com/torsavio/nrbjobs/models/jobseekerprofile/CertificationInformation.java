/*
 * Represents one certification entry of a job seeker profile, filled from JSON by Gson using the
 * serialized key names. It is Serializable so an instance can be handed on whole.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificationInformation implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String for
     * text, a Double for a number, or null. Callers of getCertificationName must check the type
     * before casting.
     */
    @SerializedName("certification_name")
    @Expose
    private Object certification_name;

    @SerializedName("certification_from")
    @Expose
    private String certification_from;

    @SerializedName("certification_received_date")
    @Expose
    private String certification_received_date;

    @SerializedName("certification_summary")
    @Expose
    private String certification_summary;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("location")
    @Expose
    private String location;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getCertificationName() {
        return certification_name;
    }

    public void setCertificationName(Object certification_name) {
        this.certification_name = certification_name;
    }

    public String getCertificationFrom() {
        return certification_from;
    }

    public void setCertificationFrom(String certification_from) {
        this.certification_from = certification_from;
    }

    public String getCertificationReceivedDate() {
        return certification_received_date;
    }

    public void setCertificationReceivedDate(String certification_received_date) {
        this.certification_received_date = certification_received_date;
    }

    public String getCertificationSummary() {
        return certification_summary;
    }

    public void setCertificationSummary(String certification_summary) {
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
