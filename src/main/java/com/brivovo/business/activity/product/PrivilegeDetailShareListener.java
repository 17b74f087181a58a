/*
 * On click, asks the privilege detail activity's self reference to show sharing, passing a
 * callback that reaches the activity through this listener.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.view.View.OnClickListener;

final class PrivilegeDetailShareListener implements OnClickListener {

	final PrivilegeDetailActivity activity;

	PrivilegeDetailShareListener(PrivilegeDetailActivity privilegeDetail) {
		activity = privilegeDetail;
	}
	
	@Override
	public void onClick(View v) {
		activity.self.showShare(new ShareContentCallback(this));
	}
}
