/*
 * Fetches the merchant credit and woo exchange rates in the background at app start and stores
 * them in preferences. doInBackground runs the fetch; onPostExecute then dismisses the loading
 * indicator and logs whether it worked.
 */
package com.brivovo.business.activity.start;

import android.os.AsyncTask;

import com.brivovo.business.bean.CreditsInfo;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.parser.CreditsResponse;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * The task is raw-typed, so the result travels as Object and is cast back to Boolean in
 * onPostExecute.
 */
final class CreditsFetchTask extends AsyncTask
{
  final AppStartActivity activity;

  public CreditsFetchTask(AppStartActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Returns true only when online and the result code is 100. In that case it saves
   * creditsInfo.creditsRate as p_credit and wooRate as p_woo. A network or protocol error is
   * printed and gives false. AppStartActivity.instance must be set before this runs.
   */
  private static Boolean fetchCreditsRate()
  {
    Boolean success = false;
    if (!NetworkUtils.isNetworkAvailable(AppStartActivity.instance))
    {
      success = false;
    }
    else
    {
      String actionUrl = UrlBuilder.buildUrl("creditsWooInfo");
      try
      {
        String response = AppUtils.httpGet(actionUrl);
        // The result code is checked before the rates are used; with any code other than 100
        // nothing is saved.
        CreditsResponse actResponse = new CreditsResponse(response);
        CreditsInfo creditsInfo = actResponse.getCreditsInfo();
        if (actResponse.getResultCode() == 100)
        {
          success = true;
          PreferenceUtils.save(AppStartActivity.instance, "p_credit", Integer.valueOf(creditsInfo.creditsRate));
          PreferenceUtils.save(AppStartActivity.instance, "p_woo", Integer.valueOf(creditsInfo.wooRate));
        }
      }
      catch (ClientProtocolException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return success;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // The returned value is never null, since success starts as false, so the unboxing in
    // onPostExecute holds.
    return fetchCreditsRate();
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Boolean success = (Boolean)result;
    // Loading is dismissed on both outcomes.
    AppUtils.dismissLoading();
    if (success.booleanValue())
      Logger.logDebug(AppStartActivity.TAG, "获取商家哇点积分兑换比成功");
    else
      Logger.logDebug(AppStartActivity.TAG, "获取商家哇点积分兑换比失败");
    super.onPostExecute(success);
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }
}
