/*
 * Caches the child views of one comment row, so the adapter looks them up once per inflated view
 * and reuses them when the view is recycled. listContainer and productContainer are the two
 * alternative layouts whose visibility the adapter toggles. The adapter's getView fills the text
 * and image fields.
 */
package com.brivovo.business.activity.product;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** item的ViewHolder */
final class ProductCommentViewHolder {

	final ProductCommentListAdapter adapter;
	RelativeLayout listContainer;
	RelativeLayout productContainer;
	
	TextView deleteButton;
	ImageView productImage;
	ProgressBar imageProgress;

	ImageView answerIcon;
	TextView productTitle;
	TextView answerPerson;
	TextView answerTime;
	TextView consultAnswer;

	ImageView questionIcon;
	TextView consultQuestion;

	TextView mylistAnswer;
	TextView mylistAsk;
	TextView mylistAskTime;

	ProductCommentViewHolder(ProductCommentListAdapter listAdapter) {
		adapter = listAdapter;
	}
	
}
