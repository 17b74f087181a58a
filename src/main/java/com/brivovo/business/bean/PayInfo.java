/*
 * Plain holder with public fields; requestData is one String, kept as stored.
 */
package com.brivovo.business.bean;

/**
 * Pay type, request data and error code of a payment request; they default to zero or null.
 */
public final class PayInfo {
	public int payType;
	public String requestData;
	public int errorCode;
}
