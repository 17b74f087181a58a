/*
 * Back-button handler for the friends manager screen that finishes FriendsManagerActivity
 * directly, with no click throttling.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

final class ManagerBackClickListener implements android.view.View.OnClickListener {
  ManagerBackClickListener(FriendsManagerActivity activity) {
    managerActivity = activity;
  }

  public final void onClick(View v) {
	managerActivity.finish();
  }

  private final FriendsManagerActivity managerActivity;
}
