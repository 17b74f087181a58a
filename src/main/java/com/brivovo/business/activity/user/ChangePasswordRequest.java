/*
 * Does the password change on a worker thread. It posts the user id and both encoded passwords,
 * then reports through the activity's changeHandler, which ChangePasswordHandler handles on its
 * own thread.
 */
package com.brivovo.business.activity.user;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.PasswordEncoder;

/**
 * Posts to passwordModify and reports to changeHandler: what 1 on success, what 2 with a
 * message text.
 */
final class ChangePasswordRequest
  implements Runnable
{
  final ChangePasswordActivity activity;

  ChangePasswordRequest(ChangePasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run() {
    String url = AppConfig.baseUrl + "passwordModify";
    List params = new ArrayList();
    params.add(new BasicNameValuePair("shopid", AppConfig.shopId));
    // Requires AppUtils.currentUser to be set, since its userId is read without a check.
    params.add(new BasicNameValuePair("uid", AppUtils.currentUser.userId));
    // Both passwords go through PasswordEncoder, so the server never receives the typed text.
    params.add(new BasicNameValuePair("oldPassword", PasswordEncoder.encode(this.activity.oldPassword)));
    params.add(new BasicNameValuePair("newPassword", PasswordEncoder.encode(this.activity.newPassword)));
    try
    {
      String json = AppUtils.httpPost(url, params);
      if (json != null) {
        // The raw reply is checked by text match first, and it is parsed as JSON only when that
        // match fails.
        if (json.contains("\"code\":100")) {
          this.activity.changeHandler.sendEmptyMessage(1);
        } else {
          JSONObject obj = new JSONObject(json);
          // A reply without a message field is reported as a generic failure.
          if (!obj.isNull("message")) {
            this.activity.changeHandler.obtainMessage(2, obj.getString("message")).sendToTarget();
          } else
            this.activity.changeHandler.obtainMessage(2, "修改密码失败").sendToTarget();
        }
      } else
        this.activity.changeHandler.obtainMessage(2, "修改密码失败").sendToTarget();
    }
    catch (JSONException e) {
      // Parse and I/O errors are reported as a generic failure too.
      e.printStackTrace();
      this.activity.changeHandler.obtainMessage(2, "修改密码失败").sendToTarget();
    } catch (IOException e) {
      e.printStackTrace();
      this.activity.changeHandler.obtainMessage(2, "修改密码失败").sendToTarget();
    }
  }
}
