/*
 * Debounces clicks with static state shared by every caller: the time of the last click and its
 * view id. A click within 1000 ms of the previous one counts as fast.
 */
package com.zalbezo.gp.utils;

import android.os.SystemClock;

/**
 * des:防止重复点击
 */
public class ClickUtil {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starting at -1000 makes the first call not fast, since elapsedRealtime minus -1000 is at
     * least 1000.
     */
    private static long lastClickTime = -MIN_INTERVAL;
    private static int lastViewId;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static synchronized boolean isFastClick(int viewId) {
        boolean fast = viewId == lastViewId && SystemClock.elapsedRealtime() - lastClickTime < MIN_INTERVAL;
        lastViewId = viewId;
        isFastClick();
        return fast;
    }
}
