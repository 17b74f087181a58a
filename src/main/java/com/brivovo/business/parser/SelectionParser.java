/*
 * Parses the home-page selection response into one HomeSelection during construction. It fills
 * four sections from "data" in order: a group buy, a recommended product, and the hot and new
 * product lists. The fields groupBuy, recommend, hotProducts and newProducts are working variables
 * whose values are copied into selection. Any exception stops parsing where it happened and is
 * only logged. getSelection then returns a selection that holds the sections completed before it,
 * and later sections stay unset.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.GroupBuy;
import com.brivovo.business.bean.HomeSelection;
import com.brivovo.business.bean.RecommendedProduct;
import com.brivovo.business.bean.SelectedProduct;
import com.brivovo.business.custom.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SelectionParser extends BaseResponse {
	private HomeSelection selection;
	private String json;
	/**
	 * Hot and new product lists are built here and copied into selection only after their loops
	 * finish.
	 */
	private ArrayList<SelectedProduct> hotProducts;
	private ArrayList<SelectedProduct> newProducts;
	private GroupBuy groupBuy;
	private RecommendedProduct recommend;
	
	public SelectionParser(String json) {
		super(json);
		this.json = json;
		try {
			// The selection is created before the JSON is parsed, so malformed input leaves it
			// with no sections filled.
			selection = new HomeSelection();
	
			JSONObject jsonRoot = new JSONObject(this.json);
				
			// Without "data" every section stays unset.
			if (!jsonRoot.isNull("data")) {
				JSONObject data = jsonRoot.getJSONObject("data");				
				
				if (!data.isNull("groupbuy")) {
					JSONArray groupBuys=data.getJSONArray("groupbuy");
					int groupBuyCount=groupBuys.length();
					JSONObject jsonGroupBuy=null;
					// Each pass overwrites selection.groupBuy, so only the last group buy in the
					// array remains; an empty array leaves it unset.
					for(int i=0;i<groupBuyCount;i++){
						jsonGroupBuy=groupBuys.getJSONObject(i);
						groupBuy = new GroupBuy();
						
						if (!jsonGroupBuy.isNull("groupbuyID")) {
							groupBuy.groupBuyId = jsonGroupBuy.getString("groupbuyID");
						}
						if (!jsonGroupBuy.isNull("groupbuyTitle")) {
							groupBuy.title = jsonGroupBuy.getString("groupbuyTitle");
						}
						if (!jsonGroupBuy.isNull("groupbuyPrice")) {
							String priceText = jsonGroupBuy.getString("groupbuyPrice");
							// An empty "groupbuyPrice" string leaves price unset instead of
							// letting getDouble throw on it.
							if (priceText != null && !"".equals(priceText)) {
								// The price string is read as a double, so "12.5" gives 12.5. Text
								// that is not a number throws a JSONException, which ends all
								// parsing.
								groupBuy.price = jsonGroupBuy.getDouble("groupbuyPrice");
							}
						}	
						if (!jsonGroupBuy.isNull("buyerCount")) {
							// "buyerCount" is stored in itemCount.
							groupBuy.itemCount = jsonGroupBuy.getInt("buyerCount");
						}
						if (!jsonGroupBuy.isNull("isfreeFreight")) {
							// The "isfreeFreight" flag is stored in payType.
							groupBuy.payType = jsonGroupBuy.getInt("isfreeFreight");
						}
						if (!jsonGroupBuy.isNull("img")) {
							groupBuy.imgUrl = jsonGroupBuy.getString("img");
						}
						if (!jsonGroupBuy.isNull("startDate")) {						
							// Start and end dates are read as longs, and a non-numeric value
							// throws and ends parsing.
							groupBuy.startTime = jsonGroupBuy.getLong("startDate");
						}
						if (!jsonGroupBuy.isNull("endDate")) {
							groupBuy.endTime = jsonGroupBuy.getLong("endDate");
						}	
						selection.groupBuy = groupBuy;
					}
				}
				if (!data.isNull("recommand")) {
					JSONArray recommends=data.getJSONArray("recommand");
					int recommendCount=recommends.length();
					JSONObject jsonRecommend=null;
					// As above, only the last recommendation ends up in recommend.
					for(int i=0;i<recommendCount;i++){
						jsonRecommend=recommends.getJSONObject(i);
						recommend = new RecommendedProduct();
							
						if (!jsonRecommend.isNull("pro_id")) {
							recommend.productId = jsonRecommend.getString("pro_id");
						}
						if (!jsonRecommend.isNull("title")) {
							recommend.title = jsonRecommend.getString("title");
						}
						if (!jsonRecommend.isNull("price")) {
							String priceText = jsonRecommend.getString("price");
							if (priceText != null && !"".equals(priceText)) {
								// The price is kept as text, and only when it is non-empty.
								recommend.price = jsonRecommend.getString("price");
							}
						}	
						if (!jsonRecommend.isNull("salesCount")) {
							recommend.salesCount = jsonRecommend.getInt("salesCount");
						}
						if (!jsonRecommend.isNull("img")) {
							recommend.imgUrl = jsonRecommend.getString("img");
						}
						selection.recommend = recommend;
					}
				}
				if (!data.isNull("hotproduct")) {
					JSONArray jsonHotProducts = data.getJSONArray("hotproduct");
					JSONObject jsonProduct = null;
					hotProducts = new ArrayList<SelectedProduct>();
					
					SelectedProduct hotProduct;
					int productCount = 0;
					productCount = jsonHotProducts.length();
					// An empty array still assigns an empty list to the selection below.
					if (productCount > 0) {
						for(int i = 0; i < productCount; i++) {
							hotProduct = new SelectedProduct();
							// The cast fails with a ClassCastException for a non-object element,
							// which the catch below also handles.
							jsonProduct = (JSONObject)jsonHotProducts.get(i);
							if(!jsonProduct.isNull("hotpro_id")){
								hotProduct.productId = jsonProduct.getInt("hotpro_id");
							}
							if(!jsonProduct.isNull("title")){
							    hotProduct.title = jsonProduct.getString("title");
							}	      
							if(!jsonProduct.isNull("img")){
								hotProduct.imgUrl = jsonProduct.getString("img");
							}
							if(!jsonProduct.isNull("price")){
								// Hot and new product prices are read as doubles, unlike the
								// recommended price, which is kept as text.
								hotProduct.price = jsonProduct.getDouble("price");
							}
							if(!jsonProduct.isNull("content")){
								hotProduct.content = jsonProduct.getString("content");
							}
							hotProducts.add(hotProduct);
						}
					}
					// This is assigned only after every item has parsed, so a failure inside the
					// loop leaves selection.hotProducts unset.
					selection.hotProducts = hotProducts;
				}					
				if (!data.isNull("newproduct")) {
					JSONArray jsonNewProducts = data.getJSONArray("newproduct");
					JSONObject jsonProduct = null;
					newProducts = new ArrayList<SelectedProduct>();
					
					SelectedProduct newProduct;
					int productCount = 0;
					productCount = jsonNewProducts.length();
					if (productCount > 0) {
						for(int i = 0; i < productCount; i++) {
							newProduct = new SelectedProduct();
							jsonProduct = (JSONObject)jsonNewProducts.get(i);
							// New products use the same "hotpro_id" key as hot products.
							if(!jsonProduct.isNull("hotpro_id")){
								newProduct.productId = jsonProduct.getInt("hotpro_id");
							}
							if(!jsonProduct.isNull("title")){
							    newProduct.title = jsonProduct.getString("title");
							}	      
							if(!jsonProduct.isNull("img")){
								newProduct.imgUrl = jsonProduct.getString("img");
							}
							if(!jsonProduct.isNull("price")){
								newProduct.price = jsonProduct.getDouble("price");
							}
							if(!jsonProduct.isNull("content")){
							    newProduct.content = jsonProduct.getString("content");
							}					
							newProducts.add(newProduct);
						}
					}
					// New products follow the same rule: unset after a failure inside the loop,
					// and an empty list for an empty array.
					selection.newProducts = newProducts;
				}
			}
		} catch (Exception e) {
			// Exceptions of any type end here and are only logged under the "SelectionParser" tag.
			Logger.logInfo("SelectionParser",e.getMessage());
		}
	}

	public final HomeSelection getSelection() {
		return selection;
	}
}
