/*
 * Handles the collection-list response: with status 1, a "code":100 body and at least one parsed
 * item, it appends them to the activity's list; any other outcome replaces the container's content
 * with an empty view.
 */
package com.brivovo.business.activity.collect;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.EmptyStateViewFactory;

import java.util.List;

final class CollectLoadCallback
  implements ApiCallback
{
  final CollectActivity activity;

  CollectLoadCallback(CollectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(int status, String response)
  {
    if(status == 1 && response.contains("\"code\":100"))
    {
      List items = (new CollectJsonParser(response)).items;	// 收藏解析
      if(items.size() > 0)	// 收藏数量
      {
        activity.collects.addAll(items);
        activity.adapter.notifyDataSetChanged();
        return;
      }
    }
    // 先移除收藏布局
    activity.container.removeAllViews();
    activity.container.addView(EmptyStateViewFactory.createEmptyView(activity.self, 5));
  }
}
