/*
 * Opens the product detail screen for a tapped row of the privilege detail activity's productList.
 * It builds the intent, stores it in the activity's intent field, and copies the row's id, name,
 * content and price as extras. flag_showPrice is always set to true.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class PrivilegeDetailProductClickListener implements OnItemClickListener {

	private final PrivilegeDetailActivity activity;

	PrivilegeDetailProductClickListener(PrivilegeDetailActivity privilegeDetail) {
		activity = privilegeDetail;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.intent = new Intent(activity,
				ProductDetailActivity.class);
		// position is used directly as the productList index, with no offset.
		activity.intent.putExtra("productId",
				Integer.valueOf(activity.productList.get(position).id));
		activity.intent.putExtra("product_title",
				activity.productList.get(position).name);
		activity.intent.putExtra("product_content",
				activity.productList.get(position).content);
		activity.intent.putExtra("product_price",
				activity.productList.get(position).price);
		activity.intent.putExtra("flag_showPrice", true);
		activity.startActivity(activity.intent);

	}
}
