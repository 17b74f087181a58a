package com.brivovo.business.activity.more;

/**
 * 自动切换runnable
 */
final class AutoScrollRunnable implements Runnable {
	final AutoScrollTask task;

	AutoScrollRunnable(AutoScrollTask rask) {
		task = rask;
	}

	@Override
	public final void run() {
		task.fragment.handler.sendEmptyMessage(1);
	}
}
