/*
 * Single-method callback interface; onShare takes no arguments and returns nothing.
 */
package com.brivovo.business.custom;

/**
 * Shares something once the user has chosen to log in or not (BaseActivity.showShare).
 */
public interface ShareCallback {
	void onShare();
}
