/*
 * Binds the three keys "regular", "combined" and "customized" to their model classes, each exposed
 * by a getter alone. A key absent from the JSON makes its getter return null.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The three package kinds, one page each.
 */
public class Packages implements Serializable {

    @SerializedName("regular")
    @Expose
    private Regular regular;
    @SerializedName("combined")
    @Expose
    private Combined combined;
    @SerializedName("customized")
    @Expose
    private Customized customized;

    public Regular getRegular() {
        return regular;
    }

    public Combined getCombined() {
        return combined;
    }

    public Customized getCustomized() {
        return customized;
    }
}
