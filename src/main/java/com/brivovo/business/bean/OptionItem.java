package com.brivovo.business.bean;

/**
 * Public mutable fields with no checks; sortOrder starts at 0 and the strings at null.
 */
public final class OptionItem {
	public String code;
	public String label;
	public String iconUrl;
	public int sortOrder;
}
