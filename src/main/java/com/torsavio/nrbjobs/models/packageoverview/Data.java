/*
 * Wraps the "employerPackages" JSON object so that Gson can map a response's data section onto
 * EmployerPackages.
 */
package com.torsavio.nrbjobs.models.packageoverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("employerPackages")
    @Expose
    private EmployerPackages employerPackages;
    /**
     * Java serialization version; changing it makes previously serialized copies unreadable.
     */
    private final static long serialVersionUID = -8045679785816950617L;

    public EmployerPackages getEmployerPackages() {
        return employerPackages;
    }

    public void setEmployerPackages(EmployerPackages employerPackages) {
        this.employerPackages = employerPackages;
    }
}
