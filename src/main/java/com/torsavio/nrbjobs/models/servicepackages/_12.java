/*
 * Gson binding for one 12-month combined offer from the "12" list: id, title, integer price and
 * the bundled services. Its fields match _3 and _6 and only the element type differs. Here that
 * type is PackageCombinedService__, which adds nothing to PackageCombinedService's title and item
 * count.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Combined package offer of 12 months with the services it bundles.
 */
public class _12 implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("package_price")
    @Expose
    private int packagePrice;
    @SerializedName("package_combined_services")
    @Expose
    private List<PackageCombinedService__> packageCombinedServices;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPackagePrice() {
        return packagePrice;
    }

    public List<PackageCombinedService__> getPackageCombinedServices() {
        return packageCombinedServices;
    }
}
