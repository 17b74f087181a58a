package com.brivovo.business.bean;

/**
 * Contact details held in public fields; addressId defaults to 0.
 */
public final class ContactInfo {
	public int addressId;
	public String name;
	public String phone;
	public String address;
	public String remark;
}
