package com.brivovo.business.bean;

/**
 * status is set to 0 explicitly; the other fields keep Java defaults.
 */
public final class PickupPoint {
	public int id;
	public String name;
	public String address;
	public int status = 0;
	public int type;
}
