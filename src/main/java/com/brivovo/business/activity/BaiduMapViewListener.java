/*
 * Handles Baidu map view events for BaiduMapViewActivity. A short toast appears when the map
 * finishes loading. Tapping a point of interest shows its text in a toast and pans the activity's
 * map controller to that point with an animation. Map move, snapshot and animation-finished events
 * are received but do nothing.
 */
package com.brivovo.business.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

/**
 * 百度地图的监听事件。
 */
final class BaiduMapViewListener implements MKMapViewListener
{
    final BaiduMapViewActivity activity;

    BaiduMapViewListener(BaiduMapViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMapMoveFinish()
    {
    }

    @Override
    public void onMapLoadFinish()
    {
        Toast.makeText(activity, "地图加载完成", Toast.LENGTH_SHORT).show();
    }

    /**
     * 点击地图兴趣点时的回调。
     */
    @Override
    public void onClickMapPoi(MapPoi mapPoiInfo)
    {
        // A null POI is skipped entirely, so neither the toast nor the pan happens.
        if (mapPoiInfo != null)
        {
            String title = mapPoiInfo.strText;

            Toast.makeText(activity, title, Toast.LENGTH_SHORT).show();
            activity.mapController.animateTo(mapPoiInfo.geoPt);
        }
    }

    @Override
    public void onGetCurrentMap(Bitmap b)
    {
    }

    @Override
    public void onMapAnimationFinish()
    {
    }
}
