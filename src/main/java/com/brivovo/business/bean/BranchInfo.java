/*
 * Holds one branch shop's city, contact, location and hours as public strings; the coordinates and
 * times stay text, so callers must parse them.
 */
package com.brivovo.business.bean;

public final class BranchInfo {

	public String branchId;
	public String cityId;
	public String cityName;
	public String shopName;
	public String shopAddress;
	public String phoneNumber;
	public String shopLat;
	public String shopLng;
	public String startTime;
	public String endTime;
	public String businessHours;
	/**
	 * The four manager fields are private and have no setter here, so they stay null and toString
	 * prints them as null.
	 */
	private String managerName = null;
	private String managerAddress = null;
	private String managerPhone = null;
	private String managerTime = null;

	@Override
	public final String toString() {
		// The printed labels differ from the field names, for example FilialeInfo and shopIng.
		return "FilialeInfo [branchID=" + branchId + ", cityID=" + cityId
				+ ", cityName=" + cityName + ", shopName=" + shopName
				+ ", shopAddress=" + shopAddress + ", phoneNumber="
				+ phoneNumber + ", shopLat=" + shopLat + ", shopIng="
				+ shopLng + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", businessHours=" + businessHours
				+ ", mName=" + managerName + ", mAdderss=" + managerAddress
				+ ", mPhone=" + managerPhone + ", mTime=" + managerTime + "]";
	}
	
	
}
