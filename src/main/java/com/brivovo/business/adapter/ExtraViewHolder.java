/*
 * Caches the icon and name views of one ProductAdapter cell and is kept as that cell view's tag.
 */
package com.brivovo.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ExtraViewHolder {

	ImageView icon;
	TextView name;
	final ProductAdapter adapter;

	ExtraViewHolder(final ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
