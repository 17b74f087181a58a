/*
 * Opens the main tab screen when the welcome guide's enter button is clicked, and finishes
 * WelcomeActivity so it no longer stays under the main screen.
 */
package com.brivovo.business.activity.start;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.MainTabFragment;

final class EnterMainClickListener
  implements View.OnClickListener
{
  final WelcomeActivity activity;

  EnterMainClickListener(WelcomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.startActivity(new Intent(this.activity, MainTabFragment.class));
    this.activity.finish();
  }
}
