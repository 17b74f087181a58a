package com.brivovo.business.activity.collect;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.EmptyStateViewFactory;

import java.util.List;

final class CollectLoadCallback
  implements ApiCallback
{
  final CollectActivity activity;

  CollectLoadCallback(CollectActivity collectactivity)
  {
    activity = collectactivity;
  }

  @Override
  public final void onResult(int i, String s)
  {
    // Success needs status 1 and the exact text "code":100 in the body; a space after the colon
    // fails the match. Items are appended, not replaced.
    if(i == 1 && s.contains("\"code\":100"))
    {
      List list = (new CollectJsonParser(s)).items;	// 收藏解析
      int j = list.size();	// 收藏数量
      if(j > 0)
      {
        activity.collects.addAll(list);
        activity.adapter.notifyDataSetChanged();
        return;
      }
    }
    // 先移除收藏布局
    activity.container.removeAllViews();
    activity.container.addView(EmptyStateViewFactory.createEmptyView(activity.self, 5));
  }
}
