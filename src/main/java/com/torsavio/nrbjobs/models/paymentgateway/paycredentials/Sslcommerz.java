/*
 * Describes the "sslcommerz" entry: a "default" string alongside test settings in Test_ and live
 * settings in Live_, each mapped by Gson from the key in its SerializedName. Bkash has the same
 * three keys but uses different nested types.
 */
package com.torsavio.nrbjobs.models.paymentgateway.paycredentials;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sslcommerz {

    /**
     * The underscore is needed because default is a reserved word; the annotation keeps the JSON
     * key "default".
     */
    @SerializedName("default")
    @Expose
    private String _default;
    @SerializedName("test")
    @Expose
    private Test_ test;
    @SerializedName("live")
    @Expose
    private Live_ live;

    public String getDefault() {
        return _default;
    }

    public void setDefault(String _default) {
        this._default = _default;
    }

    public Test_ getTest() {
        return test;
    }

    public void setTest(Test_ test) {
        this.test = test;
    }

    public Live_ getLive() {
        return live;
    }

    public void setLive(Live_ live) {
        this.live = live;
    }

}
