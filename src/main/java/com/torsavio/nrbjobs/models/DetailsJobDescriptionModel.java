/*
 * Holds the full record of one job posting, with employer identity, descriptive text sections,
 * date strings and an applied flag, and lets Android pass it between components as a Parcelable.
 * Two int ids come first, then twenty-two strings, then one boolean. The Parcel constructor and
 * writeToParcel both use that same sequence and must stay in step. Instances come from the
 * no-argument constructor plus setters, from the all-fields constructor, or from CREATOR when a
 * parcel is unpacked.
 */
package com.torsavio.nrbjobs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailsJobDescriptionModel implements Parcelable {

    /**
     * Numeric key of the job and the first value written to the parcel; it stays 0 when an
     * instance is built with the empty constructor and never set.
     */
    private int job_id;

    /**
     * Second int in the parcel, read right after job_id.
     */
    private int employer_id;

    private String company_logo;

    private String job_title;

    private String company_name;

    private String applied_on;

    /**
     * Both ends of the experience range are strings, so nothing here checks that they are numbers
     * or that the start does not exceed the end.
     */
    private String job_experience_year_from;

    private String job_experience_year_to;

    /**
     * This date and the other _on fields are kept as raw text, so any parsing or formatting
     * happens in the code that reads them.
     */
    private String application_deadline;

    private String work_location_division;

    private String viewed_on;

    private String sortlisted_on;

    private String posted_on;

    /**
     * A string rather than a boolean, so its allowed values are set by whatever fills it.
     */
    private String read_status;

    private String job_descriptions;

    private String experience_requirements;

    private String job_requirements;

    private String job_industry_title;

    private String gender;

    /**
     * The show_ fields hold text, not booleans, so a caller must compare them against whatever
     * values the data source uses.
     */
    private String show_company_address;

    private String show_alternative_name_checkbox;

    private String apply_instruction_coverletter;

    /**
     * Kept apart from show_company_address, so deciding whether to display the address is left to
     * whoever reads both fields.
     */
    private String address;

    private String company_description;

    /**
     * The only non-string field after the two ids; in a parcel it travels as one byte, 1 for true
     * and 0 for false.
     */
    private boolean is_applied;

    /**
     * Leaves both ids at 0, the flag false and every string null until setters fill them.
     */
    public DetailsJobDescriptionModel() {

    }

    /**
     * Arguments are positional and most are Strings, so swapping two of them still compiles; their
     * order mirrors the field order and the parcel order.
     */
    public DetailsJobDescriptionModel(int job_id, int employer_id, String company_logo, String job_title, String company_name, String applied_on, String job_experience_year_from,String job_experience_year_to, String application_deadline, String work_location_division, String viewed_on, String sortlisted_on, String posted_on, String read_status, String job_descriptions, String experience_requirements, String job_requirements, String job_industry_title, String gender, String show_company_address, String show_alternative_name_checkbox, String apply_instruction_coverletter, String address, String company_description, boolean is_applied) {
        this.job_id = job_id;
        this.employer_id = employer_id;
        this.company_logo = company_logo;
        this.job_title = job_title;
        this.company_name = company_name;
        this.applied_on = applied_on;
        this.job_experience_year_from = job_experience_year_from;
        this.job_experience_year_to = job_experience_year_to;
        this.application_deadline = application_deadline;
        this.work_location_division = work_location_division;
        this.viewed_on = viewed_on;
        this.sortlisted_on = sortlisted_on;
        this.posted_on = posted_on;
        this.read_status = read_status;
        this.job_descriptions = job_descriptions;
        this.experience_requirements = experience_requirements;
        this.job_requirements = job_requirements;
        this.job_industry_title = job_industry_title;
        this.gender = gender;
        this.show_company_address = show_company_address;
        this.show_alternative_name_checkbox = show_alternative_name_checkbox;
        this.apply_instruction_coverletter = apply_instruction_coverletter;
        this.address = address;
        this.company_description = company_description;
        this.is_applied = is_applied;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them: two
     * ints, twenty-two strings, one byte. A mismatch would shift every later field.
     */
    public DetailsJobDescriptionModel(Parcel in) {
        job_id = in.readInt();
        employer_id = in.readInt();
        company_logo = in.readString();
        job_title = in.readString();
        company_name = in.readString();
        applied_on = in.readString();
        job_experience_year_from = in.readString();
        job_experience_year_to = in.readString();
        application_deadline = in.readString();
        work_location_division = in.readString();
        viewed_on = in.readString();
        sortlisted_on = in.readString();
        posted_on = in.readString();
        read_status = in.readString();
        job_descriptions = in.readString();
        experience_requirements = in.readString();
        job_requirements = in.readString();
        job_industry_title = in.readString();
        gender = in.readString();
        show_company_address = in.readString();
        show_alternative_name_checkbox = in.readString();
        apply_instruction_coverletter = in.readString();
        address = in.readString();
        company_description = in.readString();
        is_applied = is_applied;
        // Any nonzero byte counts as true, so the 1 written for true reads back as true and the 0
        // reads back as false.
        is_applied = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to unpack a parcelled instance through the Parcel
     * constructor, and newArray to size an array whose slots start out null.
     */
    public static final Creator<DetailsJobDescriptionModel> CREATOR = new Creator<DetailsJobDescriptionModel>() {
        @Override
        public DetailsJobDescriptionModel createFromParcel(Parcel in) {
            return new DetailsJobDescriptionModel(in);
        }

        @Override
        public DetailsJobDescriptionModel[] newArray(int size) {
            return new DetailsJobDescriptionModel[size];
        }
    };

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public int getEmployer_id() {
        return employer_id;
    }

    public void setEmployer_id(int employer_id) {
        this.employer_id = employer_id;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getApplied_on() {
        return applied_on;
    }

    public void setApplied_on(String applied_on) {
        this.applied_on = applied_on;
    }

    public String getJob_experience_year_from() {
        return job_experience_year_from;
    }

    public void setJob_experience_year_from(String job_experience_year_from) {
        this.job_experience_year_from = job_experience_year_from;
    }

    public String getJob_experience_year_to() {
        return job_experience_year_to;
    }

    public void setJob_experience_year_to(String job_experience_year_to) {
        this.job_experience_year_to = job_experience_year_to;
    }

    public String getApplication_deadline() {
        return application_deadline;
    }

    public void setApplication_deadline(String application_deadline) {
        this.application_deadline = application_deadline;
    }

    public String getWork_location_division() {
        return work_location_division;
    }

    public void setWork_location_division(String work_location_division) {
        this.work_location_division = work_location_division;
    }

    public String getViewed_on() {
        return viewed_on;
    }

    public void setViewed_on(String viewed_on) {
        this.viewed_on = viewed_on;
    }

    public String getSortlisted_on() {
        return sortlisted_on;
    }

    public void setSortlisted_on(String sortlisted_on) {
        this.sortlisted_on = sortlisted_on;
    }

    public String getPosted_on() {
        return posted_on;
    }

    public void setPosted_on(String posted_on) {
        this.posted_on = posted_on;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getJob_descriptions() {
        return job_descriptions;
    }

    public void setJob_descriptions(String job_descriptions) {
        this.job_descriptions = job_descriptions;
    }

    public String getExperience_requirements() {
        return experience_requirements;
    }

    public void setExperience_requirements(String experience_requirements) {
        this.experience_requirements = experience_requirements;
    }

    public String getJob_requirements() {
        return job_requirements;
    }

    public void setJob_requirements(String job_requirements) {
        this.job_requirements = job_requirements;
    }

    public String getJob_industry_title() {
        return job_industry_title;
    }

    public void setJob_industry_title(String job_industry_title) {
        this.job_industry_title = job_industry_title;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getShow_company_address() {
        return show_company_address;
    }

    public void setShow_company_address(String show_company_address) {
        this.show_company_address = show_company_address;
    }

    public String getShow_alternative_name_checkbox() {
        return show_alternative_name_checkbox;
    }

    public void setShow_alternative_name_checkbox(String show_alternative_name_checkbox) {
        this.show_alternative_name_checkbox = show_alternative_name_checkbox;
    }

    public String getApply_instruction_coverletter() {
        return apply_instruction_coverletter;
    }

    public void setApply_instruction_coverletter(String apply_instruction_coverletter) {
        this.apply_instruction_coverletter = apply_instruction_coverletter;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany_description() {
        return company_description;
    }

    public void setCompany_description(String company_description) {
        this.company_description = company_description;
    }

    /**
     * Boolean getter formed from the field name with the usual is prefix, which gives
     * isIs_applied.
     */
    public boolean isIs_applied() {
        return is_applied;
    }

    public void setIs_applied(boolean is_applied) {
        this.is_applied = is_applied;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag this
     * value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same fixed order the Parcel constructor reads them. A field added
     * to the class must go at the matching position in both places, or unpacking yields shifted
     * values. Null strings pass through writeString and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(job_id);
        dest.writeInt(employer_id);
        dest.writeString(company_logo);
        dest.writeString(job_title);
        dest.writeString(company_name);
        dest.writeString(applied_on);
        dest.writeString(job_experience_year_from);
        dest.writeString(job_experience_year_to);
        dest.writeString(application_deadline);
        dest.writeString(work_location_division);
        dest.writeString(viewed_on);
        dest.writeString(sortlisted_on);
        dest.writeString(posted_on);
        dest.writeString(read_status);
        dest.writeString(job_descriptions);
        dest.writeString(experience_requirements);
        dest.writeString(job_requirements);
        dest.writeString(job_industry_title);
        dest.writeString(gender);
        dest.writeString(show_company_address);
        dest.writeString(show_alternative_name_checkbox);
        dest.writeString(apply_instruction_coverletter);
        dest.writeString(address);
        dest.writeString(company_description);
        // The boolean goes out as a single byte, 1 for true and 0 for false, and is read back as
        // the last value in the Parcel constructor.
        dest.writeByte((byte) (is_applied ? 1 : 0));
    }
}
