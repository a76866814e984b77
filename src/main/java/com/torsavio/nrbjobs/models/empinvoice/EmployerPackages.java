/*
 * Gson fills each field from the JSON key in its @SerializedName. A missing total key leaves 0 and
 * a missing list key leaves null, and looping over a null list throws.
 */
package com.torsavio.nrbjobs.models.empinvoice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Due and paid invoices with their totals.
 */
public class EmployerPackages implements Serializable {

    @SerializedName("due_total")
    @Expose
    private int dueTotal;
    @SerializedName("paid_total")
    @Expose
    private int paidTotal;
    @SerializedName("due")
    @Expose
    private List<Due> due;
    @SerializedName("paid")
    @Expose
    private List<Paid> paid;

    public int getDueTotal() {
        return dueTotal;
    }

    public int getPaidTotal() {
        return paidTotal;
    }

    public List<Due> getDue() {
        return due;
    }

    public List<Paid> getPaid() {
        return paid;
    }
}
