package com.brivovo.business.bean;

/**
 * One start or guide page, as StartPageResponse reads it and the welcome_page table stores it:
 * title holds the page number ("1" for the start page), content the image path and url its cache
 * file. read starts false; time is a long and type an int code.
 */
public final class WelcomePage {
	
	public String title;
	public String content;
	public String url;
	public int type;
	public long time;
	public boolean read = false;
}
