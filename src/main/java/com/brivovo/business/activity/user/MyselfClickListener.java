/*
 * Routes clicks on the profile fragment's views by comparing the clicked view with the fragment's
 * fields in order, so the first match wins. The more and not-logged-in buttons work without a
 * user. Every later branch runs only when AppUtils.currentUser is set, because a null user opens
 * login first. Order entries start OrderListActivity with a status filter, and the info and
 * account safety screens are started for a result.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.view.View;

import com.brivovo.business.activity.OrderListActivity;
import com.brivovo.business.activity.collect.CollectActivity;
import com.brivovo.business.activity.friends.FriendsManagerActivity;
import com.brivovo.business.activity.more.MoreActivity;
import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.dialog.SingleButtonDialog;

final class MyselfClickListener implements View.OnClickListener {

	private final MyselfFragment fragment;

	MyselfClickListener(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// These two checks come before the login check, so they work while logged out.
		if (v == fragment.moreButton) {
			Intent intent = new Intent(fragment.activity, MoreActivity.class);
			fragment.startActivity(intent);
		} else if (v == fragment.notLoginButton) {
			fragment.openLogin();
		} else if (AppUtils.currentUser == null) {
			fragment.openLogin();
		} else if (v == fragment.signButton) {
			Intent it = new Intent(fragment.activity,
					ContactAddressManagerActivity.class);
			fragment.startActivity(it);
		} else if (v == fragment.nickText) {
			Intent i = new Intent(fragment.activity, MyselfInfoActivity.class);
			// Request code 2 here and 6 for account safety let results from the two screens be
			// told apart.
			fragment.startActivityForResult(i, 2);
		} else if (v == fragment.accountSafeText) {
			Intent intent = new Intent(fragment.activity,
					AccountSafeActivity.class);
			fragment.startActivityForResult(intent, 6);
		} else if (v == fragment.collectionText) {
			Intent i = new Intent(fragment.activity, CollectActivity.class);
			fragment.startActivity(i);
		} else if (v == fragment.friendsButton) {
			// 我的好友
			Intent it = new Intent(fragment.getActivity(),
					FriendsManagerActivity.class);
			fragment.startActivity(it);
		} else if (v == fragment.paimaiButton || v == fragment.bbsButton) {
			// 这两个按钮不做处理
		} else if (v == fragment.wantSellText) {
			// The dialog's confirm callback is an EmailDialogCallback built around this listener.
			new SingleButtonDialog(fragment.activity, "请将您的商品信息发送到seller@mail.example邮箱。",
					"我知道了", new EmailDialogCallback(this)).show();
		} else if (v == fragment.logoutButton) {
			MyselfFragment.logout(fragment);
		} else if (v == fragment.messageText) {
			Intent intent = new Intent(fragment.activity,
					LeaveMsgIndexActivity.class);
			fragment.startActivity(intent);
		} else if (v == fragment.productNum1) {
			// productNum1 to productNum4 open the orders waiting for payment, delivery, receipt
			// and comment; allOrderText passes -1 for all orders.
			Intent i = OrderListActivity.newIntent(fragment.getActivity(), OrderDetail.ORDER_STATUS_PAY);
			fragment.startActivity(i);
		} else if (v == fragment.productNum2) {
			Intent i = OrderListActivity.newIntent(fragment.getActivity(), OrderDetail.ORDER_STATUS_SEND);
			fragment.startActivity(i);
		} else if (v == fragment.productNum3) {
			Intent i = OrderListActivity.newIntent(fragment.getActivity(), OrderDetail.ORDER_STATUS_RECEIVE);
			fragment.startActivity(i);
		} else if (v == fragment.productNum4) {
			Intent i = OrderListActivity.newIntent(fragment.getActivity(), OrderDetail.ORDER_STATUS_COMMENT);
			fragment.startActivity(i);
		} else if (v == fragment.allOrderText) {
			// Once logged in, a view that matches none of these branches does nothing.
			Intent i = OrderListActivity.newIntent(fragment.getActivity(), -1);
			fragment.startActivity(i);
		}
	}
}
