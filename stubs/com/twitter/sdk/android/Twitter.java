package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterCore;

/** Stand-in for the Twitter Kit's Twitter (Twitter sign-in is not rebuilt here). */
public class Twitter {
    private static final Twitter instance = new Twitter();
    public final TwitterCore core = TwitterCore.getInstance();

    public static Twitter getInstance() {
        return instance;
    }
}
