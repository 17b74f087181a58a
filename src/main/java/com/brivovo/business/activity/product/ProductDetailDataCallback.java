package com.brivovo.business.activity.product;

import com.brivovo.business.custom.ApiCallback;

final class ProductDetailDataCallback implements ApiCallback {
    final ProductDetailActivity activity;

    ProductDetailDataCallback(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    public final void onResult(int i, String s) {
        // propertyJson is replaced only for i == 1 with code 100. Any other result keeps the
        // previous value.
        if (i == 1) {
            if (s.contains("\"code\":100"))
                activity.propertyJson = s;
        }
    }
}
