/*
 * Caches the content and date views of one MessageAdapter row, whichever of the two layouts it
 * uses.
 */
package com.brivovo.business.adapter;

import android.widget.TextView;

final class MessageViewHolder {

	TextView contentView;
	TextView dateView;
	final MessageAdapter adapter;

	MessageViewHolder(final MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
