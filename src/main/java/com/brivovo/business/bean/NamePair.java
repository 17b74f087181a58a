package com.brivovo.business.bean;

/**
 * Key and value strings, both null until assigned.
 */
public final class NamePair {
	
	public String key;
	public String value;
}
