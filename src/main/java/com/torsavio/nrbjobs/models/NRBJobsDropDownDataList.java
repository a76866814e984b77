/*
 * Bundles sixteen lookup tables into one Parcelable so they can be handed between Android
 * components together: categories, industries, job types and levels, education data, countries,
 * nationalities, skills, languages and three more maps. Each table maps a string key to a
 * DropDownItem, and three of them nest a second such map under each key. writeToParcel writes the
 * maps in one fixed order and the Parcel constructor reads them back in that order into new
 * LinkedHashMaps. Any map added or reordered must therefore change on both sides at once.
 */
package com.torsavio.nrbjobs.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class NRBJobsDropDownDataList implements Parcelable {

    /**
     * A map stays null until a setter or the Parcel constructor assigns it. Getters return the
     * stored reference itself, so a caller that edits a returned map changes this object's
     * contents.
     */
    private Map<String, DropDownItem> cateLinkedHashMap = null;
    private Map<String, DropDownItem> indusLinkedHashMap;
    private Map<String, DropDownItem> jobtypesLinkedHashMap = null;
    private Map<String, DropDownItem> jobLevelsLinkedHashMap = null;
    private Map<String, DropDownItem> eduLevelsLinkedHashMap = null;
    /**
     * Each outer string key leads to its own key-to-DropDownItem map, which gives a two-level
     * lookup. The subject and institute tables below have the same shape.
     */
    private Map<String, Map<String, DropDownItem>> eduLevelDegreesLinkedHashMap = null;
    private Map<String, Map<String, DropDownItem>> eduLevelSubjLinkedHashMap = null;
    private Map<String, Map<String, DropDownItem>> institutesLinkedHashMap = null;
    private Map<String, DropDownItem> countriesLinkedHashMap = null;
    private Map<String, DropDownItem> nationalitiesLinkedHashMap = null;
    private Map<String, DropDownItem> IndustrySkillsLinkedHashMap = null;
    private Map<String, DropDownItem> categorySkillsLinkedHashMap = null;
    private Map<String, DropDownItem> languageLinkedHashMap = null;

    /**
     * Unlike the others, these three maps are package-private, so classes in this package can read
     * or replace them directly as well as through the getters and setters.
     */
    Map<String, DropDownItem> divMap = null;
    Map<String, DropDownItem> cgpaMap = null;
    Map<String, DropDownItem> otheMap = null;

    /**
     * Leaves all sixteen maps null until they are set.
     */
    public NRBJobsDropDownDataList(){}

    /**
     * Each line creates a new LinkedHashMap, assigns it to the field and passes it to readMap in
     * one expression. As a result, every field is non-null after this constructor and entries keep
     * the order in which they were written. The DropDownItem class loader is used to rebuild the
     * map values.
     */
    public NRBJobsDropDownDataList(Parcel parcel) {
        parcel.readMap(cateLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(indusLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(jobtypesLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(jobLevelsLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(eduLevelsLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        // For the three nested tables, only the outer map is a LinkedHashMap chosen here; Parcel
        // builds the inner maps itself while it reads the values.
        parcel.readMap(eduLevelDegreesLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(eduLevelSubjLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(institutesLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(countriesLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(nationalitiesLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(IndustrySkillsLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(categorySkillsLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        // The three package-private maps sit between the skills tables and the language table in
        // the stream. That matches their place in writeToParcel rather than their declaration
        // order, and both sides must keep it.
        parcel.readMap(divMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(cgpaMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(otheMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
        parcel.readMap(languageLinkedHashMap = new LinkedHashMap<>(), DropDownItem.class.getClassLoader());
    }

    public static final Creator<NRBJobsDropDownDataList> CREATOR = new Creator<NRBJobsDropDownDataList>() {
        @Override
        public NRBJobsDropDownDataList createFromParcel(Parcel in) {
            return new NRBJobsDropDownDataList(in);
        }

        @Override
        public NRBJobsDropDownDataList[] newArray(int size) {
            return new NRBJobsDropDownDataList[size];
        }
    };

    public Map<String, DropDownItem> getCateLinkedHashMap() {
        return cateLinkedHashMap;
    }

    public void setCateLinkedHashMap(Map<String, DropDownItem> cateLinkedHashMap) {
        this.cateLinkedHashMap = cateLinkedHashMap;
    }

    public Map<String, DropDownItem> getIndusLinkedHashMap() {
        return indusLinkedHashMap;
    }

    public void setIndusLinkedHashMap(Map<String, DropDownItem> indusLinkedHashMap) {
        this.indusLinkedHashMap = indusLinkedHashMap;
    }

    public Map<String, DropDownItem> getJobtypesLinkedHashMap() {
        return jobtypesLinkedHashMap;
    }

    public void setJobtypesLinkedHashMap(Map<String, DropDownItem> jobtypesLinkedHashMap) {
        this.jobtypesLinkedHashMap = jobtypesLinkedHashMap;
    }

    public Map<String, DropDownItem> getJobLevelsLinkedHashMap() {
        return jobLevelsLinkedHashMap;
    }

    public void setJobLevelsLinkedHashMap(Map<String, DropDownItem> jobLevelsLinkedHashMap) {
        this.jobLevelsLinkedHashMap = jobLevelsLinkedHashMap;
    }

    public Map<String, DropDownItem> getEduLevelsLinkedHashMap() {
        return eduLevelsLinkedHashMap;
    }

    public void setEduLevelsLinkedHashMap(Map<String, DropDownItem> eduLevelsLinkedHashMap) {
        this.eduLevelsLinkedHashMap = eduLevelsLinkedHashMap;
    }

    public Map<String, Map<String, DropDownItem>> getEduLevelDegreesLinkedHashMap() {
        return eduLevelDegreesLinkedHashMap;
    }

    public void setEduLevelDegreesLinkedHashMap(Map<String, Map<String, DropDownItem>> eduLevelDegreesLinkedHashMap) {
        this.eduLevelDegreesLinkedHashMap = eduLevelDegreesLinkedHashMap;
    }

    public Map<String, Map<String, DropDownItem>> getEduLevelSubjLinkedHashMap() {
        return eduLevelSubjLinkedHashMap;
    }

    public void setEduLevelSubjLinkedHashMap(Map<String, Map<String, DropDownItem>> eduLevelSubjLinkedHashMap) {
        this.eduLevelSubjLinkedHashMap = eduLevelSubjLinkedHashMap;
    }

    public Map<String, Map<String, DropDownItem>> getInstitutesLinkedHashMap() {
        return institutesLinkedHashMap;
    }

    public void setInstitutesLinkedHashMap(Map<String, Map<String, DropDownItem>> institutesLinkedHashMap) {
        this.institutesLinkedHashMap = institutesLinkedHashMap;
    }

    public Map<String, DropDownItem> getCountriesLinkedHashMap() {
        return countriesLinkedHashMap;
    }

    public void setCountriesLinkedHashMap(Map<String, DropDownItem> countriesLinkedHashMap) {
        this.countriesLinkedHashMap = countriesLinkedHashMap;
    }

    public Map<String, DropDownItem> getNationalitiesLinkedHashMap() {
        return nationalitiesLinkedHashMap;
    }

    public void setNationalitiesLinkedHashMap(Map<String, DropDownItem> nationalitiesLinkedHashMap) {
        this.nationalitiesLinkedHashMap = nationalitiesLinkedHashMap;
    }

    public Map<String, DropDownItem> getIndustrySkillsLinkedHashMap() {
        return IndustrySkillsLinkedHashMap;
    }

    public void setIndustrySkillsLinkedHashMap(Map<String, DropDownItem> indusLinkedHashMap) {
        this.IndustrySkillsLinkedHashMap = indusLinkedHashMap;
    }
    public Map<String, DropDownItem> getCategorySkillsLinkedHashMap() {
        return categorySkillsLinkedHashMap;
    }

    public void setCategorySkillsLinkedHashMap(Map<String, DropDownItem> categorySkillsLinkedHashMap) {
        this.categorySkillsLinkedHashMap = categorySkillsLinkedHashMap;
    }

    public Map<String, DropDownItem> getDivMap() {
        return divMap;
    }

    public void setDivMap(Map<String, DropDownItem> divMap) {
        this.divMap = divMap;
    }

    public Map<String, DropDownItem> getCgpaMap() {
        return cgpaMap;
    }

    public void setCgpaMap(Map<String, DropDownItem> cgpaMap) {
        this.cgpaMap = cgpaMap;
    }

    public Map<String, DropDownItem> getOtheMap() {
        return otheMap;
    }

    public void setOtheMap(Map<String, DropDownItem> otheMap) {
        this.otheMap = otheMap;
    }

    public Map<String, DropDownItem> getLanguageLinkedHashMap() {
        return languageLinkedHashMap;
    }

    public void setLanguageLinkedHashMap(Map<String, DropDownItem> languageLinkedHashMap) {
        this.languageLinkedHashMap = languageLinkedHashMap;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written maps carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeMap(cateLinkedHashMap);
        parcel.writeMap(indusLinkedHashMap);
        parcel.writeMap(jobtypesLinkedHashMap);
        parcel.writeMap(jobLevelsLinkedHashMap);
        parcel.writeMap(eduLevelsLinkedHashMap);
        parcel.writeMap(eduLevelDegreesLinkedHashMap);
        parcel.writeMap(eduLevelSubjLinkedHashMap);
        parcel.writeMap(institutesLinkedHashMap);
        parcel.writeMap(countriesLinkedHashMap);
        parcel.writeMap(nationalitiesLinkedHashMap);
        parcel.writeMap(IndustrySkillsLinkedHashMap);
        parcel.writeMap(categorySkillsLinkedHashMap);
        parcel.writeMap(divMap);
        parcel.writeMap(cgpaMap);
        parcel.writeMap(otheMap);
        parcel.writeMap(languageLinkedHashMap);
    }
}
