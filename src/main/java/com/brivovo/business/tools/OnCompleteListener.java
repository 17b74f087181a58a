package com.brivovo.business.tools;

/**
 * No-argument callback fired when an operation finishes. It passes no result.
 */
public interface OnCompleteListener {
	public void onComplete();
}
