/*
 * Gson binding for a job seeker's full resume. Each field takes its value from the capitalised
 * JSON key named in its @SerializedName, and @Expose marks it for Gson instances that only handle
 * annotated fields. Single sections (personal data, profile, career, training, additional) map to
 * one object, while repeating sections map to lists. Nothing is computed or checked: each getter
 * returns its field as stored and each setter replaces it. Callers therefore read the parsed tree
 * directly and must handle null for any section the response left out.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills these fields by reflection, so without this the IDE would flag fields and setters
 * that no source code calls.
 */
@SuppressWarnings("unused")
public class JobseekerResume {

    @SerializedName("PersonalInformation")
    @Expose
    private PersonalInformation personalInformation;

    @SerializedName("Profile")
    @Expose
    private Profile profile;

    /**
     * Lists start as null rather than empty. A response without this key, or with null for it,
     * leaves the field null, so callers must null-check before iterating.
     */
    @SerializedName("EmploymentInformation")
    @Expose
    private List<EmploymentInformation> employmentInformation = null;

    @SerializedName("CareerInformation")
    @Expose
    private CareerInformation careerInformation;

    @SerializedName("EducationInformation")
    @Expose
    private List<EducationInformation> educationInformation = null;

    @SerializedName("CertificationInformation")
    @Expose
    private List<CertificationInformation> certificationInformation = null;

    /**
     * Kept as text exactly as sent; nothing here parses it into a number of years or months.
     */
    @SerializedName("TotalExperience")
    @Expose
    private String totalExperience;

    /**
     * Unlike education and certification, training binds to one object. The JSON value for this
     * key must be an object, not an array, or Gson rejects it.
     */
    @SerializedName("TrainingInformation")
    @Expose
    private TrainingInformation trainingInformation;

    @SerializedName("PublicationInformation")
    @Expose
    private List<PublicationInformation> publicationInformation = null;

    @SerializedName("LanguageInformation")
    @Expose
    private List<LanguageInformation> languageInformation = null;

    @SerializedName("AdditionalInformation")
    @Expose
    private AdditionalInformation additionalInformation;

    /**
     * The category and industry skill lists use the same element types that SkillListInfoModel
     * carries through a Parcel.
     */
    @SerializedName("CategorySkillsInformation")
    @Expose
    private List<CategorySkillsInformation> categorySkillsInformation = null;

    @SerializedName("IndustrySkillsInformation")
    @Expose
    private List<IndustrySkillsInformation> industrySkillsInformation = null;

    /**
     * References, like the other repeated sections, arrive as a JSON array; an empty array yields
     * an empty list, not null.
     */
    @SerializedName("ReferenceInformation")
    @Expose
    private List<ReferenceInformation> referenceInformation = null;

    public PersonalInformation getPersonalInformation() {
        return personalInformation;
    }

    public void setPersonalInformation(PersonalInformation personalInformation) {
        this.personalInformation = personalInformation;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public String getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(String totalExperience) {
        this.totalExperience = totalExperience;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this resume.
     */
    public List<EmploymentInformation> getEmploymentInformation() {
        return employmentInformation;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setEmploymentInformation(List<EmploymentInformation> employmentInformation) {
        this.employmentInformation = employmentInformation;
    }

    public CareerInformation getCareerInformation() {
        return careerInformation;
    }

    public void setCareerInformation(CareerInformation careerInformation) {
        this.careerInformation = careerInformation;
    }

    public List<EducationInformation> getEducationInformation() {
        return educationInformation;
    }

    public void setEducationInformation(List<EducationInformation> educationInformation) {
        this.educationInformation = educationInformation;
    }

    public List<CertificationInformation> getCertificationInformation() {
        return certificationInformation;
    }

    public void setCertificationInformation(List<CertificationInformation> certificationInformation) {
        this.certificationInformation = certificationInformation;
    }

    public TrainingInformation getTrainingInformation() {
        return trainingInformation;
    }

    public void setTrainingInformation(TrainingInformation trainingInformation) {
        this.trainingInformation = trainingInformation;
    }

    public List<PublicationInformation> getPublicationInformation() {
        return publicationInformation;
    }

    public void setPublicationInformation(List<PublicationInformation> publicationInformation) {
        this.publicationInformation = publicationInformation;
    }

    public List<LanguageInformation> getLanguageInformation() {
        return languageInformation;
    }

    public void setLanguageInformation(List<LanguageInformation> languageInformation) {
        this.languageInformation = languageInformation;
    }

    public AdditionalInformation getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(AdditionalInformation additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public List<CategorySkillsInformation> getCategorySkillsInformation() {
        return categorySkillsInformation;
    }

    public void setCategorySkillsInformation(List<CategorySkillsInformation> categorySkillsInformation) {
        this.categorySkillsInformation = categorySkillsInformation;
    }

    public List<IndustrySkillsInformation> getIndustrySkillsInformation() {
        return industrySkillsInformation;
    }

    public void setIndustrySkillsInformation(List<IndustrySkillsInformation> industrySkillsInformation) {
        this.industrySkillsInformation = industrySkillsInformation;
    }

    public List<ReferenceInformation> getReferenceInformation() {
        return referenceInformation;
    }

    public void setReferenceInformation(List<ReferenceInformation> referenceInformation) {
        this.referenceInformation = referenceInformation;
    }
}
