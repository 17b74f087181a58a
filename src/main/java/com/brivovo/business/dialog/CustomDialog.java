/*
 * Two-button dialog whose title, message and both button labels all come from the caller.
 * buttonStyle is fixed at 2 in the constructor, so show() always asks BaseDialog for the
 * two-button layout. A null title or message hides that area.
 */
package com.brivovo.business.dialog;

import com.brivovo.business.custom.BaseActivity;

public final class CustomDialog extends BaseDialog {
	
	private String title;
	private String message;
	private int    buttonStyle;
	private String confirmText;
	private String cancelText;
	private ConfirmCallback confirmListener;
	private CancelCallback cancelListener;
	
	public CustomDialog(BaseActivity activity, String title, String message, String confirmText, String cancelText, 
			final ConfirmCallback confirmListener, final CancelCallback cancelListener) {
		super(activity);
		this.title = title;
		this.message = message;
		this.buttonStyle = 2;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.confirmListener = confirmListener;
		this.cancelListener = cancelListener;
	}

	@Override
	public final void show() {
		showDialog(title, message, buttonStyle, confirmText, cancelText, confirmListener, cancelListener);
	}

}
