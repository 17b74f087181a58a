/*
 * Click handler for one gallery image on the deal screen. Taps that ClickThrottle reports as too
 * fast are ignored, and an image still showing the default only logs an error. Otherwise the image
 * path is taken from the view's tag and FullScreenImageActivity is opened with it.
 */
package com.brivovo.business.activity.tuan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.FullScreenImageActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.ClickThrottle;

final class ImageClickListener implements View.OnClickListener {
	final TuanDetailActivity activity;
	private final ImageView imageView;

	ImageClickListener(TuanDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View v) {
		if (ClickThrottle.isFastClick()) {
			return;
		}
		if (AppUtils.isImageDefault(activity, imageView)) {
			Logger.logError(TuanDetailActivity.TAG,"图片不存在");
		} else {
			Intent intent = new Intent(activity, FullScreenImageActivity.class);
			// Relies on the tag holding the image path, which TuanDetailActivity set when it built
			// the page.
			intent.putExtra("imagePath", imageView.getTag().toString());
			activity.startActivity(intent);
		}
	}

}
