/*
 * Handles one pay-status answer for PayPollTask: a paid order ends with state 1, an unpaid one is
 * retried every 2 seconds or reported as failed, and a request error fails at once.
 */
package com.selrelor.sdk.ui;

import com.selrelor.sdk.domain.Result;
import com.selrelor.sdk.util.Logger;
import com.selrelor.sdk.util.ResultCallback;

public class PayQueryCallback extends ResultCallback<Result> {
    public final PayPollTask pollTask;

    public PayQueryCallback(PayPollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public void onSuccess(Result result) {
        int state;
        String msg;
        if (result.getZ() == 1) {
            state = 1;
            pollTask.payPage.handler.removeCallbacks(pollTask.payPage.pollTask);
            msg = result.getC();
        } else {
            if (pollTask.abortOnFail) {
                pollTask.dialog.dismiss();
                state = -111;
                pollTask.payPage.handler.removeCallbacks(pollTask.payPage.pollTask);
                pollTask.payPage.onPayResult(state, "未完成支付");
                return;
            }
            // Post-increment: answers seen with counts 0, 1 and 2 retry, and the fourth unpaid
            // answer (count 3 > 2) gives up with -11, about 6 seconds after the first.
            if (pollTask.payPage.pollCount++ > 2) {
                pollTask.dialog.dismiss();
                state = -11;
                pollTask.payPage.handler.removeCallbacks(pollTask.payPage.pollTask);
                msg = result.getC();
            } else {
                pollTask.payPage.handler.postDelayed(pollTask.payPage.pollTask, 2000);
                return;
            }
        }
        pollTask.payPage.onPayResult(state, msg);

    }

    @Override
    public void onFailure(Exception e) {
        // A request error stops polling right away with -11 instead of retrying.
        pollTask.dialog.dismiss();
        pollTask.payPage.handler.removeCallbacks(pollTask.payPage.pollTask);
        Logger.msg(e.getLocalizedMessage());
        pollTask.payPage.onPayResult(-11, "支付失败");
    }
}
