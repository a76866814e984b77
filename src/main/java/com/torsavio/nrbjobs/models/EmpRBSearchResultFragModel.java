/*
 * Mutable holder for one result row: each getter returns exactly what its setter stored, with no
 * checks or conversion. The text fields read null until set, and checked starts false.
 */
package com.torsavio.nrbjobs.models;

/**
 * Resume bank search result row. checked marks the row's check box; the rest is server text.
 */
public class EmpRBSearchResultFragModel {

    /**
     * A primitive boolean, so it is false until setChecked is called and can never be null, unlike
     * the String fields below.
     */
    private boolean checked;
    /**
     * Kept as a String, so ids are compared and sent as text; a row never given one returns null.
     */
    private String resumeId;
    private String fullName;
    private String designation;
    private String companyName;
    /**
     * Salary, like experience below, is kept as text, so sorting or summing rows by it needs
     * parsing first, and Integer.parseInt throws on text such as "Negotiable".
     */
    private String expectedSalary;
    private String employmentType;
    private String lastEducationInstitution;
    private String experience;
    /**
     * Stored as given; a null or empty value is passed on unchanged to whatever loads the picture.
     */
    private String image;

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(String expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public String getLastEducationInstitution() {
        return lastEducationInstitution;
    }

    public void setLastEducationInstitution(String lastEducationInstitution) {
        this.lastEducationInstitution = lastEducationInstitution;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
