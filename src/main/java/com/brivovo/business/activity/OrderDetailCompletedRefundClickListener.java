/*
 * Refund button for a completed order: an accepted tap passes the owning activity to
 * OrderDetailActivity.showRefundDialog, and ClickThrottle drops rapid repeats.
 */
package com.brivovo.business.activity;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

/**
 * 订单详情页中按钮的点击事件。
 */
final class OrderDetailCompletedRefundClickListener implements View.OnClickListener
{
    /**
     * Stored at construction and passed to the static dialog helper on each accepted tap.
     */
    final OrderDetailActivity activity;

    OrderDetailCompletedRefundClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // This calls showRefundDialog, the same handler as OrderDetailRefundClickListener, unless
        // the click is throttled.
        if (!ClickThrottle.isFastClick())
        {
            OrderDetailActivity.showRefundDialog(activity);
        }
    }
}
