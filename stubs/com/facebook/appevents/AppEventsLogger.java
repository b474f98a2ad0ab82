package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's AppEventsLogger (Facebook analytics is not rebuilt here): logs the activation. */
public class AppEventsLogger {

    public static void activateApp(Context context) {
        Log.d("AppEventsLogger", "activateApp " + context.getPackageName());
    }
}
