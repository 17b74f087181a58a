/*
 * Opens the web page WebViewLauncher selects for 16 with the fragment's activity, and does nothing
 * when ClickThrottle reports the click as too fast.
 */
package com.brivovo.business.activity.more;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.tools.WebViewLauncher;

final class ServiceClickListener implements View.OnClickListener {
	final MoreFragment fragment;
	ServiceClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		if(!ClickThrottle.isFastClick()){
			WebViewLauncher.openPage(this.fragment.activity,16);
		}else{
			return;
		}
	}
}
