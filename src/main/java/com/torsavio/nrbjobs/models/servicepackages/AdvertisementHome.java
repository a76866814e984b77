/*
 * Gson fills each field from the key in its @SerializedName, and the setters let a group also be
 * built by hand. Being Serializable, the object is written out together with its product services
 * list, so each list element must be serializable too.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Banner advertisement group for the home page: top, middle and bottom.
 */
public class AdvertisementHome implements Serializable {

    /**
     * A primitive int that reads 0 when the key is absent.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("package_key")
    @Expose
    private String packageKey;
    @SerializedName("product_services")
    @Expose
    private List<ProductService____> productServices;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public List<ProductService____> getProductServices() {
        return productServices;
    }

    public void setProductServices(List<ProductService____> productServices) {
        this.productServices = productServices;
    }
}
