package com.brivovo.business.activity.product;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

/**
 * Handles the response to the add-to-favourites request.
 */
final class AddCollectionCallback implements ApiCallback {
	final CollectionClickListener listener;

	AddCollectionCallback(final CollectionClickListener listener) {
		this.listener = listener;
	}

	public final void onResult(final int resultCode,
			final String json) {
		// resultCode 1 means a body arrived. Success is "code":100 found in the raw text, and any
		// other body is shown as a toast.
		if (resultCode == 1) {
			if (json.contains("\"code\":100")) {
				AppUtils.showShortToast(listener.activity.self, "添加收藏成功");
				listener.activity.collected = true;
				listener.activity.dataChanged = true;
				listener.activity.updateCollectButton();
				return;
			}
			AppUtils.showToast(json, listener.activity.self);
			return;
		}
		AppUtils.showShortToast(listener.activity.self, "添加收藏失败");
	}
}
