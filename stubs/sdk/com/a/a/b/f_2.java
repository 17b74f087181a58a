// Stand-in for the obfuscated image-loader SDK class used by the product detail screen.
// The shared loader: a() answers the single instance, a(g_2) sets it up, and the display calls load an
// image URL into an ImageView. All of it is handed on to Universal-Image-Loader's ImageLoader.
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class f_2 {
    private static f_2 instance;

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public void a(g_2 config) {
        ImageLoader.getInstance().init(config.config);
    }

    public void a(String uri, ImageView imageView, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options);
    }

    /** The listener hears of a load that failed, with the URL and the view. */
    public void a(String uri, ImageView imageView, d_2 options, final com.a.a.b.f.a listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        listener.a(imageUri, view);
                    }
                });
    }
}
