package com.brivovo.business.activity.collect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.bean.CollectedProduct;

// 收藏json格式解析
public final class CollectJsonParser
{
  List items;

  public CollectJsonParser(String json)
  {
    items = new ArrayList();
    parseItems(json);
  }

  /**
   * Expects {"data":{"data":[...]}}. A missing or null level at either depth leaves items empty.
   * Keys map as productID to id, productTitle to name, originPrice to price and img to icon.
   * Absent keys keep the CollectedProduct defaults.
   */
  private void parseItems(String json)
  {
    try
    {
      JSONObject root = new JSONObject(json);
      JSONObject data = null;
      if(!root.isNull("data")){
    	  data = root.getJSONObject("data");
    	  if(data.isNull("data")){
    		  return;
    	  }
      } else {
    	  return;
      }
      JSONArray array = data.getJSONArray("data");	// json数组 中data的数组值
      int i = 0;
      do
      {
        if(i < array.length())	// 处理每个item
        {
          JSONObject itemJson = array.getJSONObject(i);
          CollectedProduct item = new CollectedProduct();
          if(!itemJson.isNull("productID"))
            item.id = itemJson.getInt("productID");
          if(!itemJson.isNull("productTitle"))
            item.name = itemJson.getString("productTitle");
          if(!itemJson.isNull("originPrice"))
            item.price = itemJson.getString("originPrice");
          if(!itemJson.isNull("popularity"))
            item.popularity = itemJson.getInt("popularity");
          if(!itemJson.isNull("img"))
            item.icon = itemJson.getString("img");
          items.add(item);	// 单个商品项，添加到列表中
          i++;
        } else
        {
          return;
        }
      } while(true);
    }
    catch(JSONException e)
    {
      // Entries parsed before the failing one stay in items, so a non-numeric productID yields a
      // partial list rather than an empty one.
      e.printStackTrace();
    }
  }
}
