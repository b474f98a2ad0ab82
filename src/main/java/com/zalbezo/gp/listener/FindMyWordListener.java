/*
 * Reports a password recovery request: success, or the server's failure code.
 */
package com.zalbezo.gp.listener;

public interface FindMyWordListener {
    void onSuccess();

    void onFailure(String code);
}
