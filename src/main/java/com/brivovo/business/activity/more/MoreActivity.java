/*
 * Hosts MoreFragment in the realtabcontent container under the tag index. When given a saved-state
 * bundle, it prints the bundle and removes its support-fragment entry. It then sets the layout and
 * adds the fragment in one transaction.
 */
package com.brivovo.business.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.gongyifang.R;

public class MoreActivity extends BaseActivity {
	private final String tag = MoreActivity.class.getSimpleName();
	private Activity activity;
	private MoreFragment moreFragment;

	private FragmentManager fragmentManager = getSupportFragmentManager();
	private FragmentTransaction transaction ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			System.out.println(savedInstanceState.toString());
			savedInstanceState.remove("android:support:fragments");
		}

		Logger.logVerbose(tag, "MainTabFragment onCreate");
		
		setContentView(R.layout.more_activity);
		
		this.activity = this;		
		
		transaction = this.fragmentManager.beginTransaction();
		// A new instance starts with this field null and only onCreate assigns it, so the add
		// branch is the one that runs.
		if (null == this.moreFragment) {
			this.moreFragment = new MoreFragment();
			transaction.add(R.id.realtabcontent, this.moreFragment,
					"index");
		} else {
			transaction.show(this.moreFragment);
		}	
			
		// Allows committing even after state was saved, at the cost of the transaction not being
		// kept in that saved state.
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	protected void onDestroy() {
		Logger.logVerbose(tag, tag + " onDestory");
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
