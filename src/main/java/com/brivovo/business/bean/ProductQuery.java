package com.brivovo.business.bean;

import java.util.List;

/**
 * Query parameters held in public fields; numbers start at 0, tagList and keyword at null.
 */
public final class ProductQuery {
	public int categoryId;
	public String keyword;
	public float minPrice;
	public float maxPrice;
	public float rating;
	public int sortType;
	public String sortField;
	public boolean hasCoupon;
	public boolean onSale;
	public boolean onlyInStock;
	public List tagList;
	public int pageNo;
	public int pageSize;
	public int total;

	private boolean showImage = true;
	private boolean showPrice = true;
}
