/*
 * Acts as the top-level data wrapper for the payment credentials response; Gson maps its
 * "gatewayCredentials" key onto GatewayCredentials, which leads on to the bkash and sslcommerz
 * settings.
 */
package com.torsavio.nrbjobs.models.paymentgateway.paycredentials;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("gatewayCredentials")
    @Expose
    private GatewayCredentials gatewayCredentials;

    public GatewayCredentials getGatewayCredentials() {
        return gatewayCredentials;
    }

    public void setGatewayCredentials(GatewayCredentials gatewayCredentials) {
        this.gatewayCredentials = gatewayCredentials;
    }

}
