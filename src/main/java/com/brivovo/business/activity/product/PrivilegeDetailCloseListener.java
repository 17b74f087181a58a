/*
 * Click listener that finishes the privilege detail activity passed to its constructor, closing
 * that screen on every tap.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

final class PrivilegeDetailCloseListener implements OnClickListener {

	private final PrivilegeDetailActivity activity;

	PrivilegeDetailCloseListener(PrivilegeDetailActivity privilegeDetail) {
		activity = privilegeDetail;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
