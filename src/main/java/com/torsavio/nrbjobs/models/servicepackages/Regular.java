/*
 * Gson binding for the regular package: six nested group objects under the keys single, category,
 * feature, resume, advertisement_home and advertisement_inner, each with a getter and a setter.
 * The groups are independent of each other. A key missing from the JSON leaves its field null, so
 * a caller must check a group before reading its product services.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Regular package: six groups, each with its own product service list.
 */
public class Regular implements Serializable {

    @SerializedName("single")
    @Expose
    private Single single;
    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("feature")
    @Expose
    private Feature feature;
    @SerializedName("resume")
    @Expose
    private Resume resume;
    @SerializedName("advertisement_home")
    @Expose
    private AdvertisementHome advertisementHome;
    @SerializedName("advertisement_inner")
    @Expose
    private AdvertisementInner advertisementInner;

    public Single getSingle() {
        return single;
    }

    /**
     * Each setter replaces a whole group by reference; the passed object is neither copied nor
     * checked.
     */
    public void setSingle(Single single) {
        this.single = single;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Feature getFeature() {
        return feature;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }

    public Resume getResume() {
        return resume;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }

    public AdvertisementHome getAdvertisementHome() {
        return advertisementHome;
    }

    public void setAdvertisementHome(AdvertisementHome advertisementHome) {
        this.advertisementHome = advertisementHome;
    }

    public AdvertisementInner getAdvertisementInner() {
        return advertisementInner;
    }

    public void setAdvertisementInner(AdvertisementInner advertisementInner) {
        this.advertisementInner = advertisementInner;
    }
}
