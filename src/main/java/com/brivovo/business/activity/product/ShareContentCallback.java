package com.brivovo.business.activity.product;

import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.DialogHelper;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.ShareCallback;
import com.brivovo.business.region.FileUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

final class ShareContentCallback implements ShareCallback{

	private final PrivilegeDetailShareListener listener;
	
	ShareContentCallback(PrivilegeDetailShareListener shareListener) {
		listener = shareListener;
	}

	@Override
	public void onShare() {

		// The share link is shareUrlFormat filled with the shop id string resource.
		String url = String.format(AppConfig.shareUrlFormat,
				listener.activity.getString(R.string.shopid));
		String content = "我在"
				+ listener.activity.getResources().getString(R.string.app_name)
				+ "的手机客户端上参加了" + listener.activity.privilegeTitle
				+ "活动，大家也来看看吧。下载链接是" + url;

		// shareImagePath carries the cached image path for sharing. If there is no path or no file on
		// disk, it is reset to null, so the dialog gets null instead of a missing path.
		listener.activity.shareImagePath = ImageLoader.getCachePath(listener.activity.imageUrl);
		if (listener.activity.shareImagePath == null || !FileUtils.fileExists(listener.activity.shareImagePath)) {
			listener.activity.shareImagePath = null;
			Logger.logError(listener.activity.TAG, "该商品详情没有图片");
		}
		DialogHelper.showShareDialog(listener.activity.self, false,
				content, listener.activity.shareImagePath);
	}
}
