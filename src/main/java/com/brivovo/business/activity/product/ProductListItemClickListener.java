/*
 * Opens the product detail screen for the tapped product row, copying its id, name, content,
 * prices and both show flags into intent extras.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ProductListItemClickListener implements OnItemClickListener {
	
	private final ProductListViewActivity activity;

	ProductListItemClickListener(ProductListViewActivity productList) {
		activity = productList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ProductDetailActivity.class);

		// Rows are offset by one, so position 1 maps to products index 0, and position 0 would
		// throw IndexOutOfBoundsException. Integer.parseInt throws NumberFormatException for a
		// non-numeric id.
		intent.putExtra("productId",
				Integer.parseInt(activity.products.get(position - 1).id));
		intent.putExtra("product_title", activity.products.get(position - 1).name);
		intent.putExtra("product_content",
				activity.products.get(position - 1).content);
		// Both prices are cast to float, so the detail screen has to read them as float extras.
		intent.putExtra("product_price",
				(float) activity.products.get(position - 1).price);
		intent.putExtra("flag_showPrice",
				activity.products.get(position - 1).showPrice);
		intent.putExtra("origin_price",
				(float) activity.products.get(position - 1).originPrice);
		intent.putExtra("flag_showOriginPrice",
				activity.products.get(position - 1).showOriginPrice);
		activity.startActivity(intent);
	}
}
