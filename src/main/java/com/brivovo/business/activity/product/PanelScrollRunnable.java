/*
 * Drives repeated scroll steps for the activity of DetailPanelToggleListener by posting the same
 * scrollRunnable to that activity's handler from a worker thread.
 */
package com.brivovo.business.activity.product;

/**
 * Runs off the UI thread. It only posts to handler, so each scroll step runs on that handler's
 * looper.
 */
final class PanelScrollRunnable implements Runnable {
	final DetailPanelToggleListener parent;

	PanelScrollRunnable(final DetailPanelToggleListener detailPanelToggleListener) {
		parent = detailPanelToggleListener;
	}

	public final void run() {
		// Post the scroll step 20 times, 10 ms apart
		for (int i = 0;; ++i) {
			// The loop ends only through this return, after the twentieth post.
			if (i >= 20)
				return;
			parent.activity.handler.post(parent.activity.scrollRunnable);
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
