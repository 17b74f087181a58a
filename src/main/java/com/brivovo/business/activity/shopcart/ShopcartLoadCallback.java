/*
 * Takes the cart request result and always hides the loading indicator first. When status is 1 and
 * the response contains code 100, it parses the dishes and writes them to the local cart database.
 * handleLoginChange runs whatever the outcome, including on failure.
 */
package com.brivovo.business.activity.shopcart;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.DishParser;
import com.brivovo.business.region.AppDatabaseHelper;

import java.util.List;

final class ShopcartLoadCallback implements ApiCallback {
	final ShopcartFragment fragment;
	
	ShopcartLoadCallback(ShopcartFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(int status, String msg) {
		AppUtils.dismissLoading();
		if (status == 1 && msg.contains("\"code\":100")) {
			List dishes = new DishParser(msg).getDishes();
			AppDatabaseHelper dbHelper = new AppDatabaseHelper(fragment.activity);
			dbHelper.updateCartItems(dishes);
		}
		fragment.handleLoginChange();
	}
}
