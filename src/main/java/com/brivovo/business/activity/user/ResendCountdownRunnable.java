/*
 * Drives the resend button's countdown on BindPhone2. While secondsLeft is positive, it disables
 * the button, shows the seconds left and reposts countdownRunnable one second later. At zero it
 * re-enables the button and attaches BindCodeResendClickListener.
 */
package com.brivovo.business.activity.user;

import android.graphics.Color;

final class ResendCountdownRunnable implements Runnable {
    final BindPhone2 activity;

    ResendCountdownRunnable(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (activity.secondsLeft > 0) {
                activity.resendButton.setClickable(false);
                activity.resendButton.setTextColor(Color.GRAY);
                activity.resendButton.setText("重发 (" + activity.secondsLeft + "″)");
                // The repost comes before the decrement: with secondsLeft at 3, the label reads 3,
                // 2, 1 about a second apart, then the button resets.
                activity.handler.postDelayed(activity.countdownRunnable, 1000);
                activity.secondsLeft--;
            } else {
                activity.resendButton.setClickable(true);
                activity.resendButton.setTextColor(Color.BLACK);
                activity.resendButton.setText("重发验证码");
                activity.resendButton.setOnClickListener(new BindCodeResendClickListener(this));
                activity.handler.removeCallbacks(activity.countdownRunnable);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
