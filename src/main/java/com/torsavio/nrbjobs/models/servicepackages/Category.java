/*
 * Gson fills id, name and the product service list from their keys; an absent id reads 0 and an
 * absent list reads null. Name has no setter, so a category built by hand keeps a null name.
 */
package com.torsavio.nrbjobs.models.servicepackages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Category membership group; its product services differ by time.
 */
public class Category implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The element type is ProductService_, distinct from the element types of the advertisement
     * groups.
     */
    @SerializedName("product_services")
    @Expose
    private List<ProductService_> productServices;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<ProductService_> getProductServices() {
        return productServices;
    }

    public void setProductServices(List<ProductService_> productServices) {
        this.productServices = productServices;
    }
}
