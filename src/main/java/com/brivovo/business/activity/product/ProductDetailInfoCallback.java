package com.brivovo.business.activity.product;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.DishDetailParser;

final class ProductDetailInfoCallback implements ApiCallback {
    final ProductDetailActivity activity;

    ProductDetailInfoCallback(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    /**
     * Only i == 1 with a body containing code 100 is parsed. Other bodies have their message
     * shown, and other i values show a load-failure toast.
     */
    public final void onResult(int i, String s) {
        if (i == 1) {
            if (s.contains("\"code\":100")) {
                DishDetailParser dishdetailparser = new DishDetailParser(s);
                activity.productDetail = dishdetailparser.getDish();
                activity.collected = dishdetailparser.getFavorited();
                // The detail and favourite state are stored before these two calls run.
                ProductDetailActivity.showDetail(activity);
                ProductDetailActivity.loadAttributes(activity);
                return;
            } else {
                AppUtils.showJsonMessage(activity.self, s);
                return;
            }
        } else {
            AppUtils.showShortToast(activity.self, "获取商品信息失败");
            return;
        }
    }
}
