/*
 * Holds one credentials object per payment gateway, which Gson reads from the "bkash" and
 * "sslcommerz" keys; either field stays null if its key is missing from the response.
 */
package com.torsavio.nrbjobs.models.paymentgateway.paycredentials;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GatewayCredentials {

    @SerializedName("bkash")
    @Expose
    private Bkash bkash;
    @SerializedName("sslcommerz")
    @Expose
    private Sslcommerz sslcommerz;

    public Bkash getBkash() {
        return bkash;
    }

    public void setBkash(Bkash bkash) {
        this.bkash = bkash;
    }

    public Sslcommerz getSslcommerz() {
        return sslcommerz;
    }

    public void setSslcommerz(Sslcommerz sslcommerz) {
        this.sslcommerz = sslcommerz;
    }

}
