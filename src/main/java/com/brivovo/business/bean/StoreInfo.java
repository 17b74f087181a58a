package com.brivovo.business.bean;

/**
 * Store details as public strings, all null until assigned.
 */
public final class StoreInfo {
	
	public String id;
    public String name;
    public String address;
    public String city;
    public String logo;
    public String tel;
}
