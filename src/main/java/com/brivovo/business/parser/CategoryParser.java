/*
 * Parses a two-level menu response into ListGroup objects, each holding its SubCategory children,
 * during construction. Only a response whose "code" is 100 is read; otherwise the list stays
 * empty. Any exception, including a non-numeric orderBy, sets the list to null, so getCategories
 * returns either every group or null.
 */
package com.brivovo.business.parser;

import android.text.TextUtils;

import com.brivovo.business.bean.ListGroup;
import com.brivovo.business.bean.SubCategory;
import com.brivovo.business.custom.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 分类数据分析类<br>
 */
public final class CategoryParser extends BaseResponse {
	private ArrayList categories;
	private String json;
	/**
	 * Working variable for the group being built, and after parsing it holds the last group.
	 */
	private ListGroup category;
	
	public CategoryParser(String json) {
		super(json);
		this.json = json;
		this.categories = new ArrayList();
		parse();
	}
	
	private void parse() {		
		try {
			JSONObject json = new JSONObject(this.json);
			if (!json.isNull("code")) {
				if (json.getInt("code") == 100) {
					if (!json.isNull("data")) {
						JSONArray data = json.getJSONArray("data");
						int size = data.length();
						for (int i = 0; i < size; i ++) {
							 category = new ListGroup();
							 JSONObject value = data.getJSONObject(i);
							 if (!value.isNull("firstMenuID")) {
								 	category.groupId = value.getInt("firstMenuID");
							 }
							 if (!value.isNull("firstMenuName")) {
								 category.name = value.getString("firstMenuName");
							 }
							 if (!value.isNull("firstMenuPic")) {
								JSONObject jsonPic = value.getJSONObject("firstMenuPic");
								if (!jsonPic.isNull("img")) {
									category.picUrl = jsonPic.getString("img");
								}
								if (!jsonPic.isNull("imgDate")) {
								}
							 }
							 if (!value.isNull("orderBy")) {
									String orderBy = value.getString("orderBy");
									// An empty orderBy gives 0 and other text goes through
									// Integer.parseInt, so "3" gives 3. Text like "a" throws and
									// voids the whole result.
									category.sortOrder = TextUtils.isEmpty(orderBy) ? 0 : Integer.parseInt(orderBy);
							 }
							 // Without "children" the group's items field keeps whatever ListGroup
							 // gives it by default.
							 if (!value.isNull("children")) {
								 JSONArray children = value.getJSONArray("children");
								 ArrayList items = new ArrayList();
								 int childCount = children.length();
								 for (int j = 0; j < childCount; j ++) {
									 JSONObject child = children.getJSONObject(j);
									 SubCategory subCategory = new SubCategory();
									 if (!child.isNull("secondMenuID")) {
										subCategory.categoryId =  child.getInt("secondMenuID");
									 }
									 if (!child.isNull("secondMenuName")) {
										subCategory.name =  child.getString("secondMenuName").trim();
									 }
									 if (!child.isNull("secondMenuPic")) {
										String pic =  child.getString("secondMenuPic").trim();
										// Child pictures are relative paths, trimmed and then
										// joined to AppConfig.imageBaseUrl, while group pictures
										// from firstMenuPic.img are stored as given.
										subCategory.picUrl = AppConfig.imageBaseUrl + pic;
									 }
									 if (!child.isNull("orderBy")) {
										 String orderBy = child.getString("orderBy");
										 subCategory.sortOrder = TextUtils.isEmpty(orderBy) ? 0 : Integer.parseInt(orderBy);
									 }
									 items.add(subCategory);
								 }
								 category.items = items;
							 }
							 categories.add(category);
						}
					}
				}
			}
		 } catch (Exception e) {
		   	e.printStackTrace();
	   		// Groups parsed before the failure are discarded.
	   		categories = null;
		 }
	}
	
	public final ArrayList getCategories() {
		if (this.categories != null) {
			return this.categories;
		} else {
			return null;
		}
	}
}
