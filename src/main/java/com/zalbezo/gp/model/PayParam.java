package com.zalbezo.gp.model;

/**
 * What the game passes to a payment.
 */
public class PayParam {
    public String serverId;
    public String roleid;
    public String sdkuid;
    public String product;
    public String amount;
    public String googleSku;
    public String cpOrderId;
    public String ctext;

    /** The fields a payment cannot go without (as GooglePayManager.startPurchase checks them). */
    public boolean checkParam() {
        return !isEmpty(serverId) && !isEmpty(roleid) && !isEmpty(sdkuid) && !isEmpty(amount) && !isEmpty(cpOrderId);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
