/*
 * Answers billing calls from in-memory maps. Unlike the Play Store, every purchase it returns has
 * an empty signature, where the real service signs each purchase json.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Play Store's billing service (what binding action
 * com.android.vending.billing.InAppBillingService.BIND in package com.android.vending reaches).
 * It owns nothing and sells nothing: a buy ends cancelled. Only a test's own call gives it a
 * product (addProduct) or a purchase (givePurchase). No key is made: purchases carry no signature.
 */
public class PlayStoreBillingService extends IInAppBillingService.Stub {
    private final Context context;
    private final Map<String, String> prices = new LinkedHashMap<String, String>();
    private final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();

    public PlayStoreBillingService(Context context) {
        this.context = context;
    }

    /** A test's own call: the store lists this product at this price. */
    public synchronized void addProduct(String sku, String price) {
        prices.put(sku, price);
    }

    /** A test's own call: the user now owns sku; returns what the buy screen hands back (RESULT_OK). */
    public synchronized Intent givePurchase(String sku, String orderId) throws JSONException {
        JSONObject purchase = new JSONObject();
        purchase.put("orderId", orderId);
        purchase.put("packageName", context.getPackageName());
        purchase.put("productId", sku);
        purchase.put("purchaseTime", System.currentTimeMillis());
        purchase.put("purchaseState", 0);
        purchase.put("purchaseToken", "token." + orderId);
        owned.put(sku, purchase);
        Intent data = new Intent();
        data.putExtra("RESPONSE_CODE", 0);
        data.putExtra("INAPP_PURCHASE_DATA", purchase.toString());
        data.putExtra("INAPP_DATA_SIGNATURE", "");
        return data;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Only "inapp" gets 0 here; the Play Store's service also answers 0 for "subs" on devices
        // that support subscriptions.
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (prices.containsKey(sku)) {
                details.add("{\"productId\":" + JSONObject.quote(sku) + ",\"type\":\"inapp\",\"price\":"
                        + JSONObject.quote(prices.get(sku)) + "}");
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (owned.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", 7); // item already owned
            return answer;
        }
        Intent buy = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("sku", sku).putExtra("developerPayload", developerPayload);
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /**
     * The type and continuation token are ignored: every owned item comes in one answer with no
     * INAPP_CONTINUATION_TOKEN, while the Play Store pages long lists.
     */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (Map.Entry<String, JSONObject> e : owned.entrySet()) {
            skus.add(e.getKey());
            data.add(e.getValue().toString());
            signatures.add("");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, JSONObject> e : owned.entrySet()) {
            if (e.getValue().optString("purchaseToken").equals(purchaseToken)) {
                owned.remove(e.getKey());
                return 0;
            }
        }
        return 8; // item not owned
    }
}
