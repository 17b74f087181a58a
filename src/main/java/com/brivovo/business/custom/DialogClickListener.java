/*
 * Argument-free callback that DialogItem holds for its confirm and cancel buttons.
 */
package com.brivovo.business.custom;

public interface DialogClickListener {
	public void onClick();
}
