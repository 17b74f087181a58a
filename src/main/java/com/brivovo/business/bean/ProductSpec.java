package com.brivovo.business.bean;

/**
 * Spec id, name and stock count; they default to zero or null.
 */
public final class ProductSpec {
	public int specId;
	public String specName;
	public int stock;
}
