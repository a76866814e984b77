/*
 * Carries one job listing, made Parcelable so it can pass between Android components. It holds two
 * ids, company and title text, an experience range, several status strings, descriptive text and
 * an applied flag. Instances are either filled field by field through setters after the no-arg
 * constructor or rebuilt from a Parcel. writeToParcel and the Parcel constructor form a positional
 * pair of two ints, nineteen strings and one byte, so a field added or moved must change in both
 * at the same position.
 */
package com.torsavio.nrbjobs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchJobsModel implements Parcelable {
    private int job_id;
    private int employer_id;
    private String company_logo;
    private String job_title;
    private String company_name;
    private String applied_on;
    /**
     * The experience range and the deadline are kept as plain strings, so nothing here checks or
     * converts them; they pass through unchanged.
     */
    private String job_experience_year_from;
    private String job_experience_year_to;
    private String application_deadline;
    private String work_location_division;

    /**
     * These four values are plain strings, stored and parcelled exactly as given.
     */
    private String viewed_on;
    private String sortlisted_on;
    private String posted_on;
    private String read_status;



    private String job_descriptions;
    private String experience_requirements;
    private String job_requirements;
    private String job_industry_title;
    private String show_company_address;
    private String address;
    private String company_description;
    /**
     * The only boolean field; it is written to the Parcel as a single byte.
     */
    private boolean is_applied;

    /**
     * Leaves both ids at 0, is_applied false and every string null.
     */
    public SearchJobsModel(){

    }

    /**
     * Reads in the exact order writeToParcel writes: job_id, employer_id, the nineteen strings
     * from company_logo through company_description, and the applied byte last. Reading one string
     * too few or too many would shift every later value.
     */
    public SearchJobsModel(Parcel in) {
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
        show_company_address = in.readString();
        address = in.readString();
        company_description = in.readString();
        is_applied = is_applied;
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0, so true returns as 1
        // and false as 0.
        is_applied = in.readByte() != 0;
    }

    /**
     * Lets the framework rebuild listings from a Parcel or allocate arrays of them.
     */
    public static final Creator<SearchJobsModel> CREATOR = new Creator<SearchJobsModel>() {
        @Override
        public SearchJobsModel createFromParcel(Parcel in) {
            return new SearchJobsModel(in);
        }

        @Override
        public SearchJobsModel[] newArray(int size) {
            return new SearchJobsModel[size];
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

    public String getShow_company_address() {
        return show_company_address;
    }

    public void setShow_company_address(String show_company_address) {
        this.show_company_address = show_company_address;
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

    public boolean isIs_applied() {
        return is_applied;
    }

    public void setIs_applied(boolean is_applied) {
        this.is_applied = is_applied;
    }

    @Override
    public int describeContents() {
        // Zero means nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(job_id);
        parcel.writeInt(employer_id);
        parcel.writeString(company_logo);
        parcel.writeString(job_title);
        parcel.writeString(company_name);
        parcel.writeString(applied_on);
        parcel.writeString(job_experience_year_from);
        parcel.writeString(job_experience_year_to);
        parcel.writeString(application_deadline);
        parcel.writeString(work_location_division);
        parcel.writeString(viewed_on);
        parcel.writeString(sortlisted_on);
        parcel.writeString(posted_on);
        parcel.writeString(read_status);
        parcel.writeString(job_descriptions);
        parcel.writeString(experience_requirements);
        parcel.writeString(job_requirements);
        parcel.writeString(job_industry_title);
        parcel.writeString(show_company_address);
        parcel.writeString(address);
        parcel.writeString(company_description);
        // Encodes the flag as 1 for true and 0 for false, the form the constructor tests with !=
        // 0.
        parcel.writeByte((byte) (is_applied ? 1 : 0));
    }
}
