/*
 * Converts view sizes: dp values go through AppUtils, and design pixels are scaled by the screen's
 * real width over 640.
 */
package com.brivovo.business.region;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;

/**
 * Scales design sizes (drawn for a 640 px wide screen) to the current screen's width.
 */
public final class DisplayUtil {

	private static final float DESIGN_WIDTH = 640f;

	public static int dpToPx(float dp) {
		return AppUtils.dpToPx(dp);
	}

	public static int scaleSize(int designPx) {
		// Adding 0.5 before the cast rounds to nearest: 30 design px on a 1080 px wide screen is
		// 30*1080/640 = 50.625, plus 0.5 gives 51.
		return (int) (designPx * Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH + 0.5f);
	}

	public static void setTextSize(TextView view, int designPx) {
		// The pixel unit keeps an already scaled value from being multiplied by density a second
		// time.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(designPx));
	}

	public static void setTextSizeDp(TextView view, float dp) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
	}
}
