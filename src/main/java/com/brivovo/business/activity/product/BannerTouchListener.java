package com.brivovo.business.activity.product;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
	final ProductFragment fragment;

	BannerTouchListener(final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	public final boolean onTouch(final View view, final MotionEvent motionEvent) {
		// Auto-scroll is held back while the banner is pressed or dragged
		switch (motionEvent.getAction()) {
		// Down and move pause auto-scroll. Up and every other action, including cancel, resume
		// it. Returning false leaves the touch to the pager.
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.fragment.autoScrollEnabled = false;
			return false;
		case MotionEvent.ACTION_UP:
			this.fragment.autoScrollEnabled = true;
			return false;
		default:
			this.fragment.autoScrollEnabled = true;
			return false;
		}
	}
}
