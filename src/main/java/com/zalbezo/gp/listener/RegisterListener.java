/*
 * Reports a registration: the new uid, or a code that RegisterDialog maps to messages.
 */
package com.zalbezo.gp.listener;

public interface RegisterListener {
    void onSuccess(String uid);

    void onFailure(String code);
}
