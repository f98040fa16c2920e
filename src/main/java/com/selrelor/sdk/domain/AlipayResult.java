package com.selrelor.sdk.domain;

import java.util.Map;

/**
 * The answer map of an Alipay payV2 call; "9000" in resultStatus means paid.
 */
public class AlipayResult {

    private String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
