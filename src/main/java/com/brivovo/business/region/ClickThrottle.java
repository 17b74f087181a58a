package com.brivovo.business.region;

/**
 * prevent fast click abort
 * 
 */
public final class ClickThrottle {
	private static long lastClickTime;

	/**
	 * judger click speed
	 * 
	 * @return true if continuous click
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		// Calls within 600 ms of the last accepted click return true and do not move the window.
		if (time - lastClickTime < 600) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
