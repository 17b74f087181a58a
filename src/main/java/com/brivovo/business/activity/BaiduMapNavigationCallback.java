/*
 * Confirm callback that, once the user accepts the dialog, calls the Baidu Map SDK's
 * GetLatestBaiduMapApp with BaiduMapViewActivity as the context.
 */
package com.brivovo.business.activity;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.brivovo.business.dialog.ConfirmCallback;

/**
 * 确认后获取最新版百度地图客户端的回调事件。
 */
final class BaiduMapNavigationCallback implements ConfirmCallback
{
    final BaiduMapViewActivity activity;

    BaiduMapNavigationCallback(BaiduMapViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        BaiduMapNavigation.GetLatestBaiduMapApp(activity);
    }
}
