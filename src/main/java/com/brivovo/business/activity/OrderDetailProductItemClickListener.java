/*
 * Opens ProductDetailActivity for a tapped product in the order. The product's id, name, content
 * and price are copied from the activity's orderItems entry at the same position, along with a
 * fixed fromType of 0.
 */
package com.brivovo.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.activity.product.ProductDetailActivity;

/**
 * 订单中商品Item的点击事件。
 */
final class OrderDetailProductItemClickListener implements AdapterView.OnItemClickListener
{
    final OrderDetailActivity activity;

    OrderDetailProductItemClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("fromType", 0);
        // productId is stored as text and parsed here. A non-numeric value throws
        // NumberFormatException before the screen opens.
        intent.putExtra("productId", Integer.parseInt(activity.orderItems.get(position).productId));
        intent.putExtra("product_title", activity.orderItems.get(position).productName);
        intent.putExtra("product_content", activity.orderItems.get(position).productContent);
        intent.putExtra("product_price", activity.orderItems.get(position).productPrice);
        activity.startActivity(intent);
    }
}
