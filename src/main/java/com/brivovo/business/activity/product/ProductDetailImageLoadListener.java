package com.brivovo.business.activity.product;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ProductDetailImageLoadListener extends SimpleImageLoadingListener {
    final ProductDetailActivity activity;

    ProductDetailImageLoadListener(ProductDetailActivity productdetailactivity) {
        super();
        activity = productdetailactivity;
    }

    /**
     * Hands the URL and view to activity.imageLoader together with the activity's display options.
     */
    @Override
    public final void onLoadingFailed(String s, View view, FailReason failReason) {
        activity.imageLoader.displayImage(s, (ImageView) view, activity.displayOptions);
    }
}
