/*
 * Gson binding for the combined package object: id, name, package key, integer VAT, currency and
 * the month-keyed offers. Fields are filled only by parsing or by the setters, and a JSON key that
 * is absent leaves its field at 0 or null.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Combined package: its offers grouped by months under "product_services".
 */
public class Combined implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("package_key")
    @Expose
    private String packageKey;
    @SerializedName("vat")
    @Expose
    private int vat;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Must arrive as a JSON object. Customized uses the same key for an array, so the two classes
     * cannot share this field's type.
     */
    @SerializedName("product_services")
    @Expose
    private ProductServices productServices;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public ProductServices getProductServices() {
        return productServices;
    }
}
