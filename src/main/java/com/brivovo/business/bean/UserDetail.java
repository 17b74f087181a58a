/*
 * Every field is a String, birthday and sex included, so no parsing or range check happens here.
 */
package com.brivovo.business.bean;

/**
 * The user's profile as edited on the profile screen. Fields start empty, not null.
 */
public final class UserDetail {
	public String sex = "";
	public String birthday = "";
	public String profession = "";
	public String marriage = "";
	public String education = "";
	public String city = "";
	public String hobby = "";
	public String signature = "";
}
