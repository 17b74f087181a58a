package com.brivovo.business.activity.product;

/**
 * Runs off the UI thread. It only posts to handler, so each refresh runs on that handler's
 * looper.
 */
final class PanelRefreshRunnable implements Runnable {
	final DetailPanelToggleListener parent;

	PanelRefreshRunnable(final DetailPanelToggleListener detailPanelToggleListener) {
		parent = detailPanelToggleListener;
	}

	public final void run() {
		// Post the refresh 20 times, 10 ms apart
		for (int i = 0;; ++i) {
			if (i >= 20)
				return;
			parent.activity.handler.post(parent.activity.detailRunnable);
			try {
				// Twenty posts 10 ms apart span about 200 ms. An interrupt only cuts one pause
				// short; all 20 posts still happen.
				Thread.sleep(10L);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
