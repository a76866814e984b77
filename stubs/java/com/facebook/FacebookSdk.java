// Stand-in for the Facebook SDK's FacebookSdk: a sign-in service that can't be reached here. It
// keeps the application context, which FacebookInitProvider hands it when the app starts.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("FacebookSdk is not initialised: FacebookInitProvider has not run");
        }
        return applicationContext;
    }
}
