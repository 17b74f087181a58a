package com.brivovo.business.tools;

/**
 * No-argument callback fired on dismissal. It carries no data about what was dismissed.
 */
public interface OnDismissListener {
	public void onDismiss();
}
