/*
 * Receives a request's outcome; HttpUtil passes 0 as id.
 */
package com.zalbezo.gp.utils;

import okhttp3.Call;

public abstract class HttpCallback {

    public abstract void onSuccess(String response, int id);

    public abstract void onFailure(Call call, Exception e, int id);
}
