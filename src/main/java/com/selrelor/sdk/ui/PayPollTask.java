/*
 * Runnable that PayPage posts to ask the server whether its current order is paid; a
 * PayQueryCallback then decides whether this task runs again.
 */
package com.selrelor.sdk.ui;

import com.selrelor.sdk.util.SdkApi;

public class PayPollTask implements Runnable {
    public final PayPage payPage;
    public final boolean abortOnFail;
    public final DialogBuilder dialog;

    public PayPollTask(PayPage payPage, boolean abortOnFail, DialogBuilder dialog) {
        this.payPage = payPage;
        this.abortOnFail = abortOnFail;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SdkApi.getInstance().checkPaySuccess(payPage.getOrderId(), new PayQueryCallback(this));
    }


}
