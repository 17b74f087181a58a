// Stand-in for the obfuscated image-loader SDK class used by the product detail screen.
// Display options; they carry the Universal-Image-Loader options they were built from.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
