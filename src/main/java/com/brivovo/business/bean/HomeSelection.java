/*
 * Gathers the home page parts into one object. The two product lists are raw ArrayLists with no
 * element type fixed here.
 */
package com.brivovo.business.bean;

import java.util.ArrayList;

/**
 * The home selection page: a group buy, the new and hot products and a recommended product; all
 * start null.
 */
public final class HomeSelection {
	public GroupBuy groupBuy;
	public ArrayList newProducts;
	public ArrayList hotProducts;
	public RecommendedProduct recommend;
}
