/*
 * Builds a share message for the loaded product and opens the share dialog with it and the cached
 * path of the product's first picture.
 */
package com.brivovo.business.activity.product;

import android.view.View;

import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.DialogHelper;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

final class ShareClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	ShareClickListener(final ProductDetailActivity productDetailActivity) {
		activity = productDetailActivity;
	}

	public final void onClick(final View view) {
		if (!activity.dataLoaded)
			return;
		// The download link is AppConfig.shareUrlFormat with the shopid string resource filled in.
		final String url = String.format(AppConfig.shareUrlFormat,
				activity.getString(R.string.shopid));
		final StringBuilder sb = new StringBuilder();
		sb.append(activity.productDetail.originPrice);
		sb.append('，');
		String pricePart;
		// The price phrase appears only when canAddToCart is set. For example, an originPrice of
		// 25 gives "只需￥25，", and otherwise the phrase is empty.
		if (activity.canAddToCart) {
			pricePart = "只需￥".concat(sb.toString());
		} else {
			pricePart = "";
		}
		final String content = "我在"
				+ activity.getResources().getString(R.string.app_name)
				+ "的手机客户端上看到了" + activity.productDetail.title + "，"
				+ pricePart + "大家也来看看吧。下载链接是" + url;

		String imagePath;
		if ((activity.productDetail.pictures != null)
				&& (activity.productDetail.pictures.size() > 0)) {
			imagePath = ImageLoader.getCachePath((String) activity.productDetail.pictures
					.get(0));
		} else {
			// Without pictures, an empty path is passed to the dialog.
			imagePath = "";
		}
		DialogHelper.showShareDialog(activity.self, false,
				content, imagePath);
	}
}
