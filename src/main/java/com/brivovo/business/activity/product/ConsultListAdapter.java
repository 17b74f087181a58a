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

/**
 * Renders activity.consultList. getCount reads that list directly, so the adapter always reflects
 * its current size.
 */
public final class ConsultListAdapter extends BaseAdapter {
    final ProductConsultListActivity activity;
    private Context context;
    private ImageLoader imageLoader;

    public ConsultListAdapter(ProductConsultListActivity productconsultlistactivity, Context context1) {
        super();
        activity = productconsultlistactivity;
        context = context1;
        imageLoader = new ImageLoader();
    }

    public final int getCount() {
        return activity.consultList.size();
    }

    /**
     * getItem always returns null; getView reads rows from consultList by position instead.
     */
    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        ConsultViewHolder consultviewholder;
        // A new row is inflated and its views cached in a ConsultViewHolder. Recycled rows reuse
        // the cached holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.product_consult_item, null);
            consultviewholder = new ConsultViewHolder(this);
            consultviewholder.deleteView = (TextView) view.findViewById(R.id.tv_del);
            consultviewholder.imageView = (ImageView) view.findViewById(R.id.order_detail_item_image);
            consultviewholder.progressBar = (ProgressBar) view.findViewById(R.id.order_detail_item_progressbar);
            consultviewholder.answerImage = (ImageView) view.findViewById(R.id.img_consult_answer);
            consultviewholder.questionImage = (ImageView) view.findViewById(R.id.img_consult_question);
            consultviewholder.titleView = (TextView) view.findViewById(R.id.orderproduct_title);
            consultviewholder.myListLayout = (RelativeLayout) view.findViewById(R.id.rl_for_mylist);
            consultviewholder.productLayout = (RelativeLayout) view.findViewById(R.id.rl_for_product);
            consultviewholder.answerPersonView = (TextView) view.findViewById(R.id.tv_answer_person);
            consultviewholder.answerTimeView = (TextView) view.findViewById(R.id.tv_answer_time);
            consultviewholder.answerView = (TextView) view.findViewById(R.id.tv_consult_answer);
            consultviewholder.questionView = (TextView) view.findViewById(R.id.tv_consult_quesion);
            consultviewholder.myAnswerView = (TextView) view.findViewById(R.id.tv_mylist_answer);
            consultviewholder.myAskView = (TextView) view.findViewById(R.id.tv_mylist_ask);
            consultviewholder.myAskTimeView = (TextView) view.findViewById(R.id.tv_mylist_asktime);
            view.setTag(consultviewholder);
        } else {
            consultviewholder = (ConsultViewHolder) view.getTag();
            // Clears the recycled image so the previous row's picture does not show while the new
            // one loads.
            consultviewholder.imageView.setImageDrawable(null);
        }
        Consult consult = (Consult) activity.consultList.get(i);
        // The delete view's tag carries the consult id that ConsultDeleteClickListener reads.
        consultviewholder.deleteView.setTag(consult.consultId);
        consultviewholder.deleteView.setOnClickListener(new ConsultDeleteClickListener(this));
        // The image view is tagged with the same URL the imageLoader is given.
        consultviewholder.imageView.setTag(consult.productImageUrl);
        imageLoader.loadImage(consult.productImageUrl, consultviewholder.imageView);
        consultviewholder.titleView.setText(consult.productName);
        consultviewholder.answerPersonView.setText(consult.answerName);
        // A time of 0 shows blank. Otherwise the seconds become milliseconds, so 1500 becomes
        // 1500000.
        if (consult.answerDate == 0L) {
            consultviewholder.answerTimeView.setText("");
        } else {
            TextView textview = consultviewholder.answerTimeView;
            textview.setText(ProductConsultListActivity.formatDate(consult.answerDate * 1000L));
        }
        consultviewholder.answerView.setText(consult.answerContent);
        consultviewholder.questionView.setText(consult.question);
        consultviewholder.myAnswerView.setText(consult.answerContent);
        consultviewholder.myAskView.setText(consult.question);
        if (consult.questionDate == 0L) {
            consultviewholder.myAskTimeView.setText("");
        } else {
            TextView textview1 = consultviewholder.myAskTimeView;
            textview1.setText(ProductConsultListActivity.formatDateTime(consult.questionDate * 1000L));
        }
        // With no productId the row shows the my-list layout, otherwise the product layout. 0 is
        // View.VISIBLE and 8 is View.GONE.
        if (TextUtils.isEmpty(activity.productId)) {
            consultviewholder.myListLayout.setVisibility(0);
            consultviewholder.productLayout.setVisibility(8);
        } else {
            consultviewholder.myListLayout.setVisibility(8);
            consultviewholder.productLayout.setVisibility(0);
        }
        return view;
    }
}
