package com.brivovo.business.bean;

/**
 * salesCount, reviewCount, rank and discount start at zero.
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
	public int salesCount = 0;
	public int reviewCount = 0;
	public int rank = 0;
	public float discount = 0f;

	@Override
	public final String toString() {
		// toString leaves out salesCount, reviewCount, rank and discount, and labels the class
		// ProductListPoolBean.
		return "ProductListPoolBean [id=" + id + ", name=" + name + ", price=" + price
				+ ", picUrl=" + picUrl + ", showPrice=" + showPrice + ", content=" + content
				+ ", updateTime=" + updateTime + ", originPrice=" + originPrice + ", showOriginPrice="
				+ showOriginPrice + "]";
	}
}
