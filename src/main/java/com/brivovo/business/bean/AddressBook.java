/*
 * Holds one contact address as public string fields plus two int flags, and is Serializable; each
 * getter returns its field as is, so callers can read a field directly or through its getter.
 */
package com.brivovo.business.bean;

import java.io.Serializable;

public final class AddressBook implements Serializable {
	
	/**
	 * currentFlag is private, so setCurrentFlag is the only way to change it; nothing in this
	 * class reads it except getCurrentFlag.
	 */
	private int currentFlag;
	/**
	 * isDefault is public and also has setIsDefault and getIsDefault, so both paths change the
	 * same value.
	 */
	public int isDefault;
	public String addressId;
	public String contactName;
	public String contactPhone;
	public String province;
	public String city;
	public String district;
	public String postcode;
	public String street;

	/**
	 * Fills placeholder values, so a new instance is never blank. addressId is not set and stays
	 * null, and currentFlag and isDefault start at 0.
	 */
	public AddressBook() {
		currentFlag = 0;
		isDefault = 0;
		contactName = "defaultContactName";
		contactPhone = "contactPhone";
		province = "默认省";
		city = "默认市";
		district = "默认区";
		// The postcode is kept as a string, so leading zeros survive.
		postcode = "000000";
		street = "测试道路的测试小区测试测试门牌号测试长度";
	}

	public final void setCurrentFlag(int flag) {
		currentFlag = flag;
	}

	public final void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public final String getProvince() {
		return province;
	}

	public final String getCity() {
		return city;
	}

	public final String getDistrict() {
		return district;
	}

	public final int getIsDefault() {
		return isDefault;
	}

	public final String getContactName() {
		return contactName;
	}

	public final String getContactPhone() {
		return contactPhone;
	}

	public final String getAddressId() {
		return addressId;
	}

	public final String getStreet() {
		return this.street;
	}

	public final String getPostcode() {
		return postcode;
	}

	public final int getCurrentFlag() {
		return currentFlag;
	}
}
