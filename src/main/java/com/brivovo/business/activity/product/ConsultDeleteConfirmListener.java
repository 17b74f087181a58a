/*
 * Confirm handler for deleting a consult. It closes the activity's dialog, then starts a
 * ConsultDeleteTask with the single consult id captured when the listener was built.
 */
package com.brivovo.business.activity.product;

import android.view.View;

final class ConsultDeleteConfirmListener implements android.view.View.OnClickListener {
    final ProductConsultListActivity activity;
    private final String consultId;

    ConsultDeleteConfirmListener(ProductConsultListActivity activity, String consultId) {
        super();
        this.activity = activity;
        this.consultId = consultId;
    }

    public final void onClick(View view) {
        activity.dialog.cancel();
        new ConsultDeleteTask(activity).execute(new String[]{consultId});
    }
}
