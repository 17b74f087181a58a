package com.brivovo.business.bean;

/**
 * Time fields are longs; all fields keep Java defaults until assigned.
 */
public final class ActivityInfo {
	public String name;
	public int type;
	public int status;
	public int count;
	public long createTime;
	public long updateTime;
	public long startTime;
	public long endTime;
}
