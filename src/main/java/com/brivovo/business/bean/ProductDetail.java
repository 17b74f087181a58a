package com.brivovo.business.bean;

import java.util.List;

/**
 * A product's detail held in public fields; numbers start at 0, pictures and title at null.
 */
public final class ProductDetail {
	public int dishId;
	public String title;
	public float discountPrice;
	public float originPrice;
	public float rating;
	public int evaluateCount;
	public String content;
	public boolean freeFreight;
	public boolean hotSell;
	public boolean popular;
	public List pictures;
	public int salesVolume;
	public int activityCount;
	public int consultCount;

	private boolean showImage = true;
	private boolean showPrice = true;
}
