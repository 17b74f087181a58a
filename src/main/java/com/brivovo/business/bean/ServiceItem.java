package com.brivovo.business.bean;

/**
 * Service entry with a sort key, a URL and an icon; all public and unchecked.
 */
public final class ServiceItem {
	
	public int id;
	public int sort;
	public String name;
	public String url;
	public String icon;
}
