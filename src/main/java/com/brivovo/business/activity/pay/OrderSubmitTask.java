/*
 * Sends one GET to the prepared URL on a background thread while the loading indicator covers
 * PayoffActivity. onPostExecute then either reports a failure or opens the order result page with
 * values read from the activity, and then closes the activity.
 */
package com.brivovo.business.activity.pay;

import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.custom.AppUtils;

/**
 * 提交订单（Ecom_createOrder）的异步任务；成功后打开“下单成功”页面并关闭确认下单页面。
 */
final class OrderSubmitTask extends AsyncTask<Object, Object, String>
{
    final PayoffActivity activity;
    /**
     * The full request URL, already built by the caller.
     */
    private final String url;

    OrderSubmitTask(PayoffActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        AppUtils.displayLoading(activity);
    }

    @Override
    protected String doInBackground(Object... params)
    {
        try
        {
            return AppUtils.httpGet(url);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // An IOException is only printed; null then reaches onPostExecute as the failure signal.
        return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        AppUtils.dismissLoading();
        if (result == null)
        {
            AppUtils.showShortToast(activity, "提交订单失败");
            return;
        }
        // Success is detected by substring, so any other code shows the server's message instead.
        if (!result.contains("\"code\":100"))
        {
            AppUtils.showJsonMessage(activity, result);
            return;
        }
        // If the data.orderID lookup throws, orderNo stays empty and the result page still opens.
        String orderNo = "";
        try
        {
            orderNo = new JSONObject(result).getJSONObject("data").getString("orderID");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The pick-up address (the consume type's ownDeliveryAddr) is shown for self pick-up.
        activity.startActivity(PayoffOrderResultActivity.createIntent(activity, activity.payment, orderNo,
                AppUtils.formatDecimal(activity.getTotalPrice()), activity.consumeType.getId(),
                activity.consumeType.getOwnDeliveryAddr(), activity.cart.isGroupBuy()));
        // Finishing after startActivity removes this screen from the back stack, so Back from the
        // result page skips it.
        activity.finish();
    }
}
