/*
 * Public-field holder. type starts as "" rather than null, so calling type.equals on a fresh
 * object does not throw.
 */
package com.brivovo.business.bean;

/**
 * A system message for this device. type "2" carries a product id in url, "3" a privilege id,
 * "4" and "5" a web address. isRead is 0 while unread and 1 once read.
 */
public final class PushMessage {
	public String id;
	public String title;
	public String content;
	public String type = "";
	public String url;
	public String beginTime;
	public String endTime;
	public String addTime;
	public String detail;
	public int isRead;
}
