/*
 * Reports a login: the SDK uid on success, or a reason on failure.
 */
package com.zalbezo.gp.listener;

public interface OnLoginListener {
    void onLoginSuccessful(String sdkUid);

    void onLoginFailed(String reason);
}
