/*
 * Handles the QR code response for MoreFragment. It always hides the loading indicator first, and
 * on success it stores the parsed QR info in the fragment and loads its image into qrcImage.
 */
package com.brivovo.business.activity.more;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.parser.QrCodeParser;

final class QrCodeCallback implements ApiCallback {
	final MoreFragment fragment;

	QrCodeCallback(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onResult(int resultType, String result) {
		AppUtils.dismissLoading();// 取消进度条
		// Only resultType 1 is handled; any other result type ends once the loading indicator is
		// hidden.
		if (resultType == 1) {
			if (result.contains("\"code\":100")) {
				QrCodeParser qrCodeParser = new QrCodeParser(result);
				fragment.qrCodeInfo = qrCodeParser.getQrCode();
				if ((fragment.qrCodeInfo != null)
						&& (fragment.qrCodeInfo.imgUrl != null)) {
					String imageUrl = AppConfig.imageBaseUrl
							+ fragment.qrCodeInfo.imgUrl;
					fragment.qrcImage.setTag(imageUrl);
					fragment.imageLoader.loadImage(imageUrl, fragment.qrcImage);
				}
			} else {
				AppUtils.showJsonMessage(fragment.activity, result);
			}
		}
	}
}
