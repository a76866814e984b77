package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Service bundled in a 6-month combined offer and how many of it.
 */
public class PackageCombinedService_ implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("no_of_item")
    @Expose
    private int noOfItem;

    public String getTitle() {
        return title;
    }

    public int getNoOfItem() {
        return noOfItem;
    }
}
