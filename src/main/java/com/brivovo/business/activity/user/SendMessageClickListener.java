/*
 * Submits the typed suggestion in the background when it is non-blank and the network is up. The
 * commit button is made unclickable at once, so repeated taps cannot start a second submission.
 * This listener makes it clickable again only on the blank or offline paths.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.widget.Toast;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

// 提交意见
final class SendMessageClickListener implements View.OnClickListener {
    final LeaveMessageActivity activity;
    
    SendMessageClickListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final String question = activity.messageInput.getText().toString();
        activity.commitButton.setClickable(false);
        // Whitespace-only text counts as empty, but the untrimmed text is what gets sent.
        if (!"".equals(question.trim())) {
            if (NetworkUtils.isNetworkAvailable(activity.self)) {
                (new SubmitSuggestionTask(activity))
                        .execute(new String[]{question});
            } else {
                AppUtils.showToast("无网络，请检查设备网络状况",
                        activity.self);
                activity.commitButton.setClickable(true);
            }
        } else {
            Toast.makeText(activity.self, "内容不能为空", Toast.LENGTH_SHORT).show();
            activity.commitButton.setClickable(true);
        }
    }
}
