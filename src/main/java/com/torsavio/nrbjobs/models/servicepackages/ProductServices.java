/*
 * Gson binding for the combined offers, split by length. The keys "3", "6" and "12" start with a
 * digit and cannot be Java names, so @SerializedName maps them to _3, _6 and _12, each with its
 * own list type.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Combined package offers keyed by months: "3", "6" and "12".
 */
public class ProductServices implements Serializable {

    @SerializedName("3")
    @Expose
    private List<_3> _3;
    @SerializedName("6")
    @Expose
    private List<_6> _6;
    @SerializedName("12")
    @Expose
    private List<_12> _12;

    public List<_3> get3() {
        return _3;
    }

    public List<_6> get6() {
        return _6;
    }

    public List<_12> get12() {
        return _12;
    }
}
