package com.zalbezo.gp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Restores a player's orders in the background: runs PurchaseManager on the ids it is started with
 * (PurchaseManager.startConsumeService).
 */
public class EYOUService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service runs PurchaseManager only when it has an intent; extras that are missing
        // reach restorePurchases as null.
        if (intent != null) {
            new PurchaseManager(this).restorePurchases(intent.getStringExtra("uid"), intent.getStringExtra("lnid"),
                    intent.getStringExtra("serverid"), intent.getStringExtra("cText"));
        }
        // The service is not restarted after its process is killed, so a restore runs again only
        // when the service is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
