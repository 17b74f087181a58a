/*
 * Passes every tap straight to the map activity's startNavi, with no click throttling.
 */
package com.brivovo.business.activity;

import android.view.View;

final class MapViewClickListener implements View.OnClickListener {
	final BaiduMapViewActivity activity;
	
	MapViewClickListener(BaiduMapViewActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startNavi();
	}
}
