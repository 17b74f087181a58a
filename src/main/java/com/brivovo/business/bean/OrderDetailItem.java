/*
 * Holds one product line of an order as public fields; price and count are kept as text, and the
 * image URLs are held in an array.
 */
package com.brivovo.business.bean;

public final class OrderDetailItem {
	public String productId;
	public String productName;
	public String productPrice;
	public String productContent;
	public String productCount;
	public String[] imageUrls;
	public String typeJson;
	public String typeDesc;

	/**
	 * typeJson and typeDesc are left out of the printed text.
	 */
	@Override
	public final String toString() {
		// The image URLs print as a list, or as null when unset.
		return "OrderDetailItemBean [productId=" + productId + ", productName="
				+ productName + ", productPrice=" + productPrice
				+ ", productContent=" + productContent + ", productCount="
				+ productCount + ", imageUrl=" + java.util.Arrays.toString(imageUrls) + "]";
	}
}
