/*
 * Describes one job posting as shown on an employer dashboard. It holds text details such as
 * title, company, deadline and pay range, plus integer counters for applicants, shortlisted,
 * viewed and guest applications. Values go in and out only through getters and setters, with no
 * derived fields or validation.
 */
package com.torsavio.nrbjobs.models.employerdashboard;

public class JobsInfo {

    /**
     * The String fields, including the identifier, deadline and posting date, hold whatever text
     * they are given and are null until set. Nothing here parses dates or numbers, so any sorting
     * or comparison must convert them first.
     */
    private String company_name;
    private String job_title;
    private String application_deadline;
    private String job_post_info_id;
    private String job_posted;
    private String educational_requirements;
    /**
     * Minimum and maximum pay are separate Strings with no rule tying them, so a caller that needs
     * a numeric range has to parse both values itself.
     */
    private String compensation_benifits_minimum;
    private String compensation_benifits_maximum;

    /**
     * The experience bounds are ints that default to 0, and nothing relates from to to, so a
     * posting with neither bound set reads as a range of 0 to 0 years.
     */
    private int job_experience_year_from;
    private int job_experience_year_to;
    /**
     * The four counters are independent ints, and none is capped by another here. A display
     * computing a ratio, such as 5 shortlisted of 20 applicants giving 25 percent, must guard
     * against an applicant count of 0.
     */
    private int number_applicant;
    private int number_shortlisted;
    private int number_viewed;
    private int number_guest_application;

    public String getJob_post_info_id() {
        return job_post_info_id;
    }

    public void setJob_post_info_id(String job_post_info_id) {
        this.job_post_info_id = job_post_info_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getApplication_deadline() {
        return application_deadline;
    }

    public void setApplication_deadline(String application_deadline) {
        this.application_deadline = application_deadline;
    }

    public String getJob_posted() {
        return job_posted;
    }

    public void setJob_posted(String job_posted) {
        this.job_posted = job_posted;
    }

    public String getEducational_requirements() {
        return educational_requirements;
    }

    public void setEducational_requirements(String educational_requirements) {
        this.educational_requirements = educational_requirements;
    }

    public String getCompensation_benifits_minimum() {
        return compensation_benifits_minimum;
    }

    public void setCompensation_benifits_minimum(String compensation_benifits_minimum) {
        this.compensation_benifits_minimum = compensation_benifits_minimum;
    }

    public String getCompensation_benifits_maximum() {
        return compensation_benifits_maximum;
    }

    public void setCompensation_benifits_maximum(String compensation_benifits_maximum) {
        this.compensation_benifits_maximum = compensation_benifits_maximum;
    }

    public int getJob_experience_year_from() {
        return job_experience_year_from;
    }

    public void setJob_experience_year_from(int job_experience_year_from) {
        this.job_experience_year_from = job_experience_year_from;
    }

    public int getJob_experience_year_to() {
        return job_experience_year_to;
    }

    public void setJob_experience_year_to(int job_experience_year_to) {
        this.job_experience_year_to = job_experience_year_to;
    }

    public int getNumber_applicant() {
        return number_applicant;
    }

    public void setNumber_applicant(int number_applicant) {
        this.number_applicant = number_applicant;
    }

    public int getNumber_shortlisted() {
        return number_shortlisted;
    }

    public void setNumber_shortlisted(int number_shortlisted) {
        this.number_shortlisted = number_shortlisted;
    }

    public int getNumber_viewed() {
        return number_viewed;
    }

    public void setNumber_viewed(int number_viewed) {
        this.number_viewed = number_viewed;
    }

    public int getNumber_guest_application() {
        return number_guest_application;
    }

    public void setNumber_guest_application(int number_guest_application) {
        this.number_guest_application = number_guest_application;
    }
}
