package com.brivovo.business.activity.user;

import android.view.View;

// 关闭按钮
final class CloseClickListener2 implements View.OnClickListener{
	final GetBackPassword3 activity;
	
	CloseClickListener2(GetBackPassword3 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}}
