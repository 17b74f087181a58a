/*
 * On each Timer run, this posts a DismissCountdownRunnable to the fragment's handler, which moves
 * the work off the timer thread onto the handler's looper.
 */
package com.brivovo.business.activity.more;

import java.util.TimerTask;

final class DismissCountdownTask extends TimerTask {
	final MoreFragment fragment;

	DismissCountdownTask(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void run() {
		fragment.handler.post(new DismissCountdownRunnable(this));
	}
}
