/*
 * Opens the product comment list. Before opening it, it stores the current time under the
 * discuss_date preference and hides the comment badge if one exists.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;

import com.brivovo.business.activity.product.ProductCommentListActivity;
import com.brivovo.business.custom.VoidCallback;
import com.brivovo.business.region.PreferenceUtils;

final class ViewCommentsActionListener implements VoidCallback {
    final LeaveMsgIndexActivity activity;
    
    ViewCommentsActionListener(LeaveMsgIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone()
    {
        // Dividing by 1000 stores whole seconds, not milliseconds; e.g. 12,345 ms is saved as 12.
        PreferenceUtils.save(activity.self,
                "discuss_date", Long.valueOf(System.currentTimeMillis() / 1000));
        if (activity.discussBadge != null) {
            activity.discussBadge.hide();
        }
        // An empty string, 0.0f and 0 are passed to createIntent as they stand.
        Intent intent = ProductCommentListActivity.createIntent(
                activity.self, "", 0.0f, 0);
        activity.startActivity(intent);
    }
}
