package com.brivovo.business.activity.collect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.bean.ServiceItem;

// 收藏json格式解析
public final class CollectJsonParser
{
  List items;

  public CollectJsonParser(String s)
  {
    items = new ArrayList();
    parseItems(s);
  }

  /**
   * Expects {"data":{"data":[...]}}. A missing or null level at either depth leaves items empty.
   * Keys map as productID to id, productTitle to name, originPrice to url, popularity to sort and
   * img to icon. Absent keys keep the ServiceItem defaults.
   */
  private void parseItems(String s)
  {
    try
    {
      JSONObject jsonobject = new JSONObject(s);
      JSONObject jsonobject1 = null;
      if(!jsonobject.isNull("data")){
    	  jsonobject1 = jsonobject.getJSONObject("data");
    	  if(jsonobject1.isNull("data")){
    		  return;
    	  }
      } else {
    	  return;
      }
      JSONArray jsonarray = jsonobject1.getJSONArray("data");	// json数组 中data的数组值
      int i = 0;
      do
      {
        int j = jsonarray.length();
        if(i < j)	// 处理每个item
        {
          JSONObject jsonobject2 = jsonarray.getJSONObject(i);
          ServiceItem serviceitem = new ServiceItem();
          if(!jsonobject2.isNull("productID"))
            serviceitem.id = jsonobject2.getInt("productID");
          if(!jsonobject2.isNull("productTitle"))
            serviceitem.name = jsonobject2.getString("productTitle");
          if(!jsonobject2.isNull("originPrice"))
            serviceitem.url = jsonobject2.getString("originPrice");
          if(!jsonobject2.isNull("popularity"))
            serviceitem.sort = jsonobject2.getInt("popularity");
          if(!jsonobject2.isNull("img"))
            serviceitem.icon = jsonobject2.getString("img");
          items.add(serviceitem);	// 单个商品项，添加到列表中
          i++;
        } else
        {
          return;
        }
      } while(true);
    }
    catch(JSONException jsonexception)
    {
      // Entries parsed before the failing one stay in items, so a non-numeric productID yields a
      // partial list rather than an empty one.
      jsonexception.printStackTrace();
    }
  }
}
