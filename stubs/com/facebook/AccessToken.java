package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's AccessToken (Facebook sign-in is not rebuilt here): the token of the
 * account that signed in (see LoginManager.setSignedInUser), current until log-out. It does not expire.
 */
public class AccessToken {
    private static AccessToken current;
    private final String token;
    final JSONObject user;

    public AccessToken(String token, JSONObject user) {
        this.token = token;
        this.user = user;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return false;
    }
}
