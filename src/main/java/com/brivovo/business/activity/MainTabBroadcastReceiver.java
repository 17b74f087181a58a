/*
 * Switches the main screen's bottom tab when a broadcast arrives. Action fromProductProperty2
 * selects tab index 0, while fromProductDetail or fromProductProperty1 select tab index 2. Any
 * other action is only logged.
 */
package com.brivovo.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivovo.business.custom.Logger;

/**
 * 接收广播并切换主界面底部tabview的选中项。
 */
final class MainTabBroadcastReceiver extends BroadcastReceiver
{
    final MainTabFragment fragment;

    MainTabBroadcastReceiver(MainTabFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Logger.logVerbose(fragment.TAG, "收到广播！");
        if (action.equals("fromProductProperty2"))
        {
            // setCurrentTab uses the order in which tabs were added to the TabHost, not their
            // tags.
            fragment.tabHost.setCurrentTab(0);
        }
        else if (action.equals("fromProductDetail") || action.equals("fromProductProperty1"))
        {
            fragment.tabHost.setCurrentTab(2);
        }
    }
}
