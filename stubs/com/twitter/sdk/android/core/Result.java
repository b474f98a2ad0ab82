package com.twitter.sdk.android.core;

/** Stand-in for the Twitter Kit's Result (Twitter sign-in is not rebuilt here). */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
