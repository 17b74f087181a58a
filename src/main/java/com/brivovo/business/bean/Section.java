package com.brivovo.business.bean;

import java.util.ArrayList;

/**
 * expanded starts false and items is null until assigned.
 */
public final class Section {
	
	public long updateTime;
	public ArrayList items;
	public boolean expanded;
}
