/*
 * Wraps the single employerPackages object that Gson reads from the "employerPackages" key, and
 * can itself be Java-serialized.
 */
package com.torsavio.nrbjobs.models.empinvoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("employerPackages")
    @Expose
    private EmployerPackages employerPackages;
    /**
     * Fixed so that older serialized instances still load; changing it makes them unreadable.
     */
    private final static long serialVersionUID = -8045679785816950617L;

    public EmployerPackages getEmployerPackages() {
        return employerPackages;
    }

    public void setEmployerPackages(EmployerPackages employerPackages) {
        this.employerPackages = employerPackages;
    }

}
