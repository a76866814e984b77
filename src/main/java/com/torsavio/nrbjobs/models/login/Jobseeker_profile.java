/*
 * Holds a job seeker's personal, contact and address details, nested inside a login User under the
 * jobseeker_profile key. Its fields carry no Gson annotations, so Gson binds them by field name
 * and every key must match a field's spelling exactly. A Gson built to require @Expose would skip
 * all of them and leave defaults. Each getter returns its field as stored and each setter
 * overwrites it with no check, so null, blank or malformed values pass through unchanged.
 */
package com.torsavio.nrbjobs.models.login;

public class Jobseeker_profile {

    /**
     * Primitive ints default to 0, so a response without id, user_id or delflag gives 0 rather
     * than any missing marker.
     */
    private int id;
    private int user_id;
    /**
     * The explicit null initialisers below change nothing at run time, since reference fields
     * already default to null. firstname and lastname behave the same without one.
     */
    private String firstname;
    private String lastname;
    private String fathername = null;
    private String mothername = null;
    private String date_of_birth = null;
    private String gender = null;
    private String marital_status = null;
    /**
     * Phone, extension and mobile values are strings, so leading zeros and plus signs in them
     * survive unchanged.
     */
    private String phone = null;
    private String present_zip_code = null;
    private String permanent_zip_code = null;
    private String phone_extension = null;
    private String mobile_no = null;
    private String mobile_country = null;
    /**
     * These location ids are strings, not ints, so comparing them with numeric ids needs a
     * conversion first. A non-numeric value is not rejected here.
     */
    private String division_id = null;
    private String district_id = null;
    private String thana_id = null;
    private String contact_address = null;
    /**
     * Experience, industry and job category are also text; nothing converts or range-checks them.
     */
    private String year_of_experience = null;
    private String industry_id = null;
    private String job_category_id = null;
    private String resumefile = null;
    /**
     * Timestamps stay as the server's strings and are never parsed into dates here.
     */
    private String created;
    private String modified;
    /**
     * Stored as an int with no meaning enforced here; any integer the response carries is kept as
     * is.
     */
    private int delflag;

    /**
     * The permanent address parts are plain strings without an _id suffix, unlike division_id,
     * district_id and thana_id above, yet the code treats both groups the same way.
     */
    private String blood_group = null;
    private String religion = null;
    private String nationality = null;
    private String nid = null;
    private String permanent_country = null;
    private String permanent_division = null;
    private String permanent_district = null;
    private String permanent_thana = null;
    private String permanent_address = null;


    /**
     * Getters return the stored value directly and never substitute a default, so callers must
     * handle null for every String field.
     */
    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getFathername() {
        return fathername;
    }

    public String getMothername() {
        return mothername;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getGender() {
        return gender;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public String getPhone() {
        return phone;
    }

    public String getPresent_zip_code() {
        return present_zip_code;
    }

    public String getPermanent_zip_code() {
        return permanent_zip_code;
    }

    public String getPhone_extension() {
        return phone_extension;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getMobile_country() {
        return mobile_country;
    }

    public String getDivision_id() {
        return division_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getThana_id() {
        return thana_id;
    }

    public String getContact_address() {
        return contact_address;
    }

    public String getYear_of_experience() {
        return year_of_experience;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getJob_category_id() {
        return job_category_id;
    }

    /**
     * resumefile is a plain string; the code does not open or check any file it may name.
     */
    public String getResumefile() {
        return resumefile;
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

    public String getBlood_group() {
        return blood_group;
    }

    public String getReligion() {
        return religion;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNid() {
        return nid;
    }

    public String getPermanent_country() {
        return permanent_country;
    }

    public String getPermanent_division() {
        return permanent_division;
    }

    public String getPermanent_district() {
        return permanent_district;
    }

    public String getPermanent_thana() {
        return permanent_thana;
    }

    public String getPermanent_address() {
        return permanent_address;
    }

    /**
     * Setters accept any value, including null or negative ids, without validation.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public void setMothername(String mothername) {
        this.mothername = mothername;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPresent_zip_code(String present_zip_code) {
        this.present_zip_code = present_zip_code;
    }

    public void setPermanent_zip_code(String permanent_zip_code) {
        this.permanent_zip_code = permanent_zip_code;
    }

    public void setPhone_extension(String phone_extension) {
        this.phone_extension = phone_extension;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setMobile_country(String mobile_country) {
        this.mobile_country = mobile_country;
    }

    public void setDivision_id(String division_id) {
        this.division_id = division_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setThana_id(String thana_id) {
        this.thana_id = thana_id;
    }

    public void setContact_address(String contact_address) {
        this.contact_address = contact_address;
    }

    public void setYear_of_experience(String year_of_experience) {
        this.year_of_experience = year_of_experience;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public void setJob_category_id(String job_category_id) {
        this.job_category_id = job_category_id;
    }

    public void setResumefile(String resumefile) {
        this.resumefile = resumefile;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    /**
     * The only int setters are setId, setUser_id and setDelflag; every other setter takes a
     * String.
     */
    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public void setBlood_group(String blood_group) {
        this.blood_group = blood_group;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setPermanent_country(String permanent_country) {
        this.permanent_country = permanent_country;
    }

    public void setPermanent_division(String permanent_division) {
        this.permanent_division = permanent_division;
    }

    public void setPermanent_district(String permanent_district) {
        this.permanent_district = permanent_district;
    }

    public void setPermanent_thana(String permanent_thana) {
        this.permanent_thana = permanent_thana;
    }

    /**
     * permanent_zip_code sits apart from the other permanent address fields and is set by
     * setPermanent_zip_code further up.
     */
    public void setPermanent_address(String permanent_address) {
        this.permanent_address = permanent_address;
    }


}
