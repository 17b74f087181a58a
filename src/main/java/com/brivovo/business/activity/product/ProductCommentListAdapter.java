/*
 * Feeds the comment list activity's commentList into a list view, one row per Evaluation. getCount
 * and getView read that list live, so changes show once the adapter is notified. getView inflates
 * product_comment_item only when no recycled view is given, caches its child views in a
 * ProductCommentViewHolder stored as the view's tag, and then fills the texts, image and delete
 * tag for the current item. The activity's productId decides which of the row's two layouts is
 * visible.
 */
package com.brivovo.business.activity.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.bean.Evaluation;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

public final class ProductCommentListAdapter extends BaseAdapter {

	/**
	 * A single loader is created per adapter and shared by all rows.
	 */
	private ImageLoader imageLoader;
	private Context context;
	final ProductCommentListActivity activity;

	public ProductCommentListAdapter(ProductCommentListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return activity.commentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so getItem cannot reach an Evaluation; getView reads
		// activity.commentList directly instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row's position is its id, so ids shift when items before it are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductCommentViewHolder holder = null;
		if (convertView == null) {
			// With a null parent, the layout params on the item layout's root are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.product_comment_item, null);
			holder = new ProductCommentViewHolder(this);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_del);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.order_detail_item_image);
			holder.imageProgress = (ProgressBar) convertView
					.findViewById(R.id.order_detail_item_progressbar);
			holder.answerIcon = (ImageView) convertView
					.findViewById(R.id.img_consult_answer);
			holder.questionIcon = (ImageView) convertView
					.findViewById(R.id.img_consult_question);
			holder.productTitle = (TextView) convertView
					.findViewById(R.id.orderproduct_title);
			holder.listContainer = (RelativeLayout) convertView.findViewById(R.id.rl_for_mylist);
			holder.productContainer = (RelativeLayout) convertView.findViewById(R.id.rl_for_product);
			holder.answerPerson = (TextView) convertView
					.findViewById(R.id.tv_answer_person);
			holder.answerTime = (TextView) convertView
					.findViewById(R.id.tv_answer_time);
			holder.consultAnswer = (TextView) convertView
					.findViewById(R.id.tv_consult_answer);
			holder.consultQuestion = (TextView) convertView
					.findViewById(R.id.tv_consult_quesion);
			holder.mylistAnswer = (TextView) convertView
					.findViewById(R.id.tv_mylist_answer);
			holder.mylistAsk = (TextView) convertView
					.findViewById(R.id.tv_mylist_ask);
			holder.mylistAskTime = (TextView) convertView
					.findViewById(R.id.tv_mylist_asktime);

			// Storing the holder as the tag lets recycled views skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ProductCommentViewHolder) convertView.getTag();
			// Clearing the recycled image first stops the previous row's picture from showing
			// while the new one loads.
			holder.productImage.setImageDrawable(null);
		}
		Evaluation item = activity.commentList.get(position);
		// 设置删除
		holder.deleteButton.setTag(item.id);
		// A new listener is attached on every bind, and it reads the comment id back from the
		// button's tag at click time.
		holder.deleteButton.setOnClickListener(new ProductCommentDeleteListener(this));
		// 商品图
		holder.productImage.setTag(item.picUrl);
		imageLoader.loadImage(item.picUrl,
				holder.productImage);
		
		// The comment shows as the question and its reply as the answer.
		holder.productTitle.setText(item.productName);

		holder.answerPerson.setText(item.commentName);
		// commentTime is in seconds; 90 becomes 90000 ms before formatting. A value of 0 blanks the
		// label, so a recycled row does not keep old text.
		if (item.commentTime == 0) {
			holder.answerTime.setText("");
		} else {
			holder.answerTime.setText(ProductCommentListActivity.formatDate(item.commentTime * 1000L));
		}
		holder.consultAnswer.setText(item.reply);
		holder.consultQuestion.setText(item.content);

		holder.mylistAnswer.setText(item.reply);
		holder.mylistAsk.setText(item.content);
		if (item.commentTime == 0) {
			holder.mylistAskTime.setText("");
		} else {
			// The list layout formats this timestamp with formatDateTime, while the product layout
			// above uses formatDate.
			holder.mylistAskTime.setText(ProductCommentListActivity.formatDateTime(item.commentTime * 1000L));
		}

		// Both layouts are filled on every bind and only their visibility differs. A null or empty
		// productId shows the list layout, and any other value shows the product layout.
		if(TextUtils.isEmpty(activity.productId)){
			// 显示已评论信息
			holder.listContainer.setVisibility(View.VISIBLE);
			holder.productContainer.setVisibility(View.GONE);
		}else{
			// 显示商品信息
			holder.listContainer.setVisibility(View.GONE);
			holder.productContainer.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
}
