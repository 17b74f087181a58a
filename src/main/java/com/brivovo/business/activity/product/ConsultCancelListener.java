/*
 * Click handler that dismisses the consult list activity's current dialog through cancel, so
 * pressing it performs no further action.
 */
package com.brivovo.business.activity.product;

import android.view.View;

final class ConsultCancelListener implements android.view.View.OnClickListener {
    final ProductConsultListActivity activity;

    ConsultCancelListener(ProductConsultListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.dialog.cancel();
    }
}
