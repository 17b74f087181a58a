/*
 * Handles the order count reply for the profile fragment. A code 100 body is parsed into an
 * OrderCount, saved as extra columns for the current user through userDao, and then the fragment
 * redraws its product counts. A null count skips both steps, and other bodies and failed replies
 * go to showJsonMessage.
 */
package com.brivovo.business.activity.user;

import android.database.DatabaseUtils;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.bean.OrderCount;
import com.brivovo.business.parser.OrderCountResponse;

final class UserInfoCallback implements ApiCallback {

	private final MyselfFragment fragment;

	UserInfoCallback(MyselfFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResult(int responseCode, String json) {
		if (responseCode == 1) {
			// As in the other callbacks, success is found by the raw "code":100 substring.
			if (json.contains("\"code\":100")) {
				// 获取用户信息
				OrderCountResponse orderCountResponse = new OrderCountResponse(
						json);
				OrderCount count = orderCountResponse.orderCounts;
				// Counts are stored as one comma-separated list of column=value pairs. Only
				// vipcard_info is passed through sqlEscapeString, so abc becomes 'abc'. A null
				// vipCardLevel becomes the text 'null' through String.valueOf.
				if (count != null) {
					// For example, waitPay 2 and waitSend 0 give
					// product_wait_pay=2,product_wait_deliver=0, and so on, ending with a quoted
					// value such as vipcard_info='gold'.
					String value = "product_wait_pay=" + count.waitPay
							+ ",product_wait_deliver=" + count.waitSend
							+ ",product_wait_get=" + count.waitReceive
							+ ",product_wait_evaluate=" + count.waitComment
							+ ",gift_wait_deliver=" + count.giftWaitSend
							+ ",gift_wait_get=" + count.giftWaitReceive
							+ ",current_integral=" + count.currentIntegral
							+ ",total_integral=" + count.totalIntegral
							+ ",vipcard_info="
							+ DatabaseUtils.sqlEscapeString(String
									.valueOf(count.vipCardLevel));
					// Needs AppUtils.currentUser to be set, since its userId picks the row to
					// update; the counts are redrawn only after this write.
					fragment.userDao.updateUserExtraInfo(
							AppUtils.currentUser.userId, value);
					fragment.refreshProductCounts();
				}
			} else {
				AppUtils.showJsonMessage(fragment.activity, json);
			}
		} else {
			AppUtils.showJsonMessage(fragment.activity, "更新用户信息失败");
		}
	}
}
