/*
 * Drives the update dialog's countdown: each what 1 message lowers countdown. Once it is zero, the
 * timer and countdownTask are cancelled and a showing dialog is dismissed, so
 * startDismissCountdown must have run first.
 */
package com.brivovo.business.activity.more;

import android.os.Handler;
import android.os.Message;

final class MoreHandler extends Handler {
	final MoreFragment fragment;

	MoreHandler(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (this.fragment.countdown <= 0) {
				this.fragment.timer.cancel();
				this.fragment.countdownTask.cancel();
				if ((this.fragment.updateDialog != null)
						&& (this.fragment.updateDialog.isShowing())) {
					this.fragment.updateDialog.dismiss();
				}
			} else {
				this.fragment.countdown--;
			}
			break;
		}

		super.handleMessage(msg);
	}
}
