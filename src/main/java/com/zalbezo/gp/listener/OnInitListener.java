/*
 * Carries no data: it only signals whether initialization succeeded or failed.
 */
package com.zalbezo.gp.listener;

public interface OnInitListener {
    void onSuccess();

    void onFailure();
}
