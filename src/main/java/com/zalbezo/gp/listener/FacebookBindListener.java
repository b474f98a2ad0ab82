/*
 * Reports a Facebook bind: the uid and isNew flag, or an error.
 */
package com.zalbezo.gp.listener;

public interface FacebookBindListener {
    void onSuccess(String uid, String isNew);

    void onFailure(String error);
}
