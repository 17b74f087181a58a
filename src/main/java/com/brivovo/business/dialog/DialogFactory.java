/*
 * Creates configured BaseDialog instances, so callers choose a dialog by kind or type key instead
 * of by class.
 */
package com.brivovo.business.dialog;

import com.brivovo.business.custom.BaseActivity;

public interface DialogFactory {
	
	BaseDialog createSimpleDialog(BaseActivity activity, String message, ConfirmCallback confirm);
	
	BaseDialog createDialogByType(String type, BaseActivity activity, String message, ConfirmCallback confirm, CancelCallback cancel);
	
}
