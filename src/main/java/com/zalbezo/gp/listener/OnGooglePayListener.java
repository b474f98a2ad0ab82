package com.zalbezo.gp.listener;

/** Outcome of a Google Play payment. */
public interface OnGooglePayListener {
    void onPaySuccess();

    void onPayFailed();
}
