/*
 * Gson binding for the feature group of the regular package: id, name and its list of
 * ProductService__ entries. ProductService__ adds nothing to ProductService_, so each entry
 * carries only its "time" value. The id and the list can also be replaced through setters.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Feature membership group; its product services differ by time.
 */
public class Feature implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("product_services")
    @Expose
    private List<ProductService__> productServices;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<ProductService__> getProductServices() {
        return productServices;
    }

    public void setProductServices(List<ProductService__> productServices) {
        this.productServices = productServices;
    }
}
