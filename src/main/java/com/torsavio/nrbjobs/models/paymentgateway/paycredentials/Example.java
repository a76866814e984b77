/*
 * Gson fills status code, message and data from their keys. A missing status_code leaves 0, and a
 * missing data key leaves getData returning null.
 */
package com.torsavio.nrbjobs.models.paymentgateway.paycredentials;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of employerPaymentGatewayCredentials.
 */
public class Example {

    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
