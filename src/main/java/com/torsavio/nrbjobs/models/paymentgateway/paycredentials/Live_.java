/*
 * Carries the live settings that Gson reads from the "live" object under "sslcommerz": a store id
 * and password plus two API URLs, one for opening a transaction session and one for validation.
 * Its fields and JSON keys are identical to those of Test_, so code reading either set can use the
 * same calls.
 */
package com.torsavio.nrbjobs.models.paymentgateway.paycredentials;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Live_ {

    @SerializedName("store_id")
    @Expose
    private String storeId;
    @SerializedName("store_password")
    @Expose
    private String storePassword;
    /**
     * Both URLs are kept as raw strings from the response; nothing here checks their format, and a
     * missing key yields null.
     */
    @SerializedName("transaction_session_api_url")
    @Expose
    private String transactionSessionApiUrl;
    @SerializedName("validation_api_url")
    @Expose
    private String validationApiUrl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStorePassword() {
        return storePassword;
    }

    public void setStorePassword(String storePassword) {
        this.storePassword = storePassword;
    }

    public String getTransactionSessionApiUrl() {
        return transactionSessionApiUrl;
    }

    public void setTransactionSessionApiUrl(String transactionSessionApiUrl) {
        this.transactionSessionApiUrl = transactionSessionApiUrl;
    }

    public String getValidationApiUrl() {
        return validationApiUrl;
    }

    public void setValidationApiUrl(String validationApiUrl) {
        this.validationApiUrl = validationApiUrl;
    }

}
