/*
 * Reports payment outcomes and passes a PayCallback for both success and failure.
 */
package com.selrelor.sdk.domain;

public interface OnPayListener {
    void onPaySuccess(PayCallback callback);
    void onPayFail(PayCallback callback);
}
