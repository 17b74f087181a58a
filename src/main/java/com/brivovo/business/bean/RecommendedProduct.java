/*
 * Public-field holder in which productId is a String and salesCount is the only number.
 */
package com.brivovo.business.bean;

/**
 * The recommended product of the home selection; the price is kept as text and salesCount
 * defaults to 0.
 */
public final class RecommendedProduct {
	public int salesCount;
	public String productId;
	public String title;
	public String price;
	public String imgUrl;
}
