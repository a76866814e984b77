/*
 * Same shape as the home group, but the list holds ProductService_____, a different element type,
 * so lists from the two groups cannot be swapped without conversion.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Banner advertisement group for the inner pages: top and right.
 */
public class AdvertisementInner implements Serializable {

    /**
     * A primitive int: it reads 0 when the "id" key is absent and is never null.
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
    /**
     * Null when the key is absent. Because the class is Serializable, each element must be
     * serializable for the object to be written out.
     */
    @SerializedName("product_services")
    @Expose
    private List<ProductService_____> productServices;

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

    public List<ProductService_____> getProductServices() {
        return productServices;
    }

    public void setProductServices(List<ProductService_____> productServices) {
        this.productServices = productServices;
    }
}
