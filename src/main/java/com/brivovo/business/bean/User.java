/*
 * Holds a user's account, contact, points and linked Woo account data as public fields; every
 * string starts empty rather than null, and both integral counts start at 0.
 */
package com.brivovo.business.bean;

public final class User {
	public String userId = "";
	public String userEmail = "";
	public String userPassword = "";
	public String phoneNumber = "";
	public String userNickName = "";
	public String defaultAddress = "";
	public int integral = 0;
	/**
	 * bindWoo starts false, and the three woo fields keep their empty or zero start values until
	 * set.
	 */
	public boolean bindWoo = false;
	public String wooUserName = "";
	public String wooPassword = "";
	public int wooIntegral = 0;

	@Override
	public final String toString() {
		// toString lists every field except defaultAddress and the two passwords.
		return "User [userId=" + userId + ", userEmail=" + userEmail
				+ ", phoneNumber=" + phoneNumber
				+ ", userNickName=" + userNickName + ", integral=" + integral
				+ ", bindWoo=" + bindWoo + ", wooUserName=" + wooUserName
				+ ", wooIntegral="
				+ wooIntegral + "]";
	}
}
