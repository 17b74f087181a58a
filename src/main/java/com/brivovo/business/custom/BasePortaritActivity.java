/*
 * Forces portrait orientation right after BaseActivity's onCreate, so every screen that extends it
 * opens in portrait.
 */
package com.brivovo.business.custom;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * A screen fixed to portrait orientation.
 */
public class BasePortaritActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
