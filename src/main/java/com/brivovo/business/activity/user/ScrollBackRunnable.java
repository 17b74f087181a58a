/*
 * Scrolls the fragment's scroll view back toward the top by one default text height in pixels,
 * using a negative y offset.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.AppUtils;

final class ScrollBackRunnable implements Runnable {

	private final MyselfFragment fragment;

	ScrollBackRunnable(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.scrollView.scrollBy(0,
				-AppUtils.getDefaultTextPx(fragment.activity));

	}
}
