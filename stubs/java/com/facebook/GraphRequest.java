// Stand-in for the Facebook SDK's GraphRequest: the "me" request, answered on the device from the
// local account (system properties facebook.firstName, facebook.lastName, facebook.email) on the
// main thread. The "fields" parameter picks which of first_name, last_name, email and id are sent.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = new JSONObject();
                try {
                    me.put("first_name", System.getProperty("facebook.firstName"));
                    me.put("last_name", System.getProperty("facebook.lastName"));
                    me.put("email", System.getProperty("facebook.email"));
                    me.put("id", token.getUserId());
                    String fields = parameters.getString("fields");
                    if (fields != null) {
                        JSONObject picked = new JSONObject();
                        for (String field : fields.split(",")) {
                            // Names outside the four built here, or whose property is unset, are
                            // simply left out; the real Graph API answers an unknown field name
                            // with an error instead.
                            picked.putOpt(field.trim(), me.opt(field.trim()));
                        }
                        me = picked;
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                // The response is always a new, empty GraphResponse; in the SDK it carries the
                // request's error when the call fails.
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
