/*
 * Maps one package detail entry from JSON through Gson, using the snake_case keys in the
 * SerializedName annotations, and is Serializable so it can sit inside an Intent extra or Bundle.
 * Gson builds it with the implicit no-arg constructor, so a key absent from the JSON leaves its
 * int field at 0 or its String field at null.
 */
package com.torsavio.nrbjobs.models.packageoverview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmployerPackageDetail implements Serializable
{

    @SerializedName("product_service_id")
    @Expose
    private int productServiceId;
    /**
     * Prices are ints, so Gson rejects a fractional JSON value such as 12.5 with a parse error
     * instead of rounding it.
     */
    @SerializedName("actual_price")
    @Expose
    private int actualPrice;
    @SerializedName("value_added_price")
    @Expose
    private int valueAddedPrice;
    /**
     * Kept as text rather than as a number, as vat is below, so callers that need a count or a
     * rate must parse it themselves.
     */
    @SerializedName("no_of_category_job")
    @Expose
    private String noOfCategoryJob;
    @SerializedName("noofdays")
    @Expose
    private int noofdays;
    @SerializedName("vat")
    @Expose
    private String vat;
    /**
     * Java serialization version; keep it unchanged, or objects serialized with the old value can
     * no longer be read.
     */
    private final static long serialVersionUID = 205530345051931175L;

    public int getProductServiceId() {
        return productServiceId;
    }

    public void setProductServiceId(int productServiceId) {
        this.productServiceId = productServiceId;
    }

    public int getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getValueAddedPrice() {
        return valueAddedPrice;
    }

    public void setValueAddedPrice(int valueAddedPrice) {
        this.valueAddedPrice = valueAddedPrice;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public int getNoofdays() {
        return noofdays;
    }

    public void setNoofdays(int noofdays) {
        this.noofdays = noofdays;
    }

    public String getNoOfCategoryJob() {
        return noOfCategoryJob;
    }

    public void setNoOfCategoryJob(String noOfCategoryJob) {
        this.noOfCategoryJob = noOfCategoryJob;
    }

}
