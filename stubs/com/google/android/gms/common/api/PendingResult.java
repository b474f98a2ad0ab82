package com.google.android.gms.common.api;

/** Stand-in for Google Play services' PendingResult (Play services are not rebuilt here): holds a finished result. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Calls back at once on the caller's thread, while Play services delivers the result later.
     */
    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
