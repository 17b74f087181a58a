/*
 * Handles taps on the fragment's function grid. An item with a non-empty funcUrl opens that URL in
 * the web container, with funcName as the title and case 17. An item without one opens the friends
 * manager, or the login screen if no user is signed in.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.activity.friends.FriendsManagerActivity;
import com.brivovo.business.activity.more.WebViewContainerActivity;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.bean.ExtraFunc;

final class MyselfItemClickListener implements AdapterView.OnItemClickListener {

	private final MyselfFragment fragment;

	MyselfItemClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Until the function list loads, items is null and taps are ignored; position indexes
		// items directly, so the grid's adapter must be built from this same list.
		if (fragment.items != null) {
			String funcUrl = ((ExtraFunc) fragment.items.get(position)).funcUrl;
			if (funcUrl != null && !"".equals(funcUrl)) {
				Intent intent = new Intent(fragment.getActivity(),
						WebViewContainerActivity.class);
				intent.putExtra("webviewTitleName",
						((ExtraFunc) fragment.items.get(position)).funcName);
				intent.putExtra("webviewUrl", funcUrl);
				intent.putExtra("webviewCase", 17);
				fragment.startActivity(intent);
			} else {
				if (AppUtils.currentUser == null) {
					fragment.openLogin();
				} else {
					Intent intent = new Intent(fragment.getActivity(),
							FriendsManagerActivity.class);
					fragment.startActivity(intent);
				}
			}
		}
	}

}
