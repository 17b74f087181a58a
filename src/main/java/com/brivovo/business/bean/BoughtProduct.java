/*
 * Holder for one bought product with no methods, so callers read and write the fields directly.
 */
package com.brivovo.business.bean;

/**
 * A product the user bought, in public fields with no checks; buyCount starts at 0 and the strings
 * at null.
 */
public final class BoughtProduct {
	public String productId;
	public String productName;
	public String iconUrl;
	public int buyCount;
}
