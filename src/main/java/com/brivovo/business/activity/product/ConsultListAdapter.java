/*
 * List adapter for the activity's consult list. It reads rows straight from the activity's
 * consultList, so the count and the rows always match that list. getView inflates a row once,
 * caches its views in a ConsultViewHolder through the view tag, then binds the product image,
 * names, answer and question text and dates. Each row's delete button carries its consult id into
 * the delete flow. Whether the activity has a productId decides which of the two row layouts is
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

import com.brivovo.business.bean.Consult;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

public final class ConsultListAdapter extends BaseAdapter {
    final ProductConsultListActivity activity;
    private Context context;
    private ImageLoader imageLoader;

    public ConsultListAdapter(ProductConsultListActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        imageLoader = new ImageLoader();
    }

    public final int getCount() {
        return activity.consultList.size();
    }

    public final Object getItem(int position) {
        // getItem always returns null; getView reads items from consultList directly instead.
        return null;
    }

    public final long getItemId(int position) {
        // The id is just the position, so ids shift when rows before it are removed.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        ConsultViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and all its
        // child views are looked up once.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.product_consult_item, null);
            holder = new ConsultViewHolder(this);
            holder.deleteView = (TextView) view.findViewById(R.id.tv_del);
            holder.imageView = (ImageView) view.findViewById(R.id.order_detail_item_image);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.order_detail_item_progressbar);
            holder.answerImage = (ImageView) view.findViewById(R.id.img_consult_answer);
            holder.questionImage = (ImageView) view.findViewById(R.id.img_consult_question);
            holder.titleView = (TextView) view.findViewById(R.id.orderproduct_title);
            holder.myListLayout = (RelativeLayout) view.findViewById(R.id.rl_for_mylist);
            holder.productLayout = (RelativeLayout) view.findViewById(R.id.rl_for_product);
            holder.answerPersonView = (TextView) view.findViewById(R.id.tv_answer_person);
            holder.answerTimeView = (TextView) view.findViewById(R.id.tv_answer_time);
            holder.answerView = (TextView) view.findViewById(R.id.tv_consult_answer);
            holder.questionView = (TextView) view.findViewById(R.id.tv_consult_quesion);
            holder.myAnswerView = (TextView) view.findViewById(R.id.tv_mylist_answer);
            holder.myAskView = (TextView) view.findViewById(R.id.tv_mylist_ask);
            holder.myAskTimeView = (TextView) view.findViewById(R.id.tv_mylist_asktime);
            view.setTag(holder);
        } else {
            holder = (ConsultViewHolder) view.getTag();
            // Clearing a recycled row's image first stops the previous row's picture from showing
            // while the new one loads.
            holder.imageView.setImageDrawable(null);
        }
        Consult consult = (Consult) activity.consultList.get(position);
        holder.deleteView.setTag(consult.consultId);
        // A new listener is attached on every bind. The consult id travels through the button's
        // tag, not through the listener.
        holder.deleteView.setOnClickListener(new ConsultDeleteClickListener(this));
        holder.imageView.setTag(consult.productImageUrl);
        imageLoader.loadImage(consult.productImageUrl, holder.imageView);
        holder.titleView.setText(consult.productName);
        holder.answerPersonView.setText(consult.answerName);
        // A date of 0 means there is no answer time and shows as blank. Other values are
        // multiplied by 1000 before formatting, so a stored 1500000000 is passed as 1500000000000.
        if (consult.answerDate == 0L) {
            holder.answerTimeView.setText("");
        } else {
            holder.answerTimeView.setText(ProductConsultListActivity.formatDate(consult.answerDate * 1000L));
        }
        holder.answerView.setText(consult.answerContent);
        holder.questionView.setText(consult.question);
        // Both layouts get the same answer and question text; only the visibility switch below
        // decides which pair is seen.
        holder.myAnswerView.setText(consult.answerContent);
        holder.myAskView.setText(consult.question);
        // Question time uses formatDateTime rather than formatDate, with the same rule that zero
        // means blank and the same scaling by 1000.
        if (consult.questionDate == 0L) {
            holder.myAskTimeView.setText("");
        } else {
            holder.myAskTimeView.setText(ProductConsultListActivity.formatDateTime(consult.questionDate * 1000L));
        }
        // With no productId the row shows the my-list layout, otherwise the product layout.
        if (TextUtils.isEmpty(activity.productId)) {
            holder.myListLayout.setVisibility(View.VISIBLE);
            holder.productLayout.setVisibility(View.GONE);
        } else {
            holder.myListLayout.setVisibility(View.GONE);
            holder.productLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
