package com.brivovo.business.bean;

/**
 * popular, hotSell, freeFreight and rating start at zero.
 */
public final class ProductPoolItem {

	public String id;
	public String name;
	public String content;
	public double price;
	public String picUrl;
	public String updateTime;
	public boolean showPrice;
	public double originPrice;
	public boolean showOriginPrice;
	public int popular = 0;
	public int hotSell = 0;
	public int freeFreight = 0;
	public float rating = 0f;

	@Override
	public final String toString() {
		// toString leaves out popular, hotSell, freeFreight and rating, and labels the class
		// ProductListPoolBean.
		return "ProductListPoolBean [id=" + id + ", name=" + name + ", price=" + price
				+ ", picUrl=" + picUrl + ", showPrice=" + showPrice + ", content=" + content
				+ ", updateTime=" + updateTime + ", originPrice=" + originPrice + ", showOriginPrice="
				+ showOriginPrice + "]";
	}
}
