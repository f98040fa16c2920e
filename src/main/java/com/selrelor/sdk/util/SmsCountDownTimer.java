/*
 * Runs a 60-second countdown on a TextView, such as a resend-code button: the view shows the
 * remaining seconds and can't be clicked until the timer finishes.
 */
package com.selrelor.sdk.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCountDownTimer extends CountDownTimer {

	public final TextView countdownView;

	public SmsCountDownTimer(TextView smsCountdownView) {
		// Total of 60000 ms with a tick every 1000 ms; the caller still has to call start().
		super(60000, 1000);
		countdownView = smsCountdownView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		countdownView.setClickable(false);
		// Integer division rounds down; for example, 59500 ms left shows as 59.
		countdownView.setText("剩余" + millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		countdownView.setText("重新获取");
		countdownView.setClickable(true);
	}

}
