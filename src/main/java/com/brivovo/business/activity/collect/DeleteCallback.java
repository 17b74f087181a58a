/*
 * Finishes an un-collect request: status 1 with a "code":100 body removes the captured item and
 * refreshes the list, status 1 with another body shows the server's message, and any other status
 * reports failure.
 */
package com.brivovo.business.activity.collect;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

final class DeleteCallback
  implements ApiCallback
{
  DeleteCallback(CollectActivity activity, int position)
  {
    this.activity = activity;
    // Captured at construction, before the request runs.
    collect = activity.collects.get(position);
  }

  @Override
  public final void onResult(int status, String response)
  {
    if(status == 1)
    {
      if(response.contains("\"code\":100"))
      {
        AppUtils.showShortToast(activity.self, "取消收藏成功");
        // Removes the item captured at long press, wherever it now stands.
        activity.collects.remove(collect);		// 移除总收藏列表的那个商品位置
        activity.adapter.notifyDataSetChanged();	// 刷新列表
      } else
      {
        AppUtils.showJsonMessage(activity.self, response);	// 展示json数据
      }
    } else
    {
      AppUtils.showShortToast(activity.self, "取消收藏失败");
    }
  }

  final CollectActivity activity;
  private final Object collect;
}
