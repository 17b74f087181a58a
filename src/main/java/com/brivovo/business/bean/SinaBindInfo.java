/*
 * expiresIn is kept as text, so convert it before any arithmetic.
 */
package com.brivovo.business.bean;

/**
 * The Sina account binding: token and expiry strings, both null until assigned.
 */
public final class SinaBindInfo {
	
	public String token;
	public String expiresIn;
}
