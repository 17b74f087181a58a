/*
 * Handles clicks on the resend button of the phone-binding code screen. It restarts the countdown
 * held on the activity and asks BindPhone2 for a fresh code.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 点击重发按钮之后
 * @see ResendCountdownRunnable
 */
final class BindCodeResendClickListener implements OnClickListener {
    final ResendCountdownRunnable countdown;

    BindCodeResendClickListener(ResendCountdownRunnable countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Resetting to 60 and ticking first disables the button again before a new code is
            // requested.
            countdown.activity.secondsLeft = 60;
            countdown.activity.tickCountdown();
            BindPhone2.startRequest(countdown.activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
