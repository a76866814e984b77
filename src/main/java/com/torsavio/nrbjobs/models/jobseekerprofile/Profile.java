/*
 * Mutable holder for the resume's personal details. Each setter stores its argument unchanged, and
 * every field except id is a String that reads null until set. Because the class is Serializable,
 * the whole object, every field included, is written out when it is passed between screens, so any
 * field added later must itself be serializable.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import java.io.Serializable;

/**
 * Personal details of the resume's "Profile" object. Serializable, as it is passed to the edit
 * screen. permanent_country and permanent_country_key are filled crossed by the resume screens.
 */
public class Profile implements Serializable {

    /**
     * A primitive int, so a profile whose id was never set reads 0, not null.
     */
    private int id;
    private String firstname;
    private String lastname;
    private String fathername;
    private String mothername;
    /**
     * Date of birth is plain text and no format is enforced here, so any parsing must handle
     * whatever string was stored.
     */
    private String dateOfBirth;
    private String gender;
    private String maritalStatus;
    private String phone;
    /**
     * The mobile number is split over mobile_country, mobileCountryCode and mobileNo. Setting one
     * never changes the others, so a caller updating a number must set each part it means to
     * change.
     */
    private String mobile_country;
    private String mobileCountryCode;
    private String mobileNo;
    /**
     * The field is nid but its accessors are getNID and setNID, so tools that map by bean names
     * see a property called NID.
     */
    private String nid;
    private String nationality;
    private String permanent_country;
    private String permanent_country_key;
    /**
     * The category id is kept as text, unlike the int id above.
     */
    private String jobCategoryId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getMothername() {
        return mothername;
    }

    public void setMothername(String mothername) {
        this.mothername = mothername;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile_country() {
        return mobile_country;
    }

    public void setMobile_country(String mobile_country) {
        this.mobile_country = mobile_country;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNID() {
        return nid;
    }

    public void setNID(String nid) {
        this.nid = nid;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPermanent_country() {
        return permanent_country;
    }

    public void setPermanent_country(String permanent_country) {
        this.permanent_country = permanent_country;
    }

    public void setPermanent_country_key(String permanent_country_key) {
        this.permanent_country_key = permanent_country_key;
    }

    public String getJobCategoryId() {
        return jobCategoryId;
    }

    public void setJobCategoryId(String jobCategoryId) {
        this.jobCategoryId = jobCategoryId;
    }
}
