/*
 * Runs when the delete dialog is confirmed: reads the product id at the stored position, sends
 * Ecom_deleteCollection for the current user, and hands the response to a DeleteCallback built
 * with the same position.
 */
package com.brivovo.business.activity.collect;

import com.brivovo.business.bean.CollectedProduct;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.DialogClickListener;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.service.UrlBuilder;

final class DeleteConfirmListener
  implements DialogClickListener
{
  DeleteConfirmListener(CollectLongClickListener owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick()
  {
    // The position is read now, at confirm time, not at the long press.
    int productId = ((CollectedProduct) owner.activity.collects.get(position)).id;	// 获取待删除商品ID
    String url = UrlBuilder.buildUrl("Ecom_deleteCollection", "uid", AppUtils.currentUser.userId, "productId", String.valueOf(productId));
    HttpRequest httpRequest = new HttpRequest();
    httpRequest.execute(url, new DeleteCallback(owner.activity, position));	// request【服务器】，将商品从数据库中删除
  }

  final CollectLongClickListener owner;
  private final int position;	// 删除总的位置索引
}
