/*
 * Holds one job posting as Gson decodes it from JSON, with each field bound to a snake_case key
 * through @SerializedName. The getters and setters store and return values unchanged. No method
 * validates, converts or derives anything, so dates, salaries and counts keep whatever text form
 * the JSON carried, and callers must parse them. Fields typed Object accept any JSON shape, while
 * the int and boolean fields need JSON numbers or booleans. State lives only in each instance's
 * own fields, and no call order is required.
 */
package com.torsavio.nrbjobs.models.appliedjobs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobsInfo {

    /**
     * Stays 0 when the key is missing or null, because Gson leaves a primitive field at its
     * default in both cases, so 0 cannot be told apart from an absent id.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    /**
     * Kept as raw text with no date format enforced here, so ordering or comparing deadlines needs
     * the caller to parse the string first.
     */
    @SerializedName("application_deadline")
    @Expose
    private String applicationDeadline;
    @SerializedName("posted_on")
    @Expose
    private String postedOn;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * A plain int rather than a boolean, so any number the JSON sends is kept as is; a JSON true
     * or false here makes Gson throw instead of converting.
     */
    @SerializedName("ispaperjob")
    @Expose
    private int ispaperjob;
    /**
     * Declared as Object, so Gson stores whatever JSON value arrives: a String, a Double for any
     * number, a Boolean, a List for an array, a map for an object, or null. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("show_company_address")
    @Expose
    private Object showCompanyAddress;
    @SerializedName("show_alternative_name_checkbox")
    @Expose
    private String showAlternativeNameCheckbox;
    @SerializedName("show_alternative_name")
    @Expose
    private String showAlternativeName;
    @SerializedName("apply_instruction_email_attachments")
    @Expose
    private int applyInstructionEmailAttachments;
    @SerializedName("apply_instruction_email")
    @Expose
    private String applyInstructionEmail;
    /**
     * Gson accepts a JSON true or false here, or a string, where only "true" in any case gives
     * true. A JSON number such as 1 is rejected with an exception, unlike the int flags above. A
     * missing key leaves false.
     */
    @SerializedName("apply_instruction_online_application")
    @Expose
    private boolean applyInstructionOnlineApplication;
    @SerializedName("employer_logo")
    @Expose
    private String employerLogo;
    @SerializedName("job_type")
    @Expose
    private String jobType;
    @SerializedName("job_level")
    @Expose
    private String jobLevel;
    /**
     * The lower and upper years are separate ints, and nothing here checks that the lower one is
     * at most the upper one. A missing key reads as 0, so a range of 0 to 0 may just mean the data
     * was absent.
     */
    @SerializedName("job_experience_year_from")
    @Expose
    private int jobExperienceYearFrom;
    @SerializedName("job_experience_year_to")
    @Expose
    private int jobExperienceYearTo;
    /**
     * Held as String although it is a count. Gson also accepts a JSON number here and keeps its
     * text, so 3 arrives as "3", and the caller must parse it and handle non-numeric text.
     */
    @SerializedName("no_of_vacancies")
    @Expose
    private String noOfVacancies;
    @SerializedName("academic_requirements")
    @Expose
    private String academicRequirements;
    @SerializedName("salary")
    @Expose
    private String salary;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("job_category_title")
    @Expose
    private String jobCategoryTitle;
    @SerializedName("job_categories_name")
    @Expose
    private String jobCategoriesName;
    @SerializedName("job_industry_title")
    @Expose
    private String jobIndustryTitle;
    @SerializedName("job_industry_name")
    @Expose
    private String jobIndustryName;
    /**
     * Typed as Object like showCompanyAddress, so the description may arrive as text, a list or a
     * map; see that field for the runtime types Gson produces.
     */
    @SerializedName("job_descriptions")
    @Expose
    private Object jobDescriptions;
    @SerializedName("educational_requirements")
    @Expose
    private String educationalRequirements;
    @SerializedName("job_requirements")
    @Expose
    private String jobRequirements;
    @SerializedName("job_experience_description")
    @Expose
    private String jobExperienceDescription;
    @SerializedName("experience_requirements")
    @Expose
    private String experienceRequirements;
    @SerializedName("compensation_benifits_description")
    @Expose
    private String compensationBenifitsDescription;
    @SerializedName("apply_instruction_description")
    @Expose
    private String applyInstructionDescription;
    /**
     * Another int flag whose values are whatever the JSON sends; 0 also stands for a missing or
     * null key.
     */
    @SerializedName("read_status")
    @Expose
    private int readStatus;

    /**
     * Both web-address fields are Object, so a string, null or any other JSON shape is accepted
     * without a parse failure.
     */
    @SerializedName("apply_instruction_web_address")
    @Expose
    private Object applyInstructionWebAddress;

    @SerializedName("apply_instruction_web")
    @Expose
    private Object applyInstructionWeb;

    /**
     * Returns the stored value without conversion. To use it as text, check instanceof String
     * first, because a JSON number here comes back as a Double.
     */
    public Object getApplyInstructionWebAddress() {
        return applyInstructionWebAddress;
    }

    public void setApplyInstructionWebAddress(Object applyInstructionWebAddress) {
        this.applyInstructionWebAddress = applyInstructionWebAddress;
    }

    public Object getApplyInstructionWeb() {
        return applyInstructionWeb;
    }

    public void setApplyInstructionWeb(Object applyInstructionWeb) {
        this.applyInstructionWeb = applyInstructionWeb;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getApplicationDeadline() {
        return applicationDeadline;
    }

    public void setApplicationDeadline(String applicationDeadline) {
        this.applicationDeadline = applicationDeadline;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getIspaperjob() {
        return ispaperjob;
    }

    public void setIspaperjob(int ispaperjob) {
        this.ispaperjob = ispaperjob;
    }

    public Object getShowCompanyAddress() {
        return showCompanyAddress;
    }

    public void setShowCompanyAddress(Object showCompanyAddress) {
        this.showCompanyAddress = showCompanyAddress;
    }

    public String getShowAlternativeNameCheckbox() {
        return showAlternativeNameCheckbox;
    }

    public void setShowAlternativeNameCheckbox(String showAlternativeNameCheckbox) {
        this.showAlternativeNameCheckbox = showAlternativeNameCheckbox;
    }

    public String getShowAlternativeName() {
        return showAlternativeName;
    }

    public void setShowAlternativeName(String showAlternativeName) {
        this.showAlternativeName = showAlternativeName;
    }

    public int getApplyInstructionEmailAttachments() {
        return applyInstructionEmailAttachments;
    }

    public void setApplyInstructionEmailAttachments(int applyInstructionEmailAttachments) {
        this.applyInstructionEmailAttachments = applyInstructionEmailAttachments;
    }

    public String getApplyInstructionEmail() {
        return applyInstructionEmail;
    }

    public void setApplyInstructionEmail(String applyInstructionEmail) {
        this.applyInstructionEmail = applyInstructionEmail;
    }

    /**
     * Uses the is prefix that boolean getters conventionally take, and returns false when the key
     * was absent.
     */
    public boolean isApplyInstructionOnlineApplication() {
        return applyInstructionOnlineApplication;
    }

    public void setApplyInstructionOnlineApplication(boolean applyInstructionOnlineApplication) {
        this.applyInstructionOnlineApplication = applyInstructionOnlineApplication;
    }

    public String getEmployerLogo() {
        return employerLogo;
    }

    public void setEmployerLogo(String employerLogo) {
        this.employerLogo = employerLogo;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobLevel() {
        return jobLevel;
    }

    public void setJobLevel(String jobLevel) {
        this.jobLevel = jobLevel;
    }

    public int getJobExperienceYearFrom() {
        return jobExperienceYearFrom;
    }

    public void setJobExperienceYearFrom(int jobExperienceYearFrom) {
        this.jobExperienceYearFrom = jobExperienceYearFrom;
    }

    public int getJobExperienceYearTo() {
        return jobExperienceYearTo;
    }

    public void setJobExperienceYearTo(int jobExperienceYearTo) {
        this.jobExperienceYearTo = jobExperienceYearTo;
    }

    public String getNoOfVacancies() {
        return noOfVacancies;
    }

    public void setNoOfVacancies(String noOfVacancies) {
        this.noOfVacancies = noOfVacancies;
    }

    public String getAcademicRequirements() {
        return academicRequirements;
    }

    public void setAcademicRequirements(String academicRequirements) {
        this.academicRequirements = academicRequirements;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getJobCategoryTitle() {
        return jobCategoryTitle;
    }

    public void setJobCategoryTitle(String jobCategoryTitle) {
        this.jobCategoryTitle = jobCategoryTitle;
    }

    public String getJobCategoriesName() {
        return jobCategoriesName;
    }

    public void setJobCategoriesName(String jobCategoriesName) {
        this.jobCategoriesName = jobCategoriesName;
    }

    public String getJobIndustryTitle() {
        return jobIndustryTitle;
    }

    public void setJobIndustryTitle(String jobIndustryTitle) {
        this.jobIndustryTitle = jobIndustryTitle;
    }

    public String getJobIndustryName() {
        return jobIndustryName;
    }

    public void setJobIndustryName(String jobIndustryName) {
        this.jobIndustryName = jobIndustryName;
    }

    public Object getJobDescriptions() {
        return jobDescriptions;
    }

    public void setJobDescriptions(Object jobDescriptions) {
        this.jobDescriptions = jobDescriptions;
    }

    public String getEducationalRequirements() {
        return educationalRequirements;
    }

    public void setEducationalRequirements(String educationalRequirements) {
        this.educationalRequirements = educationalRequirements;
    }

    public String getJobRequirements() {
        return jobRequirements;
    }

    public void setJobRequirements(String jobRequirements) {
        this.jobRequirements = jobRequirements;
    }

    public String getJobExperienceDescription() {
        return jobExperienceDescription;
    }

    public void setJobExperienceDescription(String jobExperienceDescription) {
        this.jobExperienceDescription = jobExperienceDescription;
    }

    public String getExperienceRequirements() {
        return experienceRequirements;
    }

    public void setExperienceRequirements(String experienceRequirements) {
        this.experienceRequirements = experienceRequirements;
    }

    public String getCompensationBenifitsDescription() {
        return compensationBenifitsDescription;
    }

    public void setCompensationBenifitsDescription(String compensationBenifitsDescription) {
        this.compensationBenifitsDescription = compensationBenifitsDescription;
    }

    public String getApplyInstructionDescription() {
        return applyInstructionDescription;
    }

    public void setApplyInstructionDescription(String applyInstructionDescription) {
        this.applyInstructionDescription = applyInstructionDescription;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

}
