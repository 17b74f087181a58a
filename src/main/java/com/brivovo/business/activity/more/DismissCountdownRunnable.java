/*
 * Sends an empty message with what set to 1 to the MoreFragment handler, which it reaches through
 * the owning DismissCountdownTask.
 */
package com.brivovo.business.activity.more;

/**
 * 倒计时runnable
 */
final class DismissCountdownRunnable implements Runnable {
	final DismissCountdownTask task;

	DismissCountdownRunnable(DismissCountdownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.fragment.handler.sendEmptyMessage(1);
	}
}
