/*
 * Copies the two entries the app needs from the Alipay result map into fields and ignores every
 * other key.
 */
package com.torlalio.android.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of the Alipay SDK's PayTask.payV2. resultStatus "9000" is paid and "8000" still
 * being confirmed.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // A key that is absent from the map leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
