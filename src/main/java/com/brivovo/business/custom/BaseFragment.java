/*
 * Keeps the Activity handed to onAttach in a public field for subclasses; it stays null until the
 * fragment is first attached.
 */
package com.brivovo.business.custom;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Base of the tab fragments: keeps the hosting activity for helpers that need a Context.
 */
public class BaseFragment extends Fragment {

	public Activity context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}
}
