package com.brivovo.business.activity.more;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.parser.QrCodeParser;

final class ShopInfoCallback2 implements ApiCallback {
	final MoreFragment fragment;

	ShopInfoCallback2(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onResult(int resultType, String result) {
		AppUtils.dismissLoading();// 取消进度条
		if (resultType == 1) {
			if (result.contains("\"code\":100")) {
				QrCodeParser qrCodeParser = new QrCodeParser(result);
				fragment.updateInfo = qrCodeParser.getQrCode();
				if ((fragment.updateInfo != null)
						&& (fragment.updateInfo.imgUrl != null)) {
					String imageUrl = AppConfig.imageBaseUrl
							+ fragment.updateInfo.imgUrl;
					fragment.qrcImage.setTag(imageUrl);
					fragment.imageLoader.loadImage(imageUrl, fragment.qrcImage);
				}
			} else {
				AppUtils.showJsonMessage(fragment.activity, result);
			}
		}
	}
}
