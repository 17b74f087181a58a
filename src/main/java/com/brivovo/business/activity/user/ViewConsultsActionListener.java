/*
 * Opens the product consult list. Before opening it, it stores the current time under the
 * consult_date preference and hides the consult badge if one exists.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;

import com.brivovo.business.activity.product.ProductConsultListActivity;
import com.brivovo.business.custom.VoidCallback;
import com.brivovo.business.region.PreferenceUtils;

final class ViewConsultsActionListener implements VoidCallback {
    final LeaveMsgIndexActivity activity;
    
    ViewConsultsActionListener(LeaveMsgIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone()
    {
        // Dividing by 1000 stores whole seconds, not milliseconds; e.g. 12,345 ms is saved as 12.
        PreferenceUtils.save(activity.self,
                "consult_date", Long.valueOf(System.currentTimeMillis() / 1000));
        if (activity.consultBadge != null) {
            activity.consultBadge.hide();
        }
        // An empty string is passed to createIntent as it stands.
        Intent intent = ProductConsultListActivity.createIntent(
                activity.self, "");
        activity.startActivity(intent);
    }
}
