/*
 * Click handler on the search text field; its onClick body is empty, so a tap gets only the
 * field's own behaviour.
 */
package com.brivovo.business.activity.search;

import android.view.View;

final class EditClickListener implements View.OnClickListener {

	final SearchFragment fragment;

	EditClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
	}

}
