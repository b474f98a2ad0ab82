/*
 * Reports a Google login: the uid and isNew flag, or an error.
 */
package com.zalbezo.gp.listener;

public interface GoogleLoginCallback {
    void onSuccess(String uid, String isNew);

    void onFailure(String error);
}
