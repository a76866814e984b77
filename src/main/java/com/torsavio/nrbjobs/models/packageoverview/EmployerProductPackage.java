/*
 * Gson sets name from the "name" key; with the key missing, getName returns null.
 */
package com.torsavio.nrbjobs.models.packageoverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The package being bought.
 */
public class EmployerProductPackage implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
