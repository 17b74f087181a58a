/*
 * Handles the shopInfo answer for AboutUsActivity. Status 2 adds the empty-state view built with
 * argument 1 and hides the image. Any other status parses the body as JSON and copies
 * data.shopImage and data.shopInformation into the activity when present. It then loads the image
 * from imageBaseUrl plus shopImage, and the HTML into the WebView.
 */
package com.brivovo.business.activity.more;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.EmptyStateViewFactory;

//class for AboutUsActivity
final class ShopInfoCallback implements ApiCallback {
	final AboutUsActivity activity;
	ShopInfoCallback(AboutUsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResult(int status, String response) {
		if (status == 2) {
			activity.aboutLayout.addView(EmptyStateViewFactory.createEmptyView(activity,1));
			activity.imageView.setVisibility(View.GONE);
		} else {
			try {
				JSONObject result = new JSONObject(response);
				JSONObject data = null;
				// Missing or null keys leave the activity's fields as they were.
				if (!result.isNull("data")) {
					data = result.getJSONObject("data");
					if (!data.isNull("shopImage")) {
						activity.shopImage = data.getString("shopImage");
					}
					if (!data.isNull("shopInformation")) {
						activity.shopInformation = data.getString("shopInformation");
					}
				}
				//load image
				activity.imageView.setTag(AppConfig.imageBaseUrl + activity.shopImage);
				activity.imageLoader.loadImage(AppConfig.imageBaseUrl + activity.shopImage,activity.imageView);						
				//load webview
				activity.contentView.loadDataWithBaseURL(null, activity.shopInformation,"text/html", "utf-8", null);
				
			} catch (JSONException e) {
				// Every JSONException arises before the loads, so a body that fails to parse
				// leaves both views unloaded.
				e.printStackTrace();
			}
		}
	}
}
