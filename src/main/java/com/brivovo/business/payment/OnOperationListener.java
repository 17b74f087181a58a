/*
 * Single-method listener taking one boolean and returning nothing.
 */
package com.brivovo.business.payment;

/**
 * Told once whether a payment went through.
 */
public interface OnOperationListener {
	void onOperationDone(boolean success);
}
