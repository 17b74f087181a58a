/*
 * Single-method listener with no arguments or result, run on confirm.
 */
package com.brivovo.business.dialog;

/**
 * Called when a dialog's confirm button is pressed.
 */
public interface ConfirmCallback {
	void onConfirm();
}
