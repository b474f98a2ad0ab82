/*
 * Sends debug, error, info and verbose messages to android.util.Log under the single tag
 * ZalbezoSDK, so one logcat filter shows them all.
 */
package com.zalbezo.gp.utils;

import android.util.Log;

/**
 * des:日志工具, 统一tag
 */
public class LogUtil {
    private static final String TAG = "ZalbezoSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
