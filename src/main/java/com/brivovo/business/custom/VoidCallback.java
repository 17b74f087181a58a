/*
 * Callback with no arguments or result, signalling that some piece of work has finished.
 */
package com.brivovo.business.custom;

public interface VoidCallback {
	void onDone();
}
