package com.brivovo.business.activity.product;

import android.view.View;
import android.widget.ImageView;

final class ProductDetailImageLoadListener implements com.a.a.b.f.a {
    final ProductDetailActivity activity;

    ProductDetailImageLoadListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    /**
     * Hands the URL and view to activity.imageLoader together with the activity's display options.
     */
    public final void a(String s, View view) {
        activity.imageLoader.a(s, (ImageView) view, activity.displayOptions);
    }
}
