package com.brivovo.business.activity.product;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

/**
 * Handles the response to the remove-from-favourites request.
 */
final class CancelCollectionCallback implements ApiCallback {
	final CollectionClickListener listener;

	CancelCollectionCallback(
			final CollectionClickListener listener) {
		this.listener = listener;
	}

	public final void onResult(final int resultCode,
			final String json) {
		// resultCode 1 means a body arrived. Success is "code":100 found in the raw text, and any
		// other body is shown as a toast.
		if (resultCode == 1) {
			if (json.contains("\"code\":100")) {
				AppUtils.showShortToast(listener.activity.self, "取消收藏成功");
				listener.activity.collected = false;
				listener.activity.dataChanged = true;
				listener.activity.updateCollectButton();
				return;
			}
			AppUtils.showToast(json, listener.activity.self);
			return;
		}
		AppUtils.showShortToast(listener.activity.self, "取消收藏失败");
	}
}
