package com.brivovo.business.bean;

/**
 * Prices and counts are kept as strings.
 */
public final class OrderDetailItem {
	public String productId;
	public String productName;
	public String productPrice;
	public String productContent;
	public String productCount;
	public String[] imageUrls;
	public String remark;
	public String statusText;

	@Override
	public final String toString() {
		// imageUrls must be non-null or this throws; the array prints as its type and hash, not
		// its elements.
		return "OrderDetailItemBean [productId=" + productId + ", productName="
				+ productName + ", productPrice=" + productPrice
				+ ", productContent=" + productContent + ", productCount="
				+ productCount + ", imageUrl=" + imageUrls.toString() + "]";
	}
}
