/*
 * Sends a text link straight to the Facebook app by pinning an ACTION_SEND intent to its package.
 * getInstance makes a new object around the given context on each call, so nothing is kept between
 * shares.
 */
package com.zalbezo.gp.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a photo link to the Facebook app with an ACTION_SEND intent (no Facebook SDK needed)
 */
public class FacebookShare {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private Context context;

    public interface ShareCallback {
        void onShared();
    }

    private FacebookShare(Context context) {
        this.context = context;
    }

    public static FacebookShare getInstance(Context context) {
        return new FacebookShare(context);
    }

    public void sharePhoto(String url, ShareCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setPackage(FACEBOOK_PACKAGE);
        // NEW_TASK lets a non-Activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("Facebook app not installed: " + e.getMessage());
            return;
        }
        // The callback fires once the intent has started, not when a post is made. When the
        // Facebook app is missing it never fires, and the failure is only logged.
        if (callback != null) {
            callback.onShared();
        }
    }
}
