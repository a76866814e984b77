/*
 * Carries a job seeker's industry and category skill lists between Android components as a
 * Parcelable. writeToParcel writes the industry list and then the category list, and the Parcel
 * constructor reads them back in that same order. The two methods must change together, or the
 * lists come back swapped or fail to read.
 */
package com.torsavio.nrbjobs.models.jobseekerprofile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SkillListInfoModel implements Parcelable {

    List<IndustrySkillsInformation> industrySkillsInformationList;
    List<CategorySkillsInformation> categorySkillsInformationList;

    public SkillListInfoModel() {

    }

    public SkillListInfoModel(List<IndustrySkillsInformation> industrySkillsInformationList
            ,List<CategorySkillsInformation> categorySkillsInformationList) {
        this.industrySkillsInformationList = industrySkillsInformationList;
        this.categorySkillsInformationList = categorySkillsInformationList;
    }

    public List<IndustrySkillsInformation> getIndustrySkillsInformationList() {
        return industrySkillsInformationList;
    }

    public void setIndustrySkillsInformationList(List<IndustrySkillsInformation> industrySkillsInformationList) {
        this.industrySkillsInformationList = industrySkillsInformationList;
    }

    public List<CategorySkillsInformation> getCategorySkillsInformationList() {
        return categorySkillsInformationList;
    }

    public void setCategorySkillsInformationList(List<CategorySkillsInformation> categorySkillsInformationList) {
        this.categorySkillsInformationList = categorySkillsInformationList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeList writes a length and then each element by type, so elements must be
        // values a Parcel can write. A null list is written as a marker that reads back as null.
        parcel.writeList(industrySkillsInformationList);
        parcel.writeList(categorySkillsInformationList);
    }

    public static final Creator<SkillListInfoModel> CREATOR = new Creator<SkillListInfoModel>() {
        @Override
        public SkillListInfoModel createFromParcel(Parcel parcel) {
            return new SkillListInfoModel(parcel);
        }

        @Override
        public SkillListInfoModel[] newArray(int i) {
            return new SkillListInfoModel[i];
        }
    };
    public SkillListInfoModel(Parcel parcel){
        // The element class's loader lets the Parcel rebuild each element's class. The result is
        // an ArrayList whatever list type was written.
        industrySkillsInformationList = parcel.readArrayList(IndustrySkillsInformation.class.getClassLoader());
        categorySkillsInformationList = parcel.readArrayList(CategorySkillsInformation.class.getClassLoader());
    }
}
