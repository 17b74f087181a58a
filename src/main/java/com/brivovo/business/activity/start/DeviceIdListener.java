/*
 * Receives the reply to the token request sent from AppStartActivity. When the body is non-empty
 * and its parsed code is 100, it saves the returned id under device_id, where the push-alarm check
 * on later starts finds it. The resultCode argument is not used.
 */
package com.brivovo.business.activity.start;

import android.text.TextUtils;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.parser.DeviceIdParser;
import com.brivovo.business.region.PreferenceUtils;

final class DeviceIdListener
  implements ApiCallback
{
  final AppStartActivity activity;

  DeviceIdListener(AppStartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onResult(int resultCode, String data)
  {
    if (!TextUtils.isEmpty(data))
    {
      DeviceIdParser info = new DeviceIdParser(data);
      if (info.code == 100)
      {
        PreferenceUtils.save(this.activity, "device_id", info.deviceId);
        Logger.logInfo(AppStartActivity.TAG, AppStartActivity.TAG + " info.device_id " + info.deviceId);
      }
    }
  }
}
