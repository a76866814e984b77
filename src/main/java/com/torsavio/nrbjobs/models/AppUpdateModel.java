package com.torsavio.nrbjobs.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the app's store and Facebook links, kept in preferences as "appUpdateModelObject".
 */
public class AppUpdateModel {

    @SerializedName("play_store_link")
    @Expose
    private String play_store_link;
    @SerializedName("app_store_link")
    @Expose
    private String app_store_link;
    @SerializedName("fbURL")
    @Expose
    private String fbURL;

    public String getPlay_store_link() {
        return play_store_link;
    }

    public String getApp_store_link() {
        return app_store_link;
    }

    public String getFbURL() {
        return fbURL;
    }
}
