/*
 * Turns a product's format JSON into FormatGroup objects and stock rows. Groups and values get
 * their array index as id, so a value id is its position within its group. The flat stock array is
 * matched to value combinations in order: one entry per value for a single group, or row-major
 * over group 0 then group 1 for two groups. Each stock row is a ContentValues with type0, an
 * optional type1, and stock_count. A JSONException stops parsing and keeps whatever was collected
 * so far.
 */
package com.brivovo.business.activity.shopcart;

import android.content.ContentValues;

import com.brivovo.business.bean.FormatGroup;
import com.brivovo.business.bean.FormatValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SkuParser {
	List formats = new ArrayList();
	/**
	 * Stays empty when data or stock is missing, or when there are not exactly one or two groups.
	 */
	List stockRows = new ArrayList();
	
	public SkuParser(String json) {
		parse(json);
	}
	
	private void parse(String json) {
		try {
			JSONObject root = new JSONObject(json);
			if (root.isNull("data")) {
				return;
			}
			JSONObject data = root.getJSONObject("data");
			if (!data.isNull("formats")) {
				JSONArray formatsJA = data.getJSONArray("formats");
				for (int i = 0; i < formatsJA.length(); i++) {
					JSONObject formatJO = formatsJA.getJSONObject(i);
					FormatGroup f = new FormatGroup();
					f.setId(i);
					if (!formatJO.isNull("formatTypeName")) {
						f.setTypeName(formatJO.getString("formatTypeName"));
					}
					if (!formatJO.isNull("formatValues")) {
						JSONArray valuesJA = formatJO.getJSONArray("formatValues");
						List values = new ArrayList();
						for (int j = 0; j < valuesJA.length(); j++) {
							FormatValue o = new FormatValue();
							o.setId(j);
							o.setName(valuesJA.getString(j));
							values.add(o);
						}
						f.setValues(values);
					}
					formats.add(f);
				}
			}
			if (!data.isNull("stock")) {
				JSONArray stocks = data.getJSONArray("stock");
				int[] stockValues = new int[stocks.length()];
				for (int i = 0; i < stockValues.length; i++) {
					stockValues[i] = stocks.getInt(i);
				}
				if (formats.size() == 1) {
					List values = ((FormatGroup) formats.get(0)).getValues();
					for (int i = 0, k  = 0; i < values.size(); i++, k++) {
						ContentValues row = new ContentValues();
						row.put("type0", ((FormatValue) values.get(i)).getId());
						row.put("stock_count", stockValues[k]);
						stockRows.add(row);
					}
				} else if (formats.size() == 2) {
					List type0Values = ((FormatGroup) formats.get(0)).getValues();
					List type1Values = ((FormatGroup) formats.get(1)).getValues();
					// k advances only in the inner loop. With 2 and 3 values, group-0 value 1
					// paired with group-1 value 2 reads stockValues[1*3+2], which is
					// stockValues[5].
					for (int i = 0, k = 0; i < type0Values.size(); i++) {
						for (int j = 0; j < type1Values.size(); j++, k++) {
							ContentValues row = new ContentValues();
							row.put("type0", ((FormatValue) type0Values.get(i)).getId());
							row.put("type1", ((FormatValue) type1Values.get(j)).getId());
							row.put("stock_count", stockValues[k]);
							stockRows.add(row);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
