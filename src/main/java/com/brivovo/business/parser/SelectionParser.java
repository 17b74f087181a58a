package com.brivovo.business.parser;

import com.brivovo.business.bean.ContactInfo;
import com.brivovo.business.bean.Order;
import com.brivovo.business.bean.OrderBundle;
import com.brivovo.business.bean.SelectedProduct;
import com.brivovo.business.custom.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SelectionParser extends BaseResponse {
	private OrderBundle selection;
	private String json;
	private ArrayList<SelectedProduct> hotProducts;
	private ArrayList<SelectedProduct> newProducts;
	private Order groupBuy;
	private ContactInfo recommend;
	
	/**
	 * selection is created first, so getSelection returns a non-null bundle even when parsing
	 * fails. Sections parsed before a failure are kept.
	 */
	public SelectionParser(String json) {
		super(json);
		this.json = json;
		try {
			selection = new OrderBundle();
	
			JSONObject jsonb = new JSONObject(this.json);
				
			if (!jsonb.isNull("data")) {
				JSONObject all = jsonb.getJSONObject("data");				
				
				if (!all.isNull("groupbuy")) {
					JSONArray suroup=all.getJSONArray("groupbuy");
					int guang=suroup.length();
					JSONObject jsonoy=null;
					// Each pass overwrites selection.order, so only the last group buy in the
					// array remains; an empty array leaves it unset.
					for(int i=0;i<guang;i++){
						jsonoy=suroup.getJSONObject(i);
						groupBuy = new Order();
						
						if (!jsonoy.isNull("groupbuyID")) {
							groupBuy.orderId = jsonoy.getString("groupbuyID");
						}
						if (!jsonoy.isNull("groupbuyTitle")) {
							groupBuy.orderNo = jsonoy.getString("groupbuyTitle");
						}
						if (!jsonoy.isNull("groupbuyPrice")) {
							String price_state = jsonoy.getString("groupbuyPrice");
							// An empty "groupbuyPrice" string leaves totalPrice unset instead of
							// letting getDouble throw on it.
							if (price_state != null && !"".equals(price_state)) {
								groupBuy.totalPrice = jsonoy.getDouble("groupbuyPrice");
							}
						}	
						if (!jsonoy.isNull("buyerCount")) {
							groupBuy.itemCount = jsonoy.getInt("buyerCount");
						}
						if (!jsonoy.isNull("isfreeFreight")) {
							groupBuy.payType = jsonoy.getInt("isfreeFreight");
						}
						if (!jsonoy.isNull("img")) {
							groupBuy.status = jsonoy.getString("img");
						}
						if (!jsonoy.isNull("startDate")) {						
							groupBuy.createTime = jsonoy.getLong("startDate");
						}
						if (!jsonoy.isNull("endDate")) {
							groupBuy.payTime = jsonoy.getLong("endDate");
						}	
						selection.order = groupBuy;
					}
				}
				if (!all.isNull("recommand")) {
					JSONArray recs=all.getJSONArray("recommand");
					int recommn=recs.length();
					JSONObject jsonoy=null;
					// As above, only the last recommendation ends up in contact.
					for(int i=0;i<recommn;i++){
						jsonoy=recs.getJSONObject(i);
						recommend = new ContactInfo();
							
						if (!jsonoy.isNull("pro_id")) {
							recommend.name = jsonoy.getString("pro_id");
						}
						if (!jsonoy.isNull("title")) {
							recommend.phone = jsonoy.getString("title");
						}
						if (!jsonoy.isNull("price")) {
							String phstates = jsonoy.getString("price");
							if (phstates != null && !"".equals(phstates)) {
								// The price is kept as text in address, and only when it is
								// non-empty.
								recommend.address = jsonoy.getString("price");
							}
						}	
						if (!jsonoy.isNull("salesCount")) {
							recommend.addressId = jsonoy.getInt("salesCount");
						}
						if (!jsonoy.isNull("img")) {
							recommend.remark = jsonoy.getString("img");
						}
						selection.contact = recommend;
					}
				}
				if (!all.isNull("hotproduct")) {
					JSONArray hots = all.getJSONArray("hotproduct");
					JSONObject jsonscore = null;
					hotProducts = new ArrayList<SelectedProduct>();
					
					SelectedProduct hotProduct;
					int hotproduct_length = 0;
					hotproduct_length = hots.length();
					if (hotproduct_length > 0) {
						for(int i = 0; i < hotproduct_length; i++) {
							hotProduct = new SelectedProduct();
							// A non-object entry makes this cast throw. The catch below logs it,
							// and the remaining sections are not parsed.
							jsonscore = (JSONObject)hots.get(i);
							if(!jsonscore.isNull("hotpro_id")){
								hotProduct.productId = jsonscore.getInt("hotpro_id");
							}
							if(!jsonscore.isNull("title")){
							    hotProduct.title = jsonscore.getString("title");
							}	      
							if(!jsonscore.isNull("img")){
								hotProduct.imgUrl = jsonscore.getString("img");
							}
							if(!jsonscore.isNull("price")){
								hotProduct.price = jsonscore.getDouble("price");
							}
							if(!jsonscore.isNull("content")){
								hotProduct.remark = jsonscore.getString("content");
							}
							hotProducts.add(hotProduct);
						}
					}
					// An empty "hotproduct" array still assigns an empty list.
					selection.goodsList = hotProducts;
				}					
				if (!all.isNull("newproduct")) {
					JSONArray hots = all.getJSONArray("newproduct");
					JSONObject jsonscore = null;
					newProducts = new ArrayList<SelectedProduct>();
					
					SelectedProduct hotProduct;
					int hotproduct_length = 0;
					hotproduct_length = hots.length();
					if (hotproduct_length > 0) {
						for(int i = 0; i < hotproduct_length; i++) {
							hotProduct = new SelectedProduct();
							jsonscore = (JSONObject)hots.get(i);
							// New products use the same "hotpro_id" key as hot products and are
							// stored in shopList.
							if(!jsonscore.isNull("hotpro_id")){
								hotProduct.productId = jsonscore.getInt("hotpro_id");
							}
							if(!jsonscore.isNull("title")){
							    hotProduct.title = jsonscore.getString("title");
							}	      
							if(!jsonscore.isNull("img")){
								hotProduct.imgUrl = jsonscore.getString("img");
							}
							if(!jsonscore.isNull("price")){
								hotProduct.price = jsonscore.getDouble("price");
							}
							if(!jsonscore.isNull("content")){
							    hotProduct.remark = jsonscore.getString("content");
							}					
							newProducts.add(hotProduct);
						}
					}
					selection.shopList = newProducts;
				}
			}
		} catch (Exception e) {
			// Only the message is logged; fields filled before the failure are kept.
			Logger.logInfo("SelectionParser",e.getMessage());
		}
	}

	public final OrderBundle getSelection() {
		return selection;
	}
}
