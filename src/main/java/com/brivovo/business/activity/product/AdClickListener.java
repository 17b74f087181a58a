/*
 * Routes a tap on an ad banner page to the screen named by that ad's type, looking the ad up again
 * in adList at the pager's current item each time it needs a field.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.more.CommWebViewActivity;
import com.brivovo.business.bean.AdItem;
import com.brivovo.business.custom.Logger;

/**
 * Acts on the ad at the pager's current page, which relies on banner views matching adList
 * order one to one.
 */
final class AdClickListener implements View.OnClickListener {
	final AdBannerHandler adHandler;

	AdClickListener(final AdBannerHandler adBannerHandler) {
		this.adHandler = adBannerHandler;
	}

	public final void onClick(final View view) {
		// Type 1 opens linkInfo in CommWebViewActivity under the extra adurl. Type 2 parses
		// linkInfo as an int product id. Type 3 passes linkInfo as a string privilege id along
		// with the title and img. Any other type, and any null or empty link, does nothing.
		if (((AdItem) adHandler.fragment.adList.get(adHandler.fragment.bannerPager
				.getCurrentItem())).type == 1) {
			String link = ((AdItem) adHandler.fragment.adList.get(adHandler.fragment.bannerPager
					.getCurrentItem())).linkInfo;
			if ((link != null) && (!"".equals(link))) {
				Intent intent = new Intent(adHandler.fragment.activity,
						CommWebViewActivity.class);
				intent.putExtra("adurl",
						((AdItem) adHandler.fragment.adList.get(adHandler.fragment.bannerPager
								.getCurrentItem())).linkInfo);
				adHandler.fragment.startActivity(intent);
			}
		}else if(((AdItem)  adHandler.fragment.adList.get(adHandler.fragment.bannerPager
				.getCurrentItem())).type == 2){
			String link = ((AdItem)  adHandler.fragment.adList.get(adHandler.fragment.bannerPager
					.getCurrentItem())).linkInfo;
			if(link != null && !"".equals(link)){
				try {
					Intent intent = new Intent(adHandler.fragment.activity,
							ProductDetailActivity.class);
					// A non-numeric linkInfo such as "abc" throws NumberFormatException before
					// startActivity, so the error is logged and nothing opens.
					intent.putExtra("productId",Integer.valueOf(link));
					adHandler.fragment.startActivity(intent);
				} catch (NumberFormatException e) {
					Logger.logError(adHandler.fragment.TAG, "商品id格式错误，不能转化为Int类型");
				}
			}
		}else if(((AdItem)  adHandler.fragment.adList.get(adHandler.fragment.bannerPager
				.getCurrentItem())).type == 3){
			String link = ((AdItem)  adHandler.fragment.adList.get(adHandler.fragment.bannerPager
					.getCurrentItem())).linkInfo;
			if(link != null && !"".equals(link)){
				try {
					Intent intent = new Intent(adHandler.fragment.activity,
							PrivilegeDetailActivity.class);
					intent.putExtra("privilegeId",link);
					intent.putExtra("privilegeTitle", ((AdItem)  adHandler.fragment.adList.get(adHandler.fragment.bannerPager
							.getCurrentItem())).title);
					intent.putExtra("privilegePicUrl", ((AdItem)  adHandler.fragment.adList.get(adHandler.fragment.bannerPager
							.getCurrentItem())).img);
					adHandler.fragment.startActivity(intent);
				} catch (NumberFormatException e) {
					Logger.logError(adHandler.fragment.TAG, "优惠活动id格式错误，不能转化为Int类型");
				}
			}
		}
	}
}
