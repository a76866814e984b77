/*
 * Binds the response's "packages" object to Packages. The getter returns null when that key is
 * absent.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wraps "packages".
 */
public class Data implements Serializable {

    @SerializedName("packages")
    @Expose
    private Packages packages;

    public Packages getPackages() {
        return packages;
    }
}
