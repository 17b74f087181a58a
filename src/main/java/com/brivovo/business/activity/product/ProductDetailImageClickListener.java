/*
 * Tap handler for a product image. If the image view still shows the default picture, it only logs
 * an error. Otherwise it opens FullScreenImageActivity with the view's tag as the image path.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.FullScreenImageActivity;
import com.brivovo.business.custom.Logger;

final class ProductDetailImageClickListener implements android.view.View.OnClickListener {
    final ProductDetailActivity activity;
    private final ImageView imageView;

    ProductDetailImageClickListener(ProductDetailActivity activity, ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }

    public final void onClick(View view) {
        if (AppUtils.isImageDefault(activity.self, imageView)) {
            Logger.logError(activity.TAG, "图片不存在");
        } else {
            Intent intent = new Intent(activity.self, FullScreenImageActivity.class);
            // The path comes from the image view's tag, which must have been set to the image
            // location before the tap.
            intent.putExtra("imagePath", imageView.getTag().toString());
            activity.startActivity(intent);
        }
    }
}
