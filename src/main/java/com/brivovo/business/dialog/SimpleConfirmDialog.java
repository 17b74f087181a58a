/*
 * Two-button confirm prompt whose cancel button has no callback. Cancelling only dismisses the
 * dialog, and only confirm reaches the caller.
 */
package com.brivovo.business.dialog;

import com.brivovo.business.custom.BaseActivity;

public final class SimpleConfirmDialog extends BaseDialog {
	
	private String message;
	private ConfirmCallback confirmCallback;
	
	public SimpleConfirmDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback) {
		super(activity);
		this.message = message;
		this.confirmCallback = confirmCallback;
	}
	
	@Override
	public final void show() {
		showDialog("提示", message, 2, "确定", "取消", confirmCallback, null);
	}

}
