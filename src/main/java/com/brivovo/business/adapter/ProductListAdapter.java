/*
 * Binds ProductPoolItem objects to product rows. Each row shows a picture, name, price,
 * description, rating and up to three badges for free shipping, popularity and hot sales. A
 * recycled row reuses the ProductViewHolder in its tag and has its picture reset to the default
 * icon first. Every field is rebound on each call, so nothing from the row's previous product
 * stays visible.
 */
package com.brivovo.business.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivovo.business.bean.ProductPoolItem;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.util.List;

public final class ProductListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private ImageLoader imageLoader;

	public ProductListAdapter(Context context, List data) {
		this.context = context;
		this.items = data;
		this.imageLoader = new ImageLoader();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder viewHolder;
		// Views are looked up once per inflated row; recycled rows reuse the cached references.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.product_listview_item, null);
			viewHolder = new ProductViewHolder(this);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.product_listview_item_img);
			viewHolder.hotIcon = (ImageView) convertView
					.findViewById(R.id.renqi_iv);
			viewHolder.saleIcon = (ImageView) convertView
					.findViewById(R.id.rexiao_iv);
			viewHolder.shippingIcon = (ImageView) convertView
					.findViewById(R.id.baoyou_iv);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.product_listview_item_title);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.product_listview_item_price);
			viewHolder.originalPriceText = (TextView) convertView
					.findViewById(R.id.product_listview_item_orign_price);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.product_listview_item_content);
			viewHolder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.product_list_ratingbar);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ProductViewHolder) convertView.getTag();
			// Resets the picture to default_icon so a recycled row does not keep the previous
			// product's image.
			viewHolder.image.setImageResource(R.drawable.default_icon);
		}

		viewHolder.titleText.setText(((ProductPoolItem) items.get(position)).name);
		
		// Visibility and single-line mode are set on every bind; nothing else in this adapter
		// hides priceText.
		viewHolder.priceText.setVisibility(View.VISIBLE);
		viewHolder.priceText.setSingleLine();
		viewHolder.contentText.setSingleLine();
		
		/********** 是否打折 *****************/
		if(((ProductPoolItem) items.get(position)).price > 0){ 
			
			//品惠价 
			viewHolder.priceText.setText("￥"+AppUtils.formatDecimal(((ProductPoolItem) items.get(position)).price));
			//成本价
			viewHolder.originalPriceText.setText("￥"+AppUtils.formatDecimal(((ProductPoolItem) items.get(position)).originPrice));
			// Adds strike-through to the original price. The paint flag is never removed, but the
			// else branch sets that text to null, so a recycled row shows nothing struck.
			viewHolder.originalPriceText.getPaint().setFlags(viewHolder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		} else {
			
			// A price of 0 or less means there is no discounted price. The original price then
			// becomes the main price and the second field is emptied, so price 0 with originPrice
			// 20 shows only the originPrice value.
			viewHolder.priceText.setText("￥"+AppUtils.formatDecimal(((ProductPoolItem) items.get(position)).originPrice));
			viewHolder.originalPriceText.setText(null);
		}
		
		
		viewHolder.contentText
				.setText(((ProductPoolItem) items.get(position)).content);
		
		
		/******************* 商品图片 *************************************/ 
		String icon = ((ProductPoolItem) items.get(position)).picUrl;
		// The tag and the load key are the raw picUrl, with no base URL prefix added.
		viewHolder.image.setTag(icon);
		imageLoader.loadImage(icon, viewHolder.image);
		
		/******************* 是否包邮 *************************************/
		if (((ProductPoolItem) items.get(position)).freeFreight == 1) {
			
			// A badge shows only when its flag is exactly 1; any other value hides it.
			viewHolder.shippingIcon.setVisibility(View.VISIBLE);
			viewHolder.shippingIcon.setBackgroundResource(R.drawable.baoyou);
		} else {
			
			viewHolder.shippingIcon.setVisibility(View.GONE);
		}
		
		/******************* 是否热门标签 *************************************/
		if (((ProductPoolItem) items.get(position)).popular == 1) {
			
			viewHolder.hotIcon.setVisibility(View.VISIBLE);
			viewHolder.hotIcon.setBackgroundResource(R.drawable.renqi);
		} else {
			
			viewHolder.hotIcon.setVisibility(View.GONE);
		}
		
		/******************* 是否热销标签 *************************************/
		if (((ProductPoolItem) items.get(position)).hotSell == 1) {
			
			viewHolder.saleIcon.setVisibility(View.VISIBLE);
			viewHolder.saleIcon.setBackgroundResource(R.drawable.rexiao);
		} else {
			
			viewHolder.saleIcon.setVisibility(View.GONE);
		}
		
		/********************* 评分星星数 **********************/
		viewHolder.ratingBar
				.setRating(((ProductPoolItem) items.get(position)).rating);
		
		
		return convertView;
	}

}
