/*
 * welcomeId is a String, so the start page is matched with "1".equals(welcomeId), not with ==.
 */
package com.brivovo.business.bean;

/**
 * One start or guide page, as StartPageResponse reads it and the welcome_page table stores it:
 * welcomeId is the page number ("1" for the start page). read starts false; imageDate is a long
 * and type an int code.
 */
public final class WelcomePage {
	
	public String welcomeId;
	public String image;
	public String cachePath;
	public int type;
	public long imageDate;
	public boolean read = false;
}
