/*
 * Two-button prompt asking the user to activate now or later. It passes a fixed title and both
 * button labels to BaseDialog.showDialog, together with the caller's message and callbacks.
 */
package com.brivovo.business.dialog;

import com.brivovo.business.custom.BaseActivity;

public class ActivateDialog extends BaseDialog {
	public static final String TAG = ActivateDialog.class.getSimpleName();
	
	private String message;
	private ConfirmCallback confirmCallback;
	private CancelCallback cancelCallback;
	
	public ActivateDialog(BaseActivity activity, String message, ConfirmCallback confirmCallback, CancelCallback cancelCallback) {
		super(activity);
		this.message = message;
		this.confirmCallback = confirmCallback;
		this.cancelCallback = cancelCallback;
	}
	
	@Override
	public final void show() {
		showDialog("提示", message, 2, "现在激活", "稍后再说", confirmCallback, cancelCallback);
	}
	
}
