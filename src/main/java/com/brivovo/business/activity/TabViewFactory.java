/*
 * Supplies content for the bottom TabHost by returning a new empty View for every tag, so the tabs
 * hold no page content themselves.
 */
package com.brivovo.business.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * 底部TabBar组件的内容工厂，为每个tab创建空白View。
 */
public final class TabViewFactory implements TabHost.TabContentFactory
{
    private Context context;

    public TabViewFactory(Context context)
    {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag)
    {
        return new View(context);
    }
}
