/*
 * Caches a product row's picture, text fields, rating bar and three badge images. They are looked
 * up once when the row is inflated and kept as its tag, and the adapter field links back to the
 * owning adapter.
 */
package com.brivovo.business.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class ProductViewHolder {
	
	final ProductListAdapter adapter;
	
	 ProductViewHolder(ProductListAdapter adapter) {

		 this.adapter = adapter;
	}
	
	ImageView image; // 图片
	TextView titleText; // 标题
	TextView priceText; //品惠价
	TextView originalPriceText; //成本价
	TextView contentText; // 描述
	RatingBar ratingBar; // 评分星星
	ImageView hotIcon;      //人气标签
	ImageView saleIcon;     //热销标签
	ImageView shippingIcon;      //包邮标签

}
