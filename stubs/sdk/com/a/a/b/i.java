// Stand-in for the obfuscated image-loader SDK class used by the product detail screen.
// Configuration builder: a() answers a configuration for the given Context, built by Universal-Image-Loader.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class i {
    private final Context context;

    public i(Context context) {
        this.context = context;
    }

    public g_2 a() {
        return new g_2(new ImageLoaderConfiguration.Builder(context).build());
    }
}
