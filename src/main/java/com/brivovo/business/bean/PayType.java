/*
 * Pair of id and name for one pay option, with no methods.
 */
package com.brivovo.business.bean;

/**
 * A pay type's id and name, defaulting to 0 and null.
 */
public final class PayType {
	public int id;
	public String name;
}
