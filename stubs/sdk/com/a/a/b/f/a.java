// Stand-in for the obfuscated image-loader SDK's loading listener (used by the product detail screen).
// Told the image URL and the view of a load that did not succeed.
package com.a.a.b.f;

import android.view.View;

public interface a {
    void a(String imageUri, View view);
}
