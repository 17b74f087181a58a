package com.brivovo.business.activity.product;

import com.brivovo.business.custom.ApiCallback;

final class ProductDetailDataCallback implements ApiCallback {
    final ProductDetailActivity activity;

    ProductDetailDataCallback(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onResult(int resultCode, String json) {
        // propertyJson is replaced only for result code 1 with code 100. Any other result keeps the
        // previous value.
        if (resultCode == 1) {
            if (json.contains("\"code\":100"))
                activity.propertyJson = json;
        }
    }
}
