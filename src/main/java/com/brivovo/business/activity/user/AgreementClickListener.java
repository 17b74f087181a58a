/*
 * Click handler on the registration screen that shows a short toast and then opens page 2 through
 * WebViewLauncher, leaving the registration activity open behind it.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.tools.WebViewLauncher;

final class AgreementClickListener implements OnClickListener {
    final RegistActivity activity;

    AgreementClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showShortToast(activity, "阅读用户注册协议");
        WebViewLauncher.openPage(activity, 2);
    }
}
