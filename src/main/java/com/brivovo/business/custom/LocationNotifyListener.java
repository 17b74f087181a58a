/*
 * Vibrates for 1000 ms through app.vibrator when the location notification fires; app must be
 * assigned before that happens.
 */
package com.brivovo.business.custom;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

/**
 * 位置提醒监听，触发提醒时振动
 */
public final class LocationNotifyListener extends BDNotifyListener {
	ApplicationManager app;
	@Override
	public final void onNotify(BDLocation location, float distance) {
		app.vibrator.vibrate(1000);
	}

}
