/*
 * Maps a dialog request to a concrete BaseDialog subclass, ready for show().
 */
package com.brivovo.business.dialog;

import com.brivovo.business.custom.BaseActivity;

public final class DialogFactoryImpl implements DialogFactory {
    
	@Override
	public final BaseDialog createSimpleDialog(BaseActivity activity, String message, ConfirmCallback confirm) {
		return new SimpleConfirmDialog(activity, message, confirm);
	}

	@Override
	public final BaseDialog createDialogByType(String type, BaseActivity activity, String message, ConfirmCallback confirm, CancelCallback cancel) {
		// Type keys are the simple class names of ActivateDialog and ConfirmCancelDialog, or one
		// of three literal strings that choose CustomDialog labels. An unknown key returns null,
		// and a null key throws NullPointerException from equals, so check the result before
		// calling show().
		BaseDialog dialog = null;
		if (type.equals(ActivateDialog.TAG)) {
			dialog = new ActivateDialog(activity, message, confirm, cancel);
		} else if (type.equals(ConfirmCancelDialog.TAG)) {
			dialog = new ConfirmCancelDialog(activity, message, confirm, cancel);
		} else if (type.equals("shareLogin")) {
			dialog = new CustomDialog(activity, "提示", message, "登录", "不登录", confirm, cancel);
		} else if (type.equals("forceUpdate")) {
			dialog = new CustomDialog(activity, "提示", message, "立即升级", "退出程序", confirm, cancel);
		} else if (type.equals("normalUpdate")) {
			dialog = new CustomDialog(activity, "提示", message, "立即升级", "暂不升级", confirm, cancel);
		}
		return dialog;
	}

}
