package com.zalbezo.gp.listener;

/** Outcome of an Alipay payment. */
public interface OnPayResultListener {
    void onSuccess();

    void onFailed();
}
