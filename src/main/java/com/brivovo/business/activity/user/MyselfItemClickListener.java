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
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (fragment.items != null) {
			// An item with a URL opens the web container under its funcName. An item with a null
			// or empty URL is the friends entry and needs a logged-in user.
			String funcurl = ((ExtraFunc) fragment.items.get(position)).funcUrl;
			if (funcurl != null && !"".equals(funcurl)) {
				Intent webit = new Intent(fragment.getActivity(),
						WebViewContainerActivity.class);
				webit.putExtra("webviewTitleName",
						((ExtraFunc) fragment.items.get(position)).funcName);
				webit.putExtra("webviewUrl", funcurl);
				webit.putExtra("webviewCase", 17);
				fragment.startActivity(webit);
			} else {
				// Without a current user, the login screen opens instead of the friends list.
				if (AppUtils.currentUser == null) {
					fragment.openLogin();
				} else {
					Intent it = new Intent(fragment.getActivity(),
							FriendsManagerActivity.class);
					fragment.startActivity(it);
				}
			}
		}
	}

}
