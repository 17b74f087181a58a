/*
 * Switches the main screen's pages for MainTabFragment, building one fragment transaction per tab
 * change. onTabChanged opens a new transaction in the fragment's shared transaction field and
 * hides every child fragment that already exists. It then logs an analytics event and calls the
 * fragment's show method for the chosen tab id, and commits at the end. Because the field is
 * reassigned before hiding and committed last, any change recorded on it in between, including by
 * the show methods, goes into that single commit.
 */
package com.brivovo.business.activity;

import android.widget.TabHost;

import com.brivovo.business.custom.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 主界面底部tabview点击之后触发的事件。
 */
final class MainTabChangeListener implements TabHost.OnTabChangeListener
{
    final MainTabFragment fragment;

    MainTabChangeListener(MainTabFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String tabId)
    {
        Logger.logVerbose(tabId, "onTabChanged   " + tabId);

        fragment.transaction = fragment.fragmentManager.beginTransaction();

        hideAllFragment();

        // Tab ids are matched ignoring case. An id matching none of the four still commits,
        // leaving every existing fragment hidden.
        if (tabId.equalsIgnoreCase("index"))
        {// 选中tab商品
            MobclickAgent.onEvent(fragment.activity, "toolbar_goods");
            fragment.showProduct();
        }
        else if (tabId.equalsIgnoreCase("search"))
        { // 选中tab搜索
            MobclickAgent.onEvent(fragment.activity, "toolbar_search");
            fragment.showSearch();

        }
        else if (tabId.equalsIgnoreCase("user"))
        {// 选中tab我的
            MobclickAgent.onEvent(fragment.activity, "toolbar_selfcenter");
            fragment.showMyself();
        }
        else if (tabId.equalsIgnoreCase("shopcart"))
        {// 选中tab购物车
            MobclickAgent.onEvent(fragment.activity, "toolbar_shopcart");
            fragment.showShopcart();
        }

        // 提交事务
        fragment.transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    private void hideAllFragment()
    {
        // The null checks skip pages that have not been created yet. For example, on the first
        // switch only pages already opened are hidden.
        if (fragment.productFragment != null) // 隐藏主页fragment
            fragment.transaction.hide(fragment.productFragment);
        if (fragment.searchFragment != null)// 隐藏搜索fragment
            fragment.transaction.hide(fragment.searchFragment);
        if (fragment.shopcartFragment != null)// 隐藏购物车fragment
            fragment.transaction.hide(fragment.shopcartFragment);
        if (fragment.myselfFragment != null)// 隐藏我的fragment
            fragment.transaction.hide(fragment.myselfFragment);
    }
}
