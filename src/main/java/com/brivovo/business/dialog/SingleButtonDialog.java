/*
 * One-button notice with no title area: the null title hides it. The cancel text and cancel
 * callback are not used in one-button mode.
 */
package com.brivovo.business.dialog;

import com.brivovo.business.custom.BaseActivity;

public final class SingleButtonDialog extends BaseDialog {
	
	private String message;
	private String confirmText;
	private ConfirmCallback confirmCallback;
	
	public SingleButtonDialog(BaseActivity activity, String message, String confirmText, ConfirmCallback confirmCallback) {
		super(activity);
		this.message = message;
		this.confirmText = confirmText;
		this.confirmCallback = confirmCallback;
	}
	
	@Override
	public final void show() {
		showDialog(null, message, 1, confirmText, null, confirmCallback, null);
	}

}
