package com.brivovo.business.bean;

/**
 * Product fields; stock and times are longs and price is a double.
 */
public final class ProductDetail {
	
	public String id;
	public String picUrl;
	public String name;
	public String category;
	public double price;
	public String brand;
	public long stock;
	public String unit;
	public long updateTime;
	public long createTime;
	public String description;
}
