package com.brivovo.business.bean;

/**
 * Text fields start empty, not null; status is private with no accessor.
 */
public final class Draft {
	
	public long timestamp;
	public String title = "";
	public String content = "";
	public String imageUrl = "";
	public String extra = "";
	public String tag = "";
	private int status = 0;

}
