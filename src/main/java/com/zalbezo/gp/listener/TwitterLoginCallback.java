/*
 * Reports a Twitter login: the uid and isNew flag, or an error.
 */
package com.zalbezo.gp.listener;

public interface TwitterLoginCallback {
    void onSuccess(String uid, String isNew);

    void onFailure(String error);
}
