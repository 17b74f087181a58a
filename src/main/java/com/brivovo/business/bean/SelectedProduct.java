/*
 * Holds a picked product with explicit defaults; price is a boxed Double that starts at 0, so it
 * is non-null until a caller sets it.
 */
package com.brivovo.business.bean;

public final class SelectedProduct {

	public int productId = 0;
	public String imgUrl = null;
	public String title = null;
	public Double price = 0D;
	public String content = null;

	@Override
	public final String toString() {
		// toString leaves out price and content.
		return "SelectionProductBean [productId=" + productId + ", imgUrl="
				+ imgUrl + ", title=" + title + "]";
	}
}
