/*
 * Fills the fragment's function grid from the function list reply: the parsed list is stored in
 * items and, when not null, wrapped in a new ProductAdapter that is set on extraGrid.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.adapter.ProductAdapter;
import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.parser.FunctionListParser;

final class MyselfListCallback implements ApiCallback {

	private final MyselfFragment fragment;

	MyselfListCallback(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int responseCode, String json) {
		// Only responseCode 2 is skipped; every other code has its json parsed.
		if (responseCode == 2) {
			return;
		}
		FunctionListParser parser = new FunctionListParser(json);
		fragment.items = parser.getFunctions();
		// A null list keeps the old adapter on screen while items becomes null, so grid taps are
		// then ignored.
		if (fragment.items != null) {
			fragment.adapter = new ProductAdapter(fragment.items,
					fragment.activity);
			fragment.extraGrid.setAdapter(fragment.adapter);
		}
	}
}
