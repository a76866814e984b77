/*
 * Gson binding for the customized package: id, package key, integer VAT, currency and the list of
 * quantity-range services. Every member is a getter, so an instance is filled only by parsing, and
 * a missing "product_services" key leaves the list null rather than empty.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Customized package: category, feature, resume and validity services, in that order.
 */
public class Customized implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("package_key")
    @Expose
    private String packageKey;
    @SerializedName("vat")
    @Expose
    private int vat;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("product_services")
    @Expose
    private List<ProductService______> productServices;

    public int getId() {
        return id;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public int getVat() {
        return vat;
    }

    public String getCurrency() {
        return currency;
    }

    public List<ProductService______> getProductServices() {
        return productServices;
    }
}
