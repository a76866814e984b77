package com.torsavio.nrbjobs.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The two ids each request sends: the device's ANDROID_ID and the push token. The token is made
 * on the device the first time it is asked for and kept in its own preferences file.
 */
public class FirebaseInstanceIDService {

    public FirebaseInstanceIDService() {
    }

    public String getAndroidDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getTokenCheckerId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("NRBJobsPushToken", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            pref.edit().putString("token", token).apply();
        }
        return token;
    }
}
