/*
 * Builds the ad banner pages when a message arrives: one inflated view per entry in the fragment's
 * adList, each loading its image and sharing one click listener. After the last entry it wraps the
 * views in an AdPagerAdapter on bannerPager and starts an AutoScrollHandler whose first tick comes
 * after autoScrollDelay. The view list is rebuilt from scratch on every message, so banner page i
 * matches adList entry i.
 */
package com.brivovo.business.activity.product;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brivovo.business.bean.AdItem;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;

final class AdBannerHandler extends Handler {
	final ProductFragment fragment;

	AdBannerHandler(final ProductFragment productFragment) {
		fragment = productFragment;
	}

	public final void handleMessage(final Message message) {
		fragment.bannerItems = new ArrayList();
		// get(0) needs adList to hold at least one item.
		if ((fragment.adList != null)
				&& (fragment.adList.get(0) != null)) {
			for (int i = 0;; i++) {

				// Once every entry has a view, this is the only exit that sets the adapter and
				// starts auto-scroll.
				if (i >= fragment.adList.size()) {
					fragment.bannerAdapter = new AdPagerAdapter(
							fragment, fragment.bannerItems);
					fragment.bannerPager
							.setAdapter(fragment.bannerAdapter);
					fragment.autoScrollHandler = new AutoScrollHandler(
							fragment);
					fragment.autoScrollHandler.sendEmptyMessageDelayed(0,
							fragment.autoScrollDelay);
					return;
				}

				try {
					fragment.bannerContainer = LayoutInflater.from(
							fragment.activity).inflate(
							R.layout.product_service_ad_default_view, null);
				} catch (OutOfMemoryError e) {
					// Running out of memory while inflating abandons the whole build, so no
					// adapter is set and auto-scroll never starts.
					return;
				}
				ImageView imageView = (ImageView) fragment.bannerContainer
						.findViewById(R.id.product_service_ad_image);
				try {
					// The URL is imageBaseUrl plus the item's img. Load errors are only
					// logged, and the view is still added.
					String url = AppConfig.imageBaseUrl
							+ ((AdItem) fragment.adList.get(i)).img;
					imageView.setTag(url);
					fragment.imageLoader.loadImage(url,
							imageView);
				} catch (Exception e) {
					e.printStackTrace();
				}
				fragment.bannerContainer
						.setOnClickListener(new AdClickListener(
								this));
				fragment.bannerItems
						.add(fragment.bannerContainer);
			}

		}
	}
}
