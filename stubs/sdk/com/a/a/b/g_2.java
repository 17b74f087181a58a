// Stand-in for the obfuscated image-loader SDK class used by the product detail screen.
// A finished loader configuration; it carries the Universal-Image-Loader configuration it was built from.
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    final ImageLoaderConfiguration config;

    g_2(ImageLoaderConfiguration config) {
        this.config = config;
    }
}
