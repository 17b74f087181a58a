/*
 * Holds the QQ authorization values as received; timestamp is a String here, not a number.
 */
package com.brivovo.business.bean;

/**
 * The QQ account binding as public strings, all null until assigned.
 */
public final class QqBindInfo {
	
	public String openId;
    public String token;
    public String verifier;
    public String nonce;
    public String signatureMethod;
    public String timestamp;
}
