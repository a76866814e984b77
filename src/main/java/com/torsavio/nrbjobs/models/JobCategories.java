/*
 * Describes one job category with its id, name and job count as strings, and makes it Parcelable
 * so it can be handed between Android components. The Parcel constructor reads the three strings
 * in the order writeToParcel writes them, and CREATOR builds instances through that constructor.
 */
package com.torsavio.nrbjobs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class JobCategories implements Parcelable {

    private String category_id;

    private String category_name;

    /**
     * Stored as a string, so showing or sorting it as a number needs parsing.
     */
    private String number_of_jobs;

    public JobCategories() {
    }

    public JobCategories(String category_id, String category_name, String number_of_jobs) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.number_of_jobs = number_of_jobs;
    }

    /**
     * Reads id, then name, then count. Reordering any of these without matching writeToParcel
     * swaps values; for example, the name would land in category_id.
     */
    public JobCategories(Parcel in) {
        category_id = in.readString();
        category_name = in.readString();
        number_of_jobs = in.readString();
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getNumber_of_jobs() {
        return number_of_jobs;
    }

    public void setNumber_of_jobs(String number_of_jobs) {
        this.number_of_jobs = number_of_jobs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(number_of_jobs);
    }

    public static final Creator<JobCategories> CREATOR = new Creator<JobCategories>() {
        @Override
        public JobCategories createFromParcel(Parcel in) {
            return new JobCategories(in);
        }

        @Override
        public JobCategories[] newArray(int size) {
            return new JobCategories[size];
        }
    };
}
