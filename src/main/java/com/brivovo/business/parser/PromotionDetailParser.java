/*
 * Builds a Promotion from the "data" object of a response, with a list of ProductPoolItem entries
 * taken one per element of "dishOfPromotions", in array order. Each field is copied only when
 * present and not null, so missing keys keep the bean defaults. Because the catch covers all of
 * parsing, a failure in any single dish drops the whole promotion, not just that dish.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brivovo.business.bean.ProductPoolItem;
import com.brivovo.business.bean.Promotion;

/**
 * Builds one Promotion with its dish list; getPromotion returns null when "data" is absent or any
 * exception occurs.
 */
public final class PromotionDetailParser extends BaseResponse {

	Promotion promotion = null;
	private ArrayList dishes = null;

	public PromotionDetailParser(String jsonStr) {
		super(jsonStr);
		promotion = new Promotion();
		// Filled by the loop below and then shared with promotion.products, so both refer to the
		// same list.
		dishes = new ArrayList();

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject product = null;

			if (!jsonObject.isNull("data")) {
				product = jsonObject.getJSONObject("data");
				if (!product.isNull("promotionsID")) {
					this.promotion.promotionId = product.getString("promotionsID");
				}
				if (!product.isNull("promotionsTitle")) {
					this.promotion.title = product.getString("promotionsTitle");
				}
				if (!product.isNull("status")) {
					this.promotion.status = product.getInt("status");
				}
				if (!product.isNull("promotionsContent")) {
					this.promotion.description = product.getString("promotionsContent");
				}
				if (!product.isNull("promotionsPic")) {
					this.promotion.picUrl = product.getString("promotionsPic");
				}
				if (!product.isNull("startDate")) {
					// Dates are multiplied by 1000 in long arithmetic, so a "startDate" of 60
					// becomes 60000; endDate is scaled the same way.
					this.promotion.startTime = product.getLong("startDate") * 1000;
				}
				if (!product.isNull("endDate")) {
					this.promotion.endTime = product.getLong("endDate") * 1000;
				}

				if (!product.isNull("dishOfPromotions")) {
					JSONArray dishArray = product.getJSONArray("dishOfPromotions");

					int count = dishArray.length();
					for (int i = 0; i < count; i++) {
						JSONObject dish = dishArray.getJSONObject(i);
						ProductPoolItem item = new ProductPoolItem();
						if (!dish.isNull("productID")) {
							item.id = dish.getString("productID");
						}
						if (!dish.isNull("productTitle")) {
							item.name = dish.getString("productTitle");
						}
						if (!dish.isNull("discountPrice")) {
							item.price = dish.getDouble("discountPrice");
						}
						if (!dish.isNull("originPrice")) {
							item.originPrice = dish.getDouble("originPrice");
						}
						if (!dish.isNull("evaluateValue")) {
							item.rating = (float) dish.getDouble("evaluateValue");
						}
						if (!dish.isNull("isPopularity")) {
							// Unlike in the dish-detail response, these flags stay as raw ints and
							// are not turned into booleans.
							item.popular = dish.getInt("isPopularity");
						}
						if (!dish.isNull("isHotsell")) {
							item.hotSell = dish.getInt("isHotsell");
						}
						if (!dish.isNull("isfreeFreight")) {
							item.freeFreight = dish.getInt("isfreeFreight");
						}
						if (!dish.isNull("img")) {
							item.picUrl = dish.getString("img");
						}
						if (!dish.isNull("dishContent")) {
							item.content = dish.getString("dishContent");
						}
						if (!dish.isNull("update_time")) {
							item.updateTime = dish.getString("update_time");
						}

						if (!dish.isNull("showPrice")) {
							// Only the exact string "1" turns the flag on; "0", "true" or any
							// other value leaves it false.
							item.showPrice = dish.getString("showPrice").equals("1");
						}

						if (!dish.isNull("showMarketPrice")) {
							item.showOriginPrice = dish.getString("showMarketPrice").equals("1");
							// dishMarketPrice is read only when showMarketPrice is present, and
							// because it is read after originPrice it replaces that value for the
							// dish.
							if (!dish.isNull("dishMarketPrice")) {
								item.originPrice = dish.getDouble("dishMarketPrice");
							}
						}

						this.dishes.add(item);
					}
				}
				// Assigned even when "dishOfPromotions" is absent, so products is an empty list
				// rather than null.
				this.promotion.products = this.dishes;
			} else {
				this.promotion = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.promotion = null;
		}
	}


	public final Promotion getPromotion() {
		return promotion;
	}
}
