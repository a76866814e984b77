/*
 * Holds the "bkash" entry of the gateway credentials JSON: a plain "default" string plus separate
 * nested objects for the "test" and "live" settings, which Gson fills through the SerializedName
 * keys.
 */
package com.torsavio.nrbjobs.models.paymentgateway.paycredentials;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bkash {

    /**
     * "default" is a Java keyword, so the field carries a leading underscore and the annotation
     * maps it back to the JSON key.
     */
    @SerializedName("default")
    @Expose
    private String _default;
    @SerializedName("test")
    @Expose
    private Test test;
    @SerializedName("live")
    @Expose
    private Live live;

    public String getDefault() {
        return _default;
    }

    public void setDefault(String _default) {
        this._default = _default;
    }

    public Test getTest() {
        return test;
    }

    public void setTest(Test test) {
        this.test = test;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

}
