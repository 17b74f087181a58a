/*
 * Holds setup steps shared by several test classes: writing every pay option flag as true, and
 * opening the main screen on a chosen tab.
 */
package com.brivovo.business.activity.pay;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.PreferenceUtils;

/** Steps shared by the cart, checkout and order tests. */
public final class ShopSteps {

	/** The pay options the update check saves from the stub server's app config. */
	public static void savePayOptions(Context context) {
		// Each of the five flags is stored as Boolean.TRUE; none is left unset.
		for (String key : new String[] { "can_wappay", "can_embed", "can_comepay", "can_return", "can_pay_on_delivery" })
			PreferenceUtils.save(context, key, Boolean.TRUE);
	}

	/** The main screen on the given tab (2 cart, 3 myself). */
	public static MainTabFragment mainTab(int tab) {
		MainTabFragment main = TestSupport.open(MainTabFragment.class, null);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		// settle lets the chosen tab's fragment be created before callers look it up by tag.
		TestSupport.settle();
		return main;
	}
}
