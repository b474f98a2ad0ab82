/*
 * Copies resultStatus and memo out of the raw map Alipay's pay call returns; with a null map both
 * stay null, and other keys such as result are not kept.
 */
package com.zalbezo.gp.alipay;

import java.util.Map;

/**
 * The answer of Alipay's PayTask.payV2 (keys resultStatus, result, memo).
 */
public class AlipayPayResult {
    private String resultStatus;
    private String memo;

    public AlipayPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
