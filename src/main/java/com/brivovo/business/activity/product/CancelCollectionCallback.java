package com.brivovo.business.activity.product;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

/**
 * Handles the response to the remove-from-favourites request.
 */
final class CancelCollectionCallback implements ApiCallback {
	final CollectionClickListener collectionCallback;

	CancelCollectionCallback(
			final CollectionClickListener collectionCallback) {
		this.collectionCallback = collectionCallback;
	}

	public final void onResult(final int paramInt,
			final String paramString) {
		// paramInt 1 means a body arrived. Success is "code":100 found in the raw text, and any
		// other body is shown as a toast.
		if (paramInt == 1) {
			if (paramString.contains("\"code\":100")) {
				AppUtils.showShortToast(collectionCallback.activity.self, "取消收藏成功");
				collectionCallback.activity.collected = false;
				collectionCallback.activity.dataChanged = true;
				collectionCallback.activity.updateCollectButton();
				return;
			}
			AppUtils.showToast(paramString, collectionCallback.activity.self);
			return;
		}
		AppUtils.showShortToast(collectionCallback.activity.self, "取消收藏失败");
	}
}
