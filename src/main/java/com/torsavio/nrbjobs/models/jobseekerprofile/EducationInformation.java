/*
 * Models one education record of a job seeker profile as exchanged in JSON through Gson. It covers
 * level, degree, institute, subject, country, attendance date, passing year, duration and result.
 * Several items appear twice, as a display name and as an identifier field (for example
 * institute_name beside institute_id), and no setter updates its partner, so a caller changing one
 * should set both.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EducationInformation implements Serializable {

    /**
     * id is a primitive int, so a record built without it, or parsed from JSON lacking the key,
     * reports 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("level_of_education")
    @Expose
    private String level_of_education;

    @SerializedName("education_level_degree_id")
    @Expose
    private String education_level_degree_id;

    @SerializedName("country_name")
    @Expose
    private String countryName;

    /**
     * Dates and years stay as Strings in whatever format the JSON supplies. Sorting records by
     * passingYear as text gives numeric order only when every value has the same number of digits,
     * as with four-digit years.
     */
    @SerializedName("date_attendedfrom")
    @Expose
    private String date_attendedfrom;

    @SerializedName("institute_name")
    @Expose
    private String instituteName;

    /**
     * Unlike id, this identifier is a String, so it is compared as text and stays null when the
     * key is absent.
     */
    @SerializedName("institute_id")
    @Expose
    private String institute_id;

    @SerializedName("degree_name")
    @Expose
    private String degreeName;

    @SerializedName("subject")
    @Expose
    private String subject;

    @SerializedName("passing_year")
    @Expose
    private String passingYear;

    @SerializedName("duration")
    @Expose
    private String duration;

    /**
     * The result is split over three unparsed Strings: the score, what it is out of, and its type.
     * A display such as 3.5 out of 4 has to combine result and resultoutof itself, and any of the
     * three may be null.
     */
    @SerializedName("resultoutof")
    @Expose
    private String resultoutof;

    @SerializedName("resulttype")
    @Expose
    private String resulttype;

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("subject_id")
    @Expose
    private String subject_id;

    public String getLevel_of_education() {
        return level_of_education;
    }

    public void setLevel_of_education(String level_of_education) {
        this.level_of_education = level_of_education;
    }

    public String getEducation_level_degree_id() {
        return education_level_degree_id;
    }

    public void setEducation_level_degree_id(String education_level_degree_id) {
        this.education_level_degree_id = education_level_degree_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getDate_attendedfrom() {
        return date_attendedfrom;
    }

    public void setDate_attendedfrom(String date_attendedfrom) {
        this.date_attendedfrom = date_attendedfrom;
    }

    public String getInstitute_id() {
        return institute_id;
    }

    public void setInstitute_id(String institute_id) {
        this.institute_id = institute_id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getResulttype() {
        return resulttype;
    }

    public void setResulttype(String resulttype) {
        this.resulttype = resulttype;
    }

    public String getResultoutof() {
        return resultoutof;
    }

    public void setResultoutof(String resultoutof) {
        this.resultoutof = resultoutof;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPassingYear() {
        return passingYear;
    }

    public void setPassingYear(String passingYear) {
        this.passingYear = passingYear;
    }
}
