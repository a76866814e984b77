// Stand-in for the Facebook SDK's AccessToken: the token of the local account signed in by
// LoginManager, kept for the life of the process.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String userId;
    private final long expires;

    public AccessToken(String userId, long expires) {
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
