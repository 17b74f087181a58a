/*
 * One page of a paged promotion list, with updateTime kept alongside the items.
 */
package com.brivovo.business.bean;

import java.util.ArrayList;

/**
 * One page of promotions; hasMore starts false and items is null until assigned.
 */
public final class PromotionPage {
	
	public long updateTime;
	public ArrayList items;
	public boolean hasMore;
}
