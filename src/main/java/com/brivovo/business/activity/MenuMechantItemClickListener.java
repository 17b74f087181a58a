/*
 * Opens MechantInfoDetailActivity for the tapped merchant, passing the dataList entry at that
 * position as a Serializable extra.
 */
package com.brivovo.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 商户列表中的Item的点击事件。
 */
final class MenuMechantItemClickListener implements AdapterView.OnItemClickListener
{
    final MenuMechantInfoActivity activity;

    MenuMechantItemClickListener(MenuMechantInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        // The entry is cast to Serializable to fit putExtra. Elements of dataList must implement
        // it, or the cast throws ClassCastException.
        intent.putExtra("mechant2detail", (Serializable)activity.dataList.get(position));
        intent.setClass(activity, MechantInfoDetailActivity.class);
        activity.startActivity(intent);
    }
}
