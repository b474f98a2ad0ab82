/*
 * True only for landscape; portrait, square or undefined orientation all give false.
 */
package com.zalbezo.gp.utils;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * des:屏幕方向
 */
public class OrientationUtil {

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
