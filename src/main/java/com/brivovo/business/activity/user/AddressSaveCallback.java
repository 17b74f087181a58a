/*
 * Handles the server reply to saving an address. It always dismisses the loading indicator first.
 * On status 1 with code 100 it reports success, sets result 100 and closes the screen.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

final class AddressSaveCallback implements ApiCallback {
    final AddContactAddressActivity activity;

    AddressSaveCallback(AddContactAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int status, String payload) {
        AppUtils.dismissLoading();
        // Any status other than 1 skips the payload entirely and shows the failure toast below.
        if (status == 1) {
            // This is a substring test, not a JSON parse: the reply must contain exactly
            // "code":100 with no space after the colon, or it is passed to showJsonMessage.
            if (payload.contains("\"code\":100")) {
                AppUtils.showShortToast(AddContactAddressActivity.activity, "添加收货地址成功");
                activity.setResult(100);
                activity.finish();
            } else {
                AppUtils.showJsonMessage(AddContactAddressActivity.activity, payload);
            }
        } else {
            AppUtils.showShortToast(AddContactAddressActivity.activity, "添加收货地址失败");
        }
    }
}
