/*
 * Closes the merchant list screen when the top back button is clicked, by finishing its
 * MenuMechantInfoActivity.
 */
package com.brivovo.business.activity;

import android.view.View;

/**
 * 顶部返回按钮点击事件。
 */
final class MenuMechantBackClickListener implements View.OnClickListener
{
    final MenuMechantInfoActivity activity;

    MenuMechantBackClickListener(MenuMechantInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
