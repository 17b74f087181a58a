package com.brivovo.business.parser;

import com.brivovo.business.bean.Message2;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.region.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the page list: the start page first, titled "1" and marked read, then each "image"
 * element titled from "2" and unread. Without "data" the list is empty.
 */
public final class StartPageResponse extends BaseResponse
{
	private ArrayList pages;

	public StartPageResponse(String json)
	{
		super(json);
		pages = null;
		pages = new ArrayList();

		try {
			JSONObject jsonTemp = new JSONObject(json);
			if (!jsonTemp.isNull("data"))
			{
				JSONObject obj = jsonTemp.getJSONObject("data");
				if (!obj.isNull("startpage"))
				{
					JSONObject startPage = obj.getJSONObject("startpage");
					Message2 temp1 = new Message2();
					temp1.title = "1";
					temp1.type = 0;
					temp1.read = true;
					if (!startPage.isNull("imgDate"))
						temp1.time = startPage.getLong("imgDate");
					if (!startPage.isNull("img"))
					{
						temp1.content = startPage.getString("img");
						// content keeps the raw img value; url holds the path
						// ImageLoader.getCachePath gives for imageBaseUrl plus that value.
						temp1.url = ImageLoader.getCachePath(AppConfig.imageBaseUrl
								+ startPage.getString("img"));
					}
					// Added even without "img", leaving content and url unset.
					pages.add(temp1);
				}
				if (!obj.isNull("image"))
				{
					JSONArray jsonImages = obj.getJSONArray("image");
					if ((jsonImages != null) && (jsonImages.length() > 0))
					{
						int index = 0;
						int length = jsonImages.length();
						while (index < length)
						{
							// obj is reused for each element; the "data" object is not needed
							// after this point.
							obj = jsonImages.getJSONObject(index);
							Message2 temp1 = new Message2();
							// the start page takes "1", further pages are numbered from "2"
							temp1.title = (index + 2 + "");
							temp1.type = 0;
							temp1.read = false;
							if (!obj.isNull("imgDate"))
								temp1.time = obj.getLong("imgDate");
							if (!obj.isNull("img"))
							{
								temp1.content = obj.getString("img");
								temp1.url = ImageLoader.getCachePath(AppConfig.imageBaseUrl
										+ obj.getString("img"));
							}
							pages.add(temp1);
							index++;
						}
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList getPages()
	{
		return pages;
	}
}
