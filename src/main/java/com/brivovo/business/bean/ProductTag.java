package com.brivovo.business.bean;

/**
 * Tag id and name, defaulting to 0 and null.
 */
public final class ProductTag {
	public int tagId;
	public String tagName;
}
