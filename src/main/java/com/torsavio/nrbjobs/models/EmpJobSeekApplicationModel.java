/*
 * Holds one applicant entry on a job: photo reference, name, designation, institution, expected
 * salary, experience and age, the job and job seeker ids, and a status. Every value is a string
 * set through setters, and because no constructor is declared, all of them start out null.
 */
package com.torsavio.nrbjobs.models;

public class EmpJobSeekApplicationModel {
    /**
     * Holds an image reference as text; loading the image is up to the caller.
     */
    private String customerImage;
    private String customerFullName;
    private String customerDesignation;
    private String customerInstitutionName;
    /**
     * Salary, experience and age are stored unparsed, so their units and formatting come from
     * whatever filled them, and sorting on them needs parsing first.
     */
    private String customerExpectedSalary;
    private String customerExperience;
    private String customerAge;
    /**
     * The two ids together point at a job and a job seeker; both are strings, so comparisons must
     * use equals rather than ==.
     */
    private String customerJobId;
    private String customerJobSeekerId;
    /**
     * Status is free text; the values it may take are set by the code that fills it.
     */
    private String customerStatus;

    public String getCustomerJobId() {
        return customerJobId;
    }

    public void setCustomerJobId(String customerJobId) {
        this.customerJobId = customerJobId;
    }

    public String getCustomerJobSeekerId() {
        return customerJobSeekerId;
    }

    public void setCustomerJobSeekerId(String customerJobSeekerId) {
        this.customerJobSeekerId = customerJobSeekerId;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }

    public void setCustomerFullName(String customerFullName) {
        this.customerFullName = customerFullName;
    }

    public void setCustomerDesignation(String customerDesignation) {
        this.customerDesignation = customerDesignation;
    }

    public void setCustomerInstitutionName(String customerInstitutionName) {
        this.customerInstitutionName = customerInstitutionName;
    }

    public void setCustomerExpectedSalary(String customerExpectedSalary) {
        this.customerExpectedSalary = customerExpectedSalary;
    }

    public void setCustomerExperience(String customerExperience) {
        this.customerExperience = customerExperience;
    }

    public void setCustomerAge(String customerAge) {
        this.customerAge = customerAge;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public String getCustomerFullName() {
        return customerFullName;
    }

    public String getCustomerDesignation() {
        return customerDesignation;
    }

    public String getCustomerInstitutionName() {
        return customerInstitutionName;
    }

    public String getCustomerExpectedSalary() {
        return customerExpectedSalary;
    }

    public String getCustomerExperience() {
        return customerExperience;
    }

    public String getCustomerAge() {
        return customerAge;
    }
}
