/*
 * Holds one page of products and whether more pages follow; toString prints the list.
 */
package com.brivovo.business.bean;

import java.util.List;

public final class ProductPage {
	public boolean hasMore;
	public List products;
	
	@Override
	public final String toString() {
		return "ProductListContent [hasMore=" + hasMore
				+ ", list=" + products + "]";
	}
}
