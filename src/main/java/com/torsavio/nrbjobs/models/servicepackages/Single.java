/*
 * Gson binding for the single job post group of the regular package: id, name, integer VAT and its
 * list of priced ProductService entries. Of the three groups Single, Feature and Resume, only this
 * one carries VAT and only its entries carry a price. The id and name can also be set from code.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Single job post group: category job post, then featured job post.
 */
public class Single implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("vat")
    @Expose
    private int vat;
    @SerializedName("product_services")
    @Expose
    private List<ProductService> productServices;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVat() {
        return vat;
    }

    public List<ProductService> getProductServices() {
        return productServices;
    }

    public void setProductServices(List<ProductService> productServices) {
        this.productServices = productServices;
    }
}
