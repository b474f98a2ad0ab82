/*
 * Wraps the Play Store's in-app billing service for "inapp" items. startSetup binds the service
 * and reports whether billing API version 3 is supported; after that, queryInventoryAsync,
 * launchPurchaseFlow and consumeAsync all use the bound service field. Inventory and consume calls
 * run on a new thread and post their BillingResult back through a main-looper Handler. A purchase
 * takes two steps: launchPurchaseFlow stores the request code and listener, and the host activity
 * must pass its onActivityResult to handleActivityResult, which gives the listener the parsed
 * Purchase once. dispose unbinds the service and clears this shared state.
 */
package com.zalbezo.gp.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * In-app billing helper (IabHelper style) over the Play Store's IInAppBillingService, API 3, "inapp" items.
 * It does not check purchase signatures: GooglePayManager has the game server verify them.
 * Listeners are called on the main thread.
 */
public class BillingHelper {
    /**
     * The store's success code. BillingResult.isSuccess compares against it, so every other code
     * counts as failure, including the negative helper codes below.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * The negative codes are the helper's own and stay apart from the store's non-negative codes,
     * so a caller can tell a local failure (remote exception, bad JSON, failed intent send,
     * cancel) from an answer given by the store.
     */
    private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    /**
     * Public so that callers can tell a user cancel apart from other purchase failures.
     */
    public static final int IABHELPER_USER_CANCELLED = -1005;
    private static final int IABHELPER_UNKNOWN_ERROR = -1008;

    private static final String ITEM_TYPE_INAPP = "inapp";

    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inv);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase info);
    }

    public interface ConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    private Context context;
    private IInAppBillingService service;
    private ServiceConnection serviceConn;
    /**
     * Handler on the main looper; the worker threads post their listener calls through it, so
     * listeners always run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * requestCode and purchaseListener are set only when a buy intent is sent, and
     * handleActivityResult reads them once. A second launch before the result comes back replaces
     * both.
     */
    private int requestCode;
    private PurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext(); // signatures are checked by the server, not with the key
    }

    /**
     * Null until onServiceConnected runs, and null again after a disconnect or dispose.
     */
    public IInAppBillingService getService() {
        return service;
    }

    public void startSetup(final SetupFinishedListener listener) {
        // The connection callback runs after bindService has returned, so setup finishes
        // asynchronously. On a successful bind the listener is told from onServiceConnected; on a
        // failed bind it is told directly below.
        serviceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    // 3 is the billing API version this helper speaks, and every store call below
                    // passes it as well.
                    response = service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = IABHELPER_REMOTE_EXCEPTION;
                }
                // A non-zero store response passes through as the result code, for example 3 when
                // billing is unavailable.
                listener.onSetupFinished(new BillingResult(response, response == BILLING_RESPONSE_RESULT_OK
                        ? "Setup successful." : "Billing v3 not supported"));
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // bindService returns false when no Play Store billing service matches the intent.
        // Clearing serviceConn then keeps dispose from unbinding a connection that was never made.
        if (!context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE)) {
            serviceConn = null;
            listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public void dispose() {
        if (serviceConn != null) {
            context.unbindService(serviceConn);
        }
        serviceConn = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * The service calls are kept off the main thread. The listener always receives the inventory,
     * even on failure, and it then holds whatever pages were read before the error.
     */
    public void queryInventoryAsync(final InventoryListener listener) {
        new Thread() {
            @Override
            public void run() {
                final Inventory inv = new Inventory();
                BillingResult result;
                try {
                    int response = queryPurchases(inv);
                    result = new BillingResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Inventory refresh successful." : "Error refreshing inventory (querying owned items).");
                } catch (RemoteException e) {
                    result = new BillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new BillingResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                final BillingResult finalResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inv);
                    }
                });
            }
        }.start();
    }

    private int queryPurchases(Inventory inv) throws RemoteException, JSONException {
        // The store returns owned items in pages. A null token asks for the first page, and each
        // reply's INAPP_CONTINUATION_TOKEN asks for the next, until the token is null or empty.
        String continueToken = null;
        do {
            Bundle owned = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
            int response = owned.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                // Returning early stops the paging, and purchases already added stay in inv.
                return response;
            }
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The data list and the signature list are parallel: entry i of each belongs to the
            // same purchase.
            for (int i = 0; i < data.size(); i++) {
                inv.addPurchase(new Purchase(data.get(i), signatures.get(i)));
            }
            continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (continueToken != null && !continueToken.isEmpty());
        return BILLING_RESPONSE_RESULT_OK;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener) {
        BillingResult result;
        try {
            // The developer payload is empty; the buy intent is for one "inapp" sku.
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                result = new BillingResult(response, "Unable to buy item");
            } else {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // Stored before the intent starts, so handleActivityResult can match the result
                // that comes back to the activity.
                this.requestCode = requestCode;
                this.purchaseListener = listener;
                // Returns right after sending the intent; the outcome arrives later through
                // handleActivityResult, not here.
                act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
        } catch (IntentSender.SendIntentException e) {
            result = new BillingResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            result = new BillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        }
        // Every failure before the buy screen opens is reported synchronously, with a null
        // purchase.
        listener.onPurchaseFinished(result, null);
    }

    /** Hands the Play Store's buy result to the purchase listener; false when it is not our request. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or one that arrives with no purchase pending, is not
        // this helper's, and false leaves it to the caller.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        PurchaseFinishedListener listener = purchaseListener;
        // Cleared before the call, so one buy result reaches the listener only once, even if the
        // listener starts another purchase.
        purchaseListener = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(new BillingResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onPurchaseFinished(new BillingResult(IABHELPER_UNKNOWN_ERROR, "Unknown purchase response."), null);
        } else if (data.getIntExtra("RESPONSE_CODE", 0) != BILLING_RESPONSE_RESULT_OK) {
            listener.onPurchaseFinished(new BillingResult(data.getIntExtra("RESPONSE_CODE", 0),
                    "Problem purchasing item."), null);
        } else {
            try {
                // A purchase JSON that does not parse becomes IABHELPER_BAD_RESPONSE instead of an
                // exception thrown out of the activity's result callback.
                Purchase purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
                        data.getStringExtra("INAPP_DATA_SIGNATURE"));
                listener.onPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } catch (JSONException e) {
                listener.onPurchaseFinished(new BillingResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        }
        // True for every matched request, whatever the outcome was.
        return true;
    }

    public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
        new Thread() {
            @Override
            public void run() {
                BillingResult result;
                try {
                    // Consuming by the purchase token takes the item off the store's owned list,
                    // so the same sku can be bought again.
                    int response = service.consumePurchase(3, context.getPackageName(), purchase.getToken());
                    result = new BillingResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
                } catch (RemoteException e) {
                    result = new BillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
                }
                final BillingResult finalResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }.start();
    }
}
