package com.twitter.sdk.android.core;

import android.app.Activity;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/** Stand-in for the Twitter Kit's TwitterCore (Twitter sign-in is not rebuilt here). */
public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();
    private final SessionManager sessionManager = new SessionManager();

    /**
     * Needs no Twitter initialization first here, unlike Twitter Kit, which then throws.
     */
    public static TwitterCore getInstance() {
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void logIn(Activity activity, Callback<TwitterSession> callback) {
        new TwitterAuthClient().authorize(activity, callback);
    }

    public void logOut() {
        sessionManager.clearActiveSession();
    }
}
