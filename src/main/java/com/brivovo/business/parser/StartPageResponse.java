/*
 * Builds the list of welcome pages from a reply whose "data" object may hold a "startpage" object
 * and an "image" array. The start page, when present, goes first with read set to true, and each
 * image element follows with read false. Both kinds get a cache path from ImageLoader built from
 * AppConfig.imageBaseUrl and the image name.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.WelcomePage;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.region.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StartPageResponse extends BaseResponse
{
	/**
	 * Never null once construction ends: it stays empty when "data" is absent, and keeps the pages
	 * added so far when parsing throws.
	 */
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
					// A "startpage" value that is not an object throws here, which also skips the
					// "image" array.
					JSONObject startPage = obj.getJSONObject("startpage");
					WelcomePage page = new WelcomePage();
					page.welcomeId = "1";
					page.type = 0;
					page.read = true;
					if (!startPage.isNull("imgDate"))
						page.imageDate = startPage.getLong("imgDate");
					if (!startPage.isNull("img"))
					{
						page.image = startPage.getString("img");
						// image keeps the raw img value; cachePath is the path
						// ImageLoader.getCachePath gives for imageBaseUrl plus that value.
						page.cachePath = ImageLoader.getCachePath(AppConfig.imageBaseUrl
								+ startPage.getString("img"));
					}
					// Added even without "img", leaving image and cachePath unset.
					pages.add(page);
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
							obj = jsonImages.getJSONObject(index);
							WelcomePage page = new WelcomePage();
							// the start page takes "1", further pages are numbered from "2"
							page.welcomeId = (index + 2 + "");
							page.type = 0;
							page.read = false;
							if (!obj.isNull("imgDate"))
								page.imageDate = obj.getLong("imgDate");
							if (!obj.isNull("img"))
							{
								page.image = obj.getString("img");
								page.cachePath = ImageLoader.getCachePath(AppConfig.imageBaseUrl
										+ obj.getString("img"));
							}
							pages.add(page);
							index++;
						}
					}
				}
			}
		}
		catch (JSONException e) {
			// A failure inside the loop keeps the pages added before the bad element.
			e.printStackTrace();
		}
	}

	public ArrayList getPages()
	{
		return pages;
	}
}
