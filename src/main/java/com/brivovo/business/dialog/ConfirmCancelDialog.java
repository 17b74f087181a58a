/*
 * Generic confirm/cancel prompt with a fixed title and fixed button labels around the caller's
 * message. It is shown through BaseDialog.showDialog in two-button mode, with both callbacks
 * passed on.
 */
package com.brivovo.business.dialog;

import com.brivovo.business.custom.BaseActivity;

public class ConfirmCancelDialog extends BaseDialog {
	
	public static final String TAG = ConfirmCancelDialog.class.getSimpleName();
	
	private String message;
	private ConfirmCallback confirmCallback;
	private CancelCallback cancelCallback;
	
	public ConfirmCancelDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
		super(activity);
		this.message = message;
		this.confirmCallback = confirmCallback;
		this.cancelCallback = cancelCallback;
	}
	
	@Override
	public final void show() {
		showDialog("提示", message, 2, "确定", "取消", confirmCallback, cancelCallback);
	}
	
}
