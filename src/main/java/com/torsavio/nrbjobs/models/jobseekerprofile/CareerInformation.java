/*
 * Models a job seeker's career preferences as mapped to JSON through Gson. It holds free-text
 * objectives and summary, the desired title, role and level, employment type, salaries and notice
 * period, and three lists of preferred countries, categories and industries. Implementing
 * Serializable lets a whole instance be passed on as one value.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CareerInformation implements Serializable {

    @SerializedName("objectives")
    @Expose
    private String objectives;

    @SerializedName("career_summery")
    @Expose
    private String careerSummery;

    @SerializedName("target_job_title")
    @Expose
    private String targetJobTitle;

    @SerializedName("job_role")
    @Expose
    private String jobRole;

    @SerializedName("career_level")
    @Expose
    private String careerLevel;

    @SerializedName("employment_type")
    @Expose
    private String employmentType;

    /**
     * Salaries are kept as Strings exactly as received, so arithmetic or comparison needs parsing
     * first, and an absent key leaves the value null.
     */
    @SerializedName("present_salary")
    @Expose
    private String presentSalary;

    @SerializedName("expected_salary")
    @Expose
    private String expectedSalary;

    @SerializedName("notice_period")
    @Expose
    private String noticePeriod;

    /**
     * The three lists start as null and stay null when the JSON lacks the key, so callers must
     * check for null as well as for an empty list. Under Java serialization, the list objects
     * stored here must be serializable too.
     */
    @SerializedName("preffered_country")
    @Expose
    private List<String> prefferedCountry = null;

    @SerializedName("prefered_category")
    @Expose
    private List<String> preferedCategory = null;

    @SerializedName("preffered_industry")
    @Expose
    private List<String> prefferedIndustry = null;

    public String getObjectives() {
        return objectives;
    }

    public void setObjectives(String objectives) {
        this.objectives = objectives;
    }

    public String getCareerSummery() {
        return careerSummery;
    }

    public void setCareerSummery(String careerSummery) {
        this.careerSummery = careerSummery;
    }

    public String getTargetJobTitle() {
        return targetJobTitle;
    }

    public void setTargetJobTitle(String targetJobTitle) {
        this.targetJobTitle = targetJobTitle;
    }

    public String getJobRole() {
        return jobRole;
    }

    public void setJobRole(String jobRole) {
        this.jobRole = jobRole;
    }

    public String getCareerLevel() {
        return careerLevel;
    }

    public void setCareerLevel(String careerLevel) {
        this.careerLevel = careerLevel;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public String getPresentSalary() {
        return presentSalary;
    }

    public void setPresentSalary(String presentSalary) {
        this.presentSalary = presentSalary;
    }

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public void setExpectedSalary(String expectedSalary) {
        this.expectedSalary = expectedSalary;
    }

    public String getNoticePeriod() {
        return noticePeriod;
    }

    public void setNoticePeriod(String noticePeriod) {
        this.noticePeriod = noticePeriod;
    }

    public List<String> getPrefferedCountry() {
        return prefferedCountry;
    }

    public void setPrefferedCountry(List<String> prefferedCountry) {
        this.prefferedCountry = prefferedCountry;
    }

    public List<String> getPreferedCategory() {
        return preferedCategory;
    }

    public void setPreferedCategory(List<String> preferedCategory) {
        this.preferedCategory = preferedCategory;
    }

    public List<String> getPrefferedIndustry() {
        return prefferedIndustry;
    }

    public void setPrefferedIndustry(List<String> prefferedIndustry) {
        this.prefferedIndustry = prefferedIndustry;
    }
}
