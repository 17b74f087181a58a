/*
 * Close-button listener for GetBackPassword3. A click just finishes that activity.
 */
package com.brivovo.business.activity.user;

import android.view.View;

// 关闭按钮
final class ResetPasswordCloseListener implements View.OnClickListener{
	final GetBackPassword3 activity;
	
	ResetPasswordCloseListener(GetBackPassword3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}}
