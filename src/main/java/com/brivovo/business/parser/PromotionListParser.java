/*
 * Reads "data" of a promotion-list response: a hasMore flag, an update time and an "items" array.
 * Each element of that array becomes one Promotion with id, title, picture, start and end times
 * and status. Promotions are collected in the items field and set on page only after the whole
 * array is read, so a failure inside the loop leaves page.items unset even though items holds the
 * earlier entries.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brivovo.business.bean.Promotion;
import com.brivovo.business.bean.PromotionPage;

/**
 * Parses a page of promotions in the constructor into a PromotionPage; exceptions are swallowed
 * and leave whatever was parsed.
 */
public final class PromotionListParser extends BaseResponse {

	private final String hasMoreKey = "hasMore";
	private final String promotionsIdKey = "promotionsID";
	private final String promotionsTitleKey = "promotionsTitle";
	private final String startDateKey = "startDate";
	private final String itemsKey = "items";
	private final String endDateKey = "endDate";
	private final String imgKey = "img";
	private final String statusKey = "status";
	private final String dataKey = "data";
	private final String timeKey = "time";

	private ArrayList items;
	private Promotion promotion;
	private PromotionPage page;

	public PromotionListParser(String jsonStr) {
		super(jsonStr);
		this.items = new ArrayList();
		try {
			// If this throws, page has not been created yet, so getPage returns null for a string
			// that cannot be parsed.
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray itemArray = null;

			// Created before the "data" check, so getPage returns an empty PromotionPage rather
			// than null when "data" is absent.
			this.page = new PromotionPage();
			if (!jsonObject.isNull(dataKey)) {
				JSONObject data = jsonObject.getJSONObject(dataKey);

				if (!data.isNull(hasMoreKey)) {
					// Only 1 means more pages; 0 or any other int gives false.
					this.page.hasMore = data.getInt(hasMoreKey) == 1 ? true : false;
				}

				if (!data.isNull(timeKey)) {
					this.page.updateTime = data.getLong(timeKey);
				}
				if (!data.isNull(itemsKey)) {
					itemArray = data.getJSONArray(itemsKey);
				} else {
					// Without "items", parsing ends here with hasMore and updateTime already set
					// but page.items left unassigned.
					return;
				}

				int count = itemArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject object = itemArray.getJSONObject(i);
					this.promotion = new Promotion();
					if (!object.isNull(promotionsIdKey)) {
						this.promotion.promotionId = object.getString(promotionsIdKey);
					}
					if (!object.isNull(promotionsTitleKey)) {
						this.promotion.title = object.getString(promotionsTitleKey);
					}
					if (!object.isNull(imgKey)) {
						this.promotion.picUrl = object.getString(imgKey);
					}
					if (!object.isNull(startDateKey)) {
						// Times are scaled by 1000 as longs, so 60 becomes 60000.
						this.promotion.startTime = object.getLong(startDateKey) * 1000L;
					}
					if (!object.isNull(endDateKey)) {
						this.promotion.endTime = object.getLong(endDateKey) * 1000L;
					}
					if (!object.isNull(statusKey)) {
						promotion.status = object.getInt(statusKey);
					}
					items.add(promotion);
				}
				this.page.items = (items);
			}
		} catch (Exception e) {
		}
	}

	public final PromotionPage getPage() {
		return this.page;
	}
}
