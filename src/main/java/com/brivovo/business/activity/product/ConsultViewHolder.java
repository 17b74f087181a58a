/*
 * Per-row cache of the views in a consult list item. ConsultListAdapter.getView fills it once and
 * stores it as the row's tag, so recycled rows skip the findViewById lookups. It holds the views
 * of both the product layout and the my-list layout.
 */
package com.brivovo.business.activity.product;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ConsultViewHolder {
    final ConsultListAdapter adapter;
    TextView answerPersonView;
    TextView answerTimeView;
    TextView answerView;
    ImageView answerImage;
    TextView deleteView;
    ImageView imageView;
    TextView myAskTimeView;
    TextView myAskView;
    TextView myAnswerView;
    RelativeLayout myListLayout;
    RelativeLayout productLayout;
    ImageView questionImage;
    TextView questionView;
    ProgressBar progressBar;
    TextView titleView;

    ConsultViewHolder(ConsultListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
