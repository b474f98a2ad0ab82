/*
 * Reports a login: the user's uid, or a failure code.
 */
package com.zalbezo.gp.listener;

public interface LoginCallback {
    void onSuccess(String uid);

    void onFailure(String code);
}
