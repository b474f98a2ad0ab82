/*
 * Sends form POSTs and GETs through one shared OkHttpClient and hands each result to an
 * HttpCallback on the main thread. enqueue runs the call on OkHttp's threads, and both the failure
 * path and the response path hop to the main looper through runOnMain, so callbacks may touch
 * views. A status outside 200–299 counts as a failure and carries an IOException that names the
 * code.
 */
package com.zalbezo.gp.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 请求，回调在主线程
 */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static void post(String url, Map<String, ?> params, HttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values are left out of the form, and other values are sent through
            // String.valueOf, so an Integer 5 becomes "5".
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    public static void get(String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).build(), callback);
    }

    private static void enqueue(Request request, final HttpCallback callback) {
        LogUtil.d("http " + request.method() + " " + request.url());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // The body is read in full here on the network thread, which also closes it,
                // because the Response must not be used after the hop to the main thread.
                final String body = response.body().string();
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(body, 0);
                        } else {
                            // For example, a 404 reaches onFailure as IOException("HTTP 404"), and
                            // the body read above is dropped.
                            callback.onFailure(call, new IOException("HTTP " + code), 0);
                        }
                    }
                });
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Posts to the main looper through a fresh Handler, so the callback runs later on the UI
        // thread, after this network-thread method has returned.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
