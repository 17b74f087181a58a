package com.brivovo.business.bean;

/**
 * Plain id and name pair; id defaults to 0 and name to null.
 */
public final class IdName {
	public int id;
	public String name;
}
