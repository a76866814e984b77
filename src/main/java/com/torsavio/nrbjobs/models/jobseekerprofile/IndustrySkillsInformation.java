/*
 * Holds one skills string and makes it Parcelable, so Android can pack it into a Parcel and
 * rebuild it through CREATOR.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import android.os.Parcel;
import android.os.Parcelable;

public class IndustrySkillsInformation implements Parcelable {

    private String skills;

    /**
     * The parcel carries only this string, written by writeToParcel and read here from the same
     * slot. writeString and readString both carry null, so an unset value comes back as null.
     */
    public IndustrySkillsInformation(Parcel in) {
        skills = in.readString();
    }

    public static final Creator<IndustrySkillsInformation> CREATOR = new Creator<IndustrySkillsInformation>() {
        @Override
        public IndustrySkillsInformation createFromParcel(Parcel in) {
            return new IndustrySkillsInformation(in);
        }

        @Override
        public IndustrySkillsInformation[] newArray(int size) {
            return new IndustrySkillsInformation[size];
        }
    };

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public IndustrySkillsInformation() {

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
