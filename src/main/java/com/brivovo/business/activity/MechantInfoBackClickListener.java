/*
 * Closes the merchant detail screen when the top back button is clicked, by finishing its
 * MechantInfoDetailActivity.
 */
package com.brivovo.business.activity;

import android.view.View;

/**
 * 顶部返回按钮点击事件。
 */
final class MechantInfoBackClickListener implements View.OnClickListener
{
    final MechantInfoDetailActivity activity;

    MechantInfoBackClickListener(MechantInfoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
