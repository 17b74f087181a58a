/*
 * Child category holder; parentId names the category it sits under.
 */
package com.brivovo.business.bean;

/**
 * A second-level product category; sortOrder is set to 0 explicitly, the other fields keep Java
 * defaults.
 */
public final class SubCategory {
	public int parentId;
	public String name;
	public String picUrl;
	public int sortOrder = 0;
	public int categoryId;
}
