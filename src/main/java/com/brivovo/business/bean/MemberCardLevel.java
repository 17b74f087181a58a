/*
 * Holder for one card level's display data. timestamp is the only numeric field callers can reach,
 * and it starts at 0.
 */
package com.brivovo.business.bean;

/**
 * Text fields start empty, not null; status is private with no accessor.
 */
public final class MemberCardLevel {
	
	public long timestamp;
	public String level = "";
	public String title = "";
	public String imageUrl = "";
	public String extra = "";
	public String content = "";
	private int status = 0;

}
