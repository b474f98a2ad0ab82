package com.zalbezo.gp.utils;

/**
 * Outcome of a billing call: the Play Store's response code (0 = ok) or one of BillingHelper's own
 * (negative) codes, with a message.
 */
public class BillingResult {
    private int response;
    private String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + response + ")";
    }

    public boolean isSuccess() {
        return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }
}
