/*
 * Wraps a single skills string so it can travel inside an Android Parcel, for example in a Bundle,
 * with CREATOR rebuilding it on the receiving side.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import android.os.Parcel;
import android.os.Parcelable;

public class CategorySkillsInformation implements Parcelable {

    private String skills;

    /**
     * Reads the one field from the same position that writeToParcel writes it. Any added field
     * must be written and read in the same order in both places.
     */
    public CategorySkillsInformation(Parcel in) {
        skills = in.readString();
    }

    public static final Creator<CategorySkillsInformation> CREATOR = new Creator<CategorySkillsInformation>() {
        @Override
        public CategorySkillsInformation createFromParcel(Parcel in) {
            return new CategorySkillsInformation(in);
        }

        @Override
        public CategorySkillsInformation[] newArray(int size) {
            return new CategorySkillsInformation[size];
        }
    };

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public CategorySkillsInformation() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skills);
    }
}
