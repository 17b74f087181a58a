/*
 * On a long press of a collected item, shows a confirm dialog whose sure action is a
 * DeleteConfirmListener bound to that row's position; removal waits for confirmation.
 */
package com.brivovo.business.activity.collect;

import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.custom.DialogHelper;
import com.brivovo.business.custom.DialogItem;

final class CollectLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  CollectLongClickListener(CollectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    DialogItem dialogItem = new DialogItem();
    dialogItem.message = "确定要删除此商品吗？";
    dialogItem.sureListener = new DeleteConfirmListener(this, position);	// (意义)回调，【确认删除后】将取消收藏该商品信息
    DialogHelper.showCommonDialog(activity.self, dialogItem);	// 显示通用对话框（删除确认）
    // Returning true consumes the long press, so no item click follows.
    return true;
  }

  final CollectActivity activity;
}
