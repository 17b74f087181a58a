/*
 * Handles the upgrade-now button of WelcomeActivity's upgrade dialog.
 */
package com.brivovo.business.activity.start;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivovo.business.custom.AppUtils;

final class UpgradeLinkClickListener
  implements View.OnClickListener
{
  final WelcomeActivity activity;
  private final Dialog dialog;

  UpgradeLinkClickListener(WelcomeActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v)
  {
    // The dialog closes on every click. The browser opens only when appConfig has a non-empty
    // downloadUrl; after that the user is logged out and the welcome screen finished.
    this.dialog.cancel();
    if ((this.activity.appConfig != null) && (this.activity.appConfig.downloadUrl != null) && (!"".equals(this.activity.appConfig.downloadUrl)))
    {
      Uri uri = Uri.parse(this.activity.appConfig.downloadUrl);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      this.activity.startActivity(intent);
      AppUtils.logout(this.activity.self);
      this.activity.finish();
    }
  }
}
