/*
 * Handles the reply to the message count request for the leave-message index screen, parsing the
 * counts into the activity's noticeInfo and updating four badges: suggestion, push, discuss and
 * consult. Each badge is created on the first usable reply and filled through the activity's
 * static showBadge. Later replies reuse that badge, hiding it for a null, empty or "0" count and
 * otherwise showing the count text. A responseCode other than 1 shows a failure toast, and a body
 * without code 100 goes to showJsonMessage.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.MessageCountParser;
import com.brivovo.business.tools.BadgeView;

final class LeaveMsgIndexCallback implements ApiCallback {

	private final LeaveMsgIndexActivity activity;

	LeaveMsgIndexCallback(LeaveMsgIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int responseCode, String json) {
		// Only responseCode 1 goes on to read json; any other value ends in the toast at the
		// bottom.
		if (responseCode == 1) {
			// Success is found by the raw substring "code":100, not by parsing, so a body written
			// as "code": 100 would go to showJsonMessage instead.
			if (json.contains("\"code\":100")) {
				MessageCountParser parser = new MessageCountParser(json);
				activity.noticeInfo = parser.getCounts();// 判断是否有通知消息
				// A null count result leaves every badge as it was, including any that still show
				// earlier numbers.
				if (activity.noticeInfo != null) {
					if (activity.suggestionBadge == null) {
						activity.suggestionBadge = new BadgeView(
								activity.self, activity.suggestionButton);
						LeaveMsgIndexActivity.showBadge(activity.self,
								activity.noticeInfo.suggestCount,
								activity.suggestionBadge);
					} else {
						String suggestionCount = activity.noticeInfo.suggestCount;
						// Refresh rule for an existing badge: a suggestCount of "3" shows the
						// badge with 3, while "0", "" or null hides it.
						if (suggestionCount == null
								|| "".equals(suggestionCount)
								|| "0".equals(suggestionCount)) {
							activity.suggestionBadge.hide();
						} else {
							activity.suggestionBadge.show();
							activity.suggestionBadge.setText(suggestionCount);
						}
					}
					// The push, discuss and consult badges follow the same create-or-refresh
					// pattern, each tied to its own button and count.
					if (activity.pushBadge == null) {
						activity.pushBadge = new BadgeView(activity.self,
								activity.pushButton);
						LeaveMsgIndexActivity.showBadge(activity.self,
								activity.noticeInfo.pushMsgCount,
								activity.pushBadge);
					} else {
						String pushCount = activity.noticeInfo.pushMsgCount;
						if (pushCount == null || "".equals(pushCount)
								|| "0".equals(pushCount)) {
							activity.pushBadge.hide();
						} else {
							activity.pushBadge.show();
							activity.pushBadge.setText(pushCount);
						}
					}
					if (activity.discussBadge == null) {
						activity.discussBadge = new BadgeView(activity.self,
								activity.discussButton);
						LeaveMsgIndexActivity.showBadge(activity.self,
								activity.noticeInfo.discussCount,
								activity.discussBadge);
					} else {
						String discussCount = activity.noticeInfo.discussCount;
						if (discussCount == null || "".equals(discussCount)
								|| "0".equals(discussCount)) {
							activity.discussBadge.hide();
						} else {
							activity.discussBadge.show();
							activity.discussBadge.setText(discussCount);
						}
					}
					if (activity.consultBadge == null) {
						activity.consultBadge = new BadgeView(activity.self,
								activity.consultButton);
						LeaveMsgIndexActivity.showBadge(activity.self,
								activity.noticeInfo.consultCount,
								activity.consultBadge);
					} else {
						String consultCount = activity.noticeInfo.consultCount;
						if (consultCount == null || "".equals(consultCount)
								|| "0".equals(consultCount)) {
							activity.consultBadge.hide();
						} else {
							activity.consultBadge.show();
							activity.consultBadge.setText(consultCount);
						}
					}
				}
			} else {
				AppUtils.showJsonMessage(activity.self, json);
			}
		} else {
			AppUtils.showShortToast(activity.self, "获取消息提示失败");
		}
	}
}
