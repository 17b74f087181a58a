/*
 * Dialog button handler on the property screen. It sets the global AppUtils.lastStatus to 1, opens
 * the main tab and closes the screen with result code 15.
 */
package com.brivovo.business.activity.shopcart;

import android.content.Intent;

import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.DialogClickListener;

final class GoToCartListener implements DialogClickListener {
	final SelectPropertyActivity activity;
	
	GoToCartListener(SelectPropertyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick() {
		// Sets lastStatus to 1 first. This and the broadcast name are all that separate it from
		// ContinueShoppingListener.
		AppUtils.lastStatus = 1;
		Intent intent = new Intent(activity.self, MainTabFragment.class);
		activity.startActivity(intent);
		// The result is set before finish so that it reaches the activity that started this one.
		activity.setResult(15);
		activity.finish();
		activity.sendBroadcast(new Intent("fromProductProperty1"));
	}
}
