// Stand-in for the obfuscated image-loader SDK class used by the product detail screen.
// Display-options builder: h turns on caching of loaded images in memory; a() answers the options.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {
    public boolean h;

    public e_2() {
    }

    public d_2 a() {
        return new d_2(new DisplayImageOptions.Builder().cacheInMemory(h).build());
    }
}
