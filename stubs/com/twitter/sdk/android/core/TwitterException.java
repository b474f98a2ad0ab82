package com.twitter.sdk.android.core;

/** Stand-in for the Twitter Kit's TwitterException (Twitter sign-in is not rebuilt here). */
public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
