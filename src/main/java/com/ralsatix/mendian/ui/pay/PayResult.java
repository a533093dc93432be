/*
 * Parses the string returned by Alipay's pay call, e.g. "resultStatus={9000};memo={};result={}",
 * and keeps 9000.
 */
package com.ralsatix.mendian.ui.pay;

import android.text.TextUtils;

/**
 * 支付宝 PayTask.pay 的返回：形如 resultStatus={9000};memo={...};result={...}，取出 resultStatus
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Null or empty input, or no resultStatus part, leaves the status null.
        for (String part : rawResult.split(";")) {
            int brace = part.indexOf("={");
            if (brace > 0 && part.endsWith("}") && "resultStatus".equals(part.substring(0, brace).trim())) {
                resultStatus = part.substring(brace + 2, part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
