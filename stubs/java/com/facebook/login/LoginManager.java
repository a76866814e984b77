// Stand-in for the Facebook SDK's LoginManager: a sign-in service that can't be reached here. It
// signs in one local account, set by the system properties facebook.firstName, facebook.lastName
// and facebook.email; with any of them unset there is no account and the sign-in is cancelled.
// The answer comes on the main thread after the caller's current task, as the real one comes
// back from its own activity, so a callback registered right after the log-in call receives it.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    // Tokens of the real service last 60 days.
    private static final long TOKEN_LIFE_MS = 60L * 24 * 60 * 60 * 1000;
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String email = System.getProperty("facebook.email");
                if (email == null || System.getProperty("facebook.firstName") == null
                        || System.getProperty("facebook.lastName") == null) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                AccessToken token = new AccessToken(String.valueOf(email.hashCode() & 0x7fffffff),
                        System.currentTimeMillis() + TOKEN_LIFE_MS);
                AccessToken.setCurrentAccessToken(token);
                if (callback != null) {
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
