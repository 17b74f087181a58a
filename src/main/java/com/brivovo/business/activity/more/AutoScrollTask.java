package com.brivovo.business.activity.more;

import java.util.TimerTask;

final class AutoScrollTask extends TimerTask {
	final MoreFragment fragment;

	AutoScrollTask(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void run() {
		fragment.handler.post(new AutoScrollRunnable(this));
	}
}
