package com.twitter.sdk.android.core;

/** Stand-in for the Twitter Kit's Callback (Twitter sign-in is not rebuilt here). */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
