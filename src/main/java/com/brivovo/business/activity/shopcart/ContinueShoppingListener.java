/*
 * Dialog button handler on the property screen. It opens the main tab, closes the property screen
 * with result code 15 and then sends the fromProductProperty2 broadcast.
 */
package com.brivovo.business.activity.shopcart;

import android.content.Intent;

import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.custom.DialogClickListener;

final class ContinueShoppingListener implements DialogClickListener {
	final SelectPropertyActivity activity;
	
	ContinueShoppingListener(SelectPropertyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick() {
		// Returns to the main tab with result code 15, then broadcasts fromProductProperty2 after
		// finish has been requested.
		Intent intent = new Intent(activity.self, MainTabFragment.class);
		activity.startActivity(intent);
		// setResult has to come before finish, or the caller never receives 15.
		activity.setResult(15);
		activity.finish();
		activity.sendBroadcast(new Intent("fromProductProperty2"));
	}
}
