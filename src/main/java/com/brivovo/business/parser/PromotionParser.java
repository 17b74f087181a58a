/*
 * Converts each element of the "data" array into a MemberCardLevel with level, title, content and
 * image details, using the key names held in the static fields. Items are appended to a list
 * created before parsing, so getItems never returns null.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;

import com.brivovo.business.bean.MemberCardLevel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionParser extends BaseResponse {

	private static final String TAG = PromotionParser.class.getSimpleName();

	// 对应的 key
	private static String levelKey = "level";

	private static String titleKey = "title";

	private static String imageKey = "image";

	private static String contentKey = "content";

	private ArrayList items = null;

	/**
	 * The item under construction, which refers to the last item parsed once the constructor
	 * finishes.
	 */
	private MemberCardLevel currentItem = null;

	public PromotionParser(String json) {
		super(json);

		items = new ArrayList();

		try {
			JSONObject root = new JSONObject(json);

			if (!root.isNull("data")) {
				JSONArray data = root.getJSONArray("data");
				int size = data.length();

				for (int i = 0; i < size; i++) {
					JSONObject obj = data.getJSONObject(i);
					currentItem = new MemberCardLevel();

					if (!obj.isNull(levelKey))
						currentItem.level = obj.getString(levelKey);
					if (!obj.isNull(titleKey))
						currentItem.title = obj.getString(titleKey);
					// The image array can hold several objects, but each one overwrites imageUrl
					// and timestamp. So the item keeps the values from the last object that has
					// each key.
					if (!obj.isNull(imageKey)) {
						JSONArray jsonImages = obj.getJSONArray(imageKey);
						int imageCount = jsonImages.length();

						for (int j = 0; j < imageCount; j++) {
							JSONObject jsonImage = jsonImages.getJSONObject(j);
							if (!jsonImage.isNull("img"))
								currentItem.imageUrl = jsonImage.getString("img");
							if (!jsonImage.isNull("imgDate"))
								currentItem.timestamp = jsonImage.getLong("imgDate");
						}
					}
					if (!obj.isNull(contentKey))
						currentItem.content = obj.getString(contentKey);

					items.add(currentItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final ArrayList getItems() {
		return items;
	}
}
