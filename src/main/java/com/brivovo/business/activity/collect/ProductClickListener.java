/*
 * Opens ProductDetailActivity for the tapped collected product, passing its id as the productId
 * extra and using request code 5, which CollectActivity.onActivityResult checks before reloading.
 */
package com.brivovo.business.activity.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.activity.product.ProductDetailActivity;
import com.brivovo.business.bean.CollectedProduct;

final class ProductClickListener implements AdapterView.OnItemClickListener {
	final CollectActivity activity;

	ProductClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity.self, ProductDetailActivity.class);
		intent.putExtra("productId", ((CollectedProduct) activity.collects.get(position)).id);	// 传递选中的商品ID
		activity.startActivityForResult(intent, 5);		// 启动商品详情页
	}
}
