/*
 * Handles the product detail reply. A success body is parsed with DishDetailParser, and the
 * resulting dish and favourite flag are stored on the activity before the detail is shown and the
 * attributes are loaded.
 */
package com.brivovo.business.activity.product;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.DishDetailParser;

final class ProductDetailInfoCallback implements ApiCallback {
    final ProductDetailActivity activity;

    ProductDetailInfoCallback(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Only resultCode 1 with a body containing code 100 is parsed. Other bodies have their message
     * shown, and other result codes show a load-failure toast.
     */
    public final void onResult(int resultCode, String json) {
        if (resultCode == 1) {
            if (json.contains("\"code\":100")) {
                DishDetailParser parser = new DishDetailParser(json);
                activity.productDetail = parser.getDish();
                activity.collected = parser.getFavorited();
                // showDetail runs before loadAttributes, and both run only after productDetail and
                // collected hold the newly parsed values.
                ProductDetailActivity.showDetail(activity);
                ProductDetailActivity.loadAttributes(activity);
                return;
            } else {
                // showJsonMessage receives the whole body and the activity's context to present
                // the server's message.
                AppUtils.showJsonMessage(activity.self, json);
                return;
            }
        } else {
            AppUtils.showShortToast(activity.self, "获取商品信息失败");
            return;
        }
    }
}
