package com.brivovo.business.bean;

/**
 * read starts false; time is a long and type an int code.
 */
public final class Message2 {
	
	public String title;
	public String content;
	public String url;
	public int type;
	public long time;
	public boolean read = false;
}
