/*
 * Parses a Play Store purchase json once in the constructor, keeping the raw text and signature
 * alongside the fields the code reads.
 */
package com.zalbezo.gp.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Play Store in-app purchase: the purchase data json the store returns and its signature.
 */
public class Purchase {
    private String orderId;
    private String sku;
    private int purchaseState;
    private String token;
    private String originalJson;
    private String signature;

    /**
     * Throws JSONException when the text is not a JSON object; missing string fields become "".
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        orderId = o.optString("orderId");
        sku = o.optString("productId");
        // A missing purchaseState reads as 0.
        purchaseState = o.optInt("purchaseState");
        // Prefers "token" and falls back to "purchaseToken", the key the Play Store uses; with
        // neither present, token is "".
        token = o.optString("token", o.optString("purchaseToken"));
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
