/*
 * Holds one job section (an id, five display strings and the category and industry lists under it)
 * and makes it Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR hands each incoming
 * Parcel to that constructor when the framework rebuilds an instance.
 */
package com.torsavio.nrbjobs.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JobSections implements Parcelable {

    private int secId;
    private String secValue;
    private String secTitle;
    private String secKey;
    private String secImage;
    private String secIcon;

    /**
     * Leaves secId at 0 and every other field null until the setters fill them.
     */
    public JobSections(){

    }

    public JobSections(int secId, String secValue, String secTitle, String secKey, String secImage, String secIcon, List<JobCategories> jobCategoriesList, List<JobIndustries> jobIndustriesList) {
        this.secId = secId;
        this.secValue = secValue;
        this.secTitle = secTitle;
        this.secKey = secKey;
        this.secImage = secImage;
        this.secIcon = secIcon;
        this.jobCategoriesList = jobCategoriesList;
        this.jobIndustriesList = jobIndustriesList;
    }

    /**
     * These two lists go through the Parcel last, after the six scalar fields, and their elements
     * are rebuilt with their own classes' loaders.
     */
    private List<JobCategories> jobCategoriesList;
    private List<JobIndustries> jobIndustriesList;

    /**
     * Reads in exactly the order writeToParcel writes: one int, five strings, then the two lists.
     * Adding or moving a field on only one side shifts every later read onto the wrong data.
     */
    public JobSections(Parcel in) {
        secId = in.readInt();
        secValue = in.readString();
        secTitle = in.readString();
        secKey = in.readString();
        secImage = in.readString();
        secIcon = in.readString();
        // readArrayList always builds an ArrayList, so the list read back may not be the same List
        // type that was written.
        jobCategoriesList=in.readArrayList(JobCategories.class.getClassLoader());
        jobIndustriesList=in.readArrayList(JobIndustries.class.getClassLoader());
    }

    public static final Creator<JobSections> CREATOR = new Creator<JobSections>() {
        @Override
        public JobSections createFromParcel(Parcel in) {
            return new JobSections(in);
        }

        @Override
        public JobSections[] newArray(int size) {
            return new JobSections[size];
        }
    };

    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }

    public String getSecValue() {
        return secValue;
    }

    public void setSecValue(String secValue) {
        this.secValue = secValue;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public String getSecKey() {
        return secKey;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public String getSecImage() {
        return secImage;
    }

    public void setSecImage(String secImage) {
        this.secImage = secImage;
    }

    public String getSecIcon() {
        return secIcon;
    }

    public void setSecIcon(String secIcon) {
        this.secIcon = secIcon;
    }

    public List<JobCategories> getJobCategoriesList() {
        return jobCategoriesList;
    }

    public void setJobCategoriesList(List<JobCategories> jobCategoriesList) {
        this.jobCategoriesList = jobCategoriesList;
    }

    public List<JobIndustries> getJobIndustriesList() {
        return jobIndustriesList;
    }

    public void setJobIndustriesList(List<JobIndustries> jobIndustriesList) {
        this.jobIndustriesList = jobIndustriesList;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(secId);
        parcel.writeString(secValue);
        parcel.writeString(secTitle);
        parcel.writeString(secKey);
        parcel.writeString(secImage);
        parcel.writeString(secIcon);
        parcel.writeList(jobCategoriesList);
        parcel.writeList(jobIndustriesList);
    }
}
