package com.brivovo.business.activity;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.pay.PayoffReturnActivity;
import com.brivovo.business.region.ClickThrottle;

/**
 * 订单详情页中按钮的点击事件。
 */
final class OrderDetailCancelClickListener implements View.OnClickListener
{
    final OrderDetailActivity activity;

    OrderDetailCancelClickListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A completed order's return goes through the refund form, started with request code 0;
        // its result 1 is what OrderDetailActivity.onActivityResult reports on as 17.
        if (!ClickThrottle.isFastClick())
        {
            Intent intent = new Intent(activity, PayoffReturnActivity.class);
            intent.putExtra("order_id", activity.orderDetail.orderNo);
            activity.startActivityForResult(intent, 0);
        }
    }
}
