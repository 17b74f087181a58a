/*
 * Image-loading listener that reacts only to a failed load. It asks the activity's image loader to
 * display the same URI into the same view again, this time with the activity's display options.
 */
package com.brivovo.business.activity.product;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ProductDetailImageLoadListener extends SimpleImageLoadingListener {
    final ProductDetailActivity activity;

    ProductDetailImageLoadListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.imageLoader.displayImage(imageUri, (ImageView) view, activity.displayOptions);
    }
}
