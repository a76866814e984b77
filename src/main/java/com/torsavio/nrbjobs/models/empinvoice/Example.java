/*
 * Gson fills data from the "data" key; when that key is absent, getData returns null.
 */
package com.torsavio.nrbjobs.models.empinvoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of employerPackageSummary.
 */
public class Example implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
