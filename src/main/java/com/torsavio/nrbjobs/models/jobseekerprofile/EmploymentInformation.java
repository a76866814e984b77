/*
 * Represents one job held by a job seeker, mapped to JSON keys by Gson. It covers company,
 * position, industry, department, duration, responsibilities, area of experience, address and
 * achievement. It implements Serializable and has only accessors, so it carries data with no rules
 * of its own.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmploymentInformation implements Serializable {

    /**
     * id is an int that defaults to 0 when the key is absent, unlike the String fields, which stay
     * null.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * industry_id and industryName both describe the industry but are set independently, so
     * updating one through its setter leaves the other unchanged.
     */
    @SerializedName("industry_id")
    @Expose
    private String industry_id;

    @SerializedName("company_name")
    @Expose
    private String companyName;

    @SerializedName("position_designation")
    @Expose
    private String positionDesignation;

    @SerializedName("industry_name")
    @Expose
    private String industryName;

    /**
     * The job length appears both as jobDuration and as a pair of from and to Strings. Nothing
     * here derives one from the others or computes a span from the pair, so a screen showing
     * duration must choose which source to read.
     */
    @SerializedName("job_duration")
    @Expose
    private String jobDuration;

    /**
     * The field keeps the spelling of its JSON key, job_duration_form, as do its getter and
     * setter. Changing the spelling in the annotation would change which key Gson reads.
     */
    @SerializedName("job_duration_form")
    @Expose
    private String job_duration_form;

    @SerializedName("job_duration_to")
    @Expose
    private String job_duration_to;

    @SerializedName("job_responsibilities")
    @Expose
    private String jobResponsibilities;

    @SerializedName("department")
    @Expose
    private String department;

    @SerializedName("area_of_experience")
    @Expose
    private String areaOfExperience;

    @SerializedName("company_address")
    @Expose
    private String companyAddress;

    @SerializedName("achievement")
    @Expose
    private String achievement;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPositionDesignation() {
        return positionDesignation;
    }

    public void setPositionDesignation(String positionDesignation) {
        this.positionDesignation = positionDesignation;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getJobDuration() {
        return jobDuration;
    }

    public void setJobDuration(String jobDuration) {
        this.jobDuration = jobDuration;
    }

    public String getJob_duration_form() {
        return job_duration_form;
    }

    public void setJob_duration_form(String job_duration_form) {
        this.job_duration_form = job_duration_form;
    }

    public String getJob_duration_to() {
        return job_duration_to;
    }

    public void setJob_duration_to(String job_duration_to) {
        this.job_duration_to = job_duration_to;
    }

    public String getJobResponsibilities() {
        return jobResponsibilities;
    }

    public void setJobResponsibilities(String jobResponsibilities) {
        this.jobResponsibilities = jobResponsibilities;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAreaOfExperience() {
        return areaOfExperience;
    }

    public void setAreaOfExperience(String areaOfExperience) {
        this.areaOfExperience = areaOfExperience;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }
}
