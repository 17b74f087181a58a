/*
 * Pairs a product id with its property text to name one cart row.
 */
package com.brivovo.business.bean;

/**
 * A shopping cart row's product id and property JSON; productId defaults to 0 and property to
 * null.
 */
public final class CartKey {
	public int productId;
	public String property;
}
