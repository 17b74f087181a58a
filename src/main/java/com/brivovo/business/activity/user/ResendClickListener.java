/*
 * Restarts the resend countdown at 60 seconds and asks the screen to send a new code. Any
 * exception is printed rather than passed on to the click dispatcher.
 */
package com.brivovo.business.activity.user;

import android.view.View;

// 重发验证码按钮
final class ResendClickListener implements View.OnClickListener {
	final ResendCountdownTask countdownTask;

	ResendClickListener(ResendCountdownTask countdownTask) {
		this.countdownTask = countdownTask;
	}

	@Override
	public final void onClick(View v) {
		try {
			countdownTask.activity.secondsLeft = 60;
			countdownTask.activity.tickCountdown();
			countdownTask.activity.resendCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
