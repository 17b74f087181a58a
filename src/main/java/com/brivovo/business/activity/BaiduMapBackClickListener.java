/*
 * Closes the map screen when its back button is clicked, by finishing the BaiduMapViewActivity
 * passed in at construction.
 */
package com.brivovo.business.activity;

import android.view.View;

/**
 * 百度地图的返回按钮点击事件。
 */
final class BaiduMapBackClickListener implements View.OnClickListener
{
    final BaiduMapViewActivity activity;

    BaiduMapBackClickListener(BaiduMapViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
