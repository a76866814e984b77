/*
 * Gson binding for the user record of a login response, reached through Data.getUser. Each field
 * takes the JSON key named in its @SerializedName, which here equals the field name. Each field
 * also carries @Expose, so a Gson that only processes annotated fields handles it too. The
 * jobseeker_profile key nests a Jobseeker_profile, giving the path Data to User to profile.
 * Accessors only read or overwrite fields, with no checks or defaults.
 */
package com.torsavio.nrbjobs.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * Int fields accept a JSON number or a quoted numeric string; any other text makes Gson throw,
     * and an absent key leaves 0.
     */
    @SerializedName("jobseeker_educations")
    @Expose
    private int jobseeker_educations;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("role_id")
    @Expose
    private int role_id;
    @SerializedName("country_id")
    @Expose
    private int country_id;
    /**
     * pob, sor, emptype and intern_type are kept as strings exactly as received; nothing here
     * interprets them.
     */
    @SerializedName("pob")
    @Expose
    private String pob;
    @SerializedName("sor")
    @Expose
    private String sor;
    @SerializedName("emptype")
    @Expose
    private String emptype;
    @SerializedName("intern_type")
    @Expose
    private String intern_type;
    @SerializedName("full_name")
    @Expose
    private String full_name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_no")
    @Expose
    private String mobile_no;
    @SerializedName("image_name")
    @Expose
    private String image_name;
    @SerializedName("exp_status")
    @Expose
    private int exp_status;
    /**
     * Gson reads a JSON boolean here, or a string through Boolean.parseBoolean. Any string other
     * than true in some letter case becomes false, and an absent key leaves false.
     */
    @SerializedName("is_active")
    @Expose
    private boolean is_active;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("resume")
    @Expose
    private String resume;
    @SerializedName("last_login_ip")
    @Expose
    private String last_login_ip;
    @SerializedName("reset")
    @Expose
    private String reset;
    /**
     * Timestamps, including resume_last_updated, stay as raw strings and are never parsed.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    @SerializedName("delflag")
    @Expose
    private int delflag;
    /**
     * make_exclusive, platform and exp_status are ints with no meaning enforced here.
     */
    @SerializedName("make_exclusive")
    @Expose
    private int make_exclusive;
    @SerializedName("resume_last_updated")
    @Expose
    private String resume_last_updated;
    @SerializedName("platform")
    @Expose
    private int platform;
    @SerializedName("api_key")
    @Expose
    private String api_key;

    @SerializedName("jobseeker_profile")
    @Expose
    private Jobseeker_profile Jobseeker_profileObject;

    public int getJobseeker_educations() {
        return jobseeker_educations;
    }

    public int getId() {
        return id;
    }

    public int getRole_id() {
        return role_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public String getPob() {
        return pob;
    }

    public String getSor() {
        return sor;
    }

    public String getEmptype() {
        return emptype;
    }

    public String getIntern_type() {
        return intern_type;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getImage_name() {
        return image_name;
    }

    public int getExp_status() {
        return exp_status;
    }

    /**
     * Named getIs_active rather than isIs_active; it returns the primitive, so an unset value
     * reads as false.
     */
    public boolean getIs_active() {
        return is_active;
    }

    public String getPicture() {
        return picture;
    }

    public String getResume() {
        return resume;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public String getReset() {
        return reset;
    }

    public String getCreated() {
        return created;
    }

    public String getModified() {
        return modified;
    }

    public int getDelflag() {
        return delflag;
    }

    public int getMake_exclusive() {
        return make_exclusive;
    }

    public String getResume_last_updated() {
        return resume_last_updated;
    }

    public int getPlatform() {
        return platform;
    }

    public String getApi_key() {
        return api_key;
    }

    /**
     * Returns the nested profile as parsed, or null, so callers must check before reading its
     * fields.
     */
    public Jobseeker_profile getJobseeker_profile() {
        return Jobseeker_profileObject;
    }

    /**
     * Setters overwrite fields without validation and do not affect the JSON key each field maps
     * to.
     */
    public void setJobseeker_educations(int jobseeker_educations) {
        this.jobseeker_educations = jobseeker_educations;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setPob(String pob) {
        this.pob = pob;
    }

    public void setSor(String sor) {
        this.sor = sor;
    }

    public void setEmptype(String emptype) {
        this.emptype = emptype;
    }

    public void setIntern_type(String intern_type) {
        this.intern_type = intern_type;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public void setExp_status(int exp_status) {
        this.exp_status = exp_status;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public void setMake_exclusive(int make_exclusive) {
        this.make_exclusive = make_exclusive;
    }

    public void setResume_last_updated(String resume_last_updated) {
        this.resume_last_updated = resume_last_updated;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    /**
     * Stores the given profile reference without a copy, so later changes to that object show
     * through this User.
     */
    public void setJobseeker_profile(Jobseeker_profile jobseeker_profile) {
        this.Jobseeker_profileObject = jobseeker_profile;
    }
}
