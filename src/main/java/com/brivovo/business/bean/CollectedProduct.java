/*
 * Holder with no methods. The price stays a String, so no arithmetic is done on it here.
 */
package com.brivovo.business.bean;

/**
 * A product in the user's favourites, with its price as text and its popularity; all public and
 * unchecked.
 */
public final class CollectedProduct {
	
	public int id;
	public int popularity;
	public String name;
	public String price;
	public String icon;
}
