/*
 * Gson binding for one customized package line: id, title and the integer bounds "start_value" and
 * "end_value" of the quantity offered. Values are kept exactly as parsed and have only getters, so
 * a missing bound reads as 0.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Product service of the customized package: a quantity from start_value to
 * end_value.
 */
public class ProductService______ implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("start_value")
    @Expose
    private int startValue;
    @SerializedName("end_value")
    @Expose
    private int endValue;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStartValue() {
        return startValue;
    }

    public int getEndValue() {
        return endValue;
    }
}
