/*
 * Wraps the "user" JSON object of a login response so Gson binds it to a User, reached through
 * getUser.
 */
package com.torsavio.nrbjobs.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("user")
    @Expose
    private User UserObject;

    public User getUser() {
        return UserObject;
    }

    public void setUser(User user) {
        this.UserObject = user;
    }

}
