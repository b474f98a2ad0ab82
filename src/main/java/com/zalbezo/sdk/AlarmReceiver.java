/*
 * Forwards each alarm broadcast to LongRunningService, passing on its desc entry.
 */
package com.zalbezo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * AlarmReceiver 接收闹钟广播，并启动 LongRunningService 发送通知
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "____UNITY_TAG";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "AlarmReceiver.onReceive run");
        // 接收到了 Alarm 广播后开启 service;
        Intent i = new Intent(context, LongRunningService.class);
        // The desc extra is only missing if the alarm was armed without one; the service then
        // treats it as "null".
        if(intent.hasExtra("desc"))
	 		i.putExtra("desc", intent.getStringExtra("desc"));
		// The value is never read; the extra's presence makes the service treat this start as a
		// fired alarm.
		i.putExtra("next_alarm","next");
        context.startService(i);
    }

}
