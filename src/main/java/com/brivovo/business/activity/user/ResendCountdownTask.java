/*
 * Drives the resend button's countdown by reposting the screen's countdown task on its handler
 * once per second. While secondsLeft is positive, it keeps the button disabled and shows the
 * remaining seconds. At zero it re-enables the button, attaches a ResendClickListener and removes
 * pending repeats.
 */
package com.brivovo.business.activity.user;

import android.graphics.Color;

final class ResendCountdownTask implements Runnable {
	final GetBackPassword2 activity;

	ResendCountdownTask(GetBackPassword2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			if (activity.secondsLeft > 0) {
				// 重发按钮暂时不能点
				activity.repeatButton.setEnabled(false);
				activity.repeatButton.setClickable(false);
				activity.repeatButton.setTextColor(Color.GRAY);
				activity.repeatButton.setText("重发 ("
						+ activity.secondsLeft + "″)");
				activity.handler.postDelayed(activity.countdownTask, 1000);
				activity.secondsLeft--;
			} else {
				// 倒计时结束，重发按钮可以点击了
				activity.repeatButton.setEnabled(true);
				activity.repeatButton.setClickable(true);
				activity.repeatButton.setTextColor(Color.BLACK);
				activity.repeatButton.setText("重发验证码");
				activity.repeatButton.setOnClickListener(new ResendClickListener(this));
				activity.handler.removeCallbacks(activity.countdownTask);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
