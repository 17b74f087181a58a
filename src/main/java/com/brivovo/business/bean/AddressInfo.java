/*
 * Pairs an id with a name; the no-argument constructor leaves both null.
 */
package com.brivovo.business.bean;

public final class AddressInfo {
	
	public String id;
	public String name;

	public AddressInfo() {
	}

	public AddressInfo(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public final String toString() {
		return "AddressInfo [id=" + id + ", name=" + name + "]";
	}
	
}
