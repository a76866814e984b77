/*
 * Describes one job industry with its id, name and job count as strings, and makes it Parcelable
 * so it can travel between Android components. CREATOR turns a parcel back into an instance
 * through the Parcel constructor, which reads the three values in the order writeToParcel writes
 * them.
 */
package com.torsavio.nrbjobs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class JobIndustries implements Parcelable {
    private String industry_id;

    private String industry_name;

    /**
     * The job count is text, so it must be parsed before any arithmetic or numeric sort.
     */
    private String number_of_jobs;

    public JobIndustries() {
    }

    public JobIndustries(String industry_id, String industry_name, String number_of_jobs) {
        this.industry_id = industry_id;
        this.industry_name = industry_name;
        this.number_of_jobs = number_of_jobs;
    }

    public JobIndustries(Parcel in) {
        industry_id = in.readString();
        industry_name = in.readString();
        number_of_jobs = in.readString();
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getNumber_of_jobs() {
        return number_of_jobs;
    }

    public void setNumber_of_jobs(String number_of_jobs) {
        this.number_of_jobs = number_of_jobs;
    }

    public static final Creator<JobIndustries> CREATOR = new Creator<JobIndustries>() {
        @Override
        public JobIndustries createFromParcel(Parcel in) {
            return new JobIndustries(in);
        }

        @Override
        public JobIndustries[] newArray(int size) {
            return new JobIndustries[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name and count in that order, and the Parcel constructor reads the same sequence,
     * so both must change together. Null strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(industry_id);
        dest.writeString(industry_name);
        dest.writeString(number_of_jobs);
    }
}
