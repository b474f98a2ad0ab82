/*
 * Parses the raw map an Alipay auth call returns into three strings. resultStatus is copied as is.
 * The result text is split on & into key=value pairs, and result_code and auth_code are taken from
 * them. A null map leaves all three fields null, and a missing result leaves both codes null.
 */
package com.zalbezo.gp.alipay;

import java.util.Map;

/**
 * The answer of an Alipay auth: resultStatus, and in "result" the &-joined key=value pairs
 * result_code and auth_code (values in quotes, dropped when removeBrackets).
 */
public class AlipayAuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // For result_code="200"&auth_code="abc" with removeBrackets, this gives resultCode 200 and
        // authCode abc. The value starts after the first '=', pairs without '=' are skipped, other
        // keys are ignored, and a repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
