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
		// Action codes: 0 (down) and 2 (move) pause auto-scroll. Up and every other action,
		// including cancel, resume it. Returning false leaves the touch to the pager.
		case 0:
		case 2:
			this.fragment.visible = false;
			return false;
		case 1:
			this.fragment.visible = true;
			return false;
		default:
			this.fragment.visible = true;
			return false;
		}
	}
}
