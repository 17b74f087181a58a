/*
 * Confirm callback for the single-button dialog that the profile click listener shows; onConfirm
 * has an empty body, so confirming runs no code here.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.dialog.ConfirmCallback;

final class EmailDialogCallback implements ConfirmCallback {

	private final MyselfClickListener parent;

	EmailDialogCallback(MyselfClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
	}
}
