/*
 * Back-button handler that finishes FriendsSearchActivity at once, with no click throttling.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

final class SearchBackClickListener implements View.OnClickListener
{
   SearchBackClickListener(FriendsSearchActivity activity)
  {
    searchActivity = activity;
  }

  public final void onClick(View v)
  {
	  searchActivity.finish();
  }

  final FriendsSearchActivity searchActivity;
}
