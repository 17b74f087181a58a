/*
 * Single-method callback; onCancel takes no arguments and returns nothing.
 */
package com.brivovo.business.dialog;

/**
 * Called when a dialog's cancel button is pressed.
 */
public interface CancelCallback {
	void onCancel();
}
