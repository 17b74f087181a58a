/*
 * Lets the user rate and review each product of one order. newIntent puts the order number under
 * KEY_ORDER_NO; onCreate reads it back, shows the loading dialog and queues service request 44 for
 * that order. onServiceResult inflates one comment row per BoughtProduct into commentContainer,
 * keeps the rows in commentViews and stores each product id as the title view's tag.
 * buildCommentArray walks those rows in order to build commentArray. The submit button first asks
 * for confirmation in a dialog whose two buttons get listeners built with this activity.
 */
package com.brivovo.business.activity.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivovo.business.bean.BoughtProduct;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品评论Activity
 */
public class ProductCommentActivity extends BaseActivity implements View.OnClickListener, ServiceCallback {

    /**
     * Products from the request-44 result, held as a raw list of BoughtProduct.
     */
    private List productList;
    private TextView titleTv;
    /**
     * Confirmation dialog, replaced with a new one on each submit tap.
     */
    Dialog dialog;

    private ImageLoader imageLoader;

    private Button rightButton;

    private Button leftButton;

    private LinearLayout commentContainer;

    /**
     * Order number from the KEY_ORDER_NO extra, sent to the server as "orderId".
     */
    String orderNo = "";

    /**
     * Rebuilt from scratch by each buildCommentArray call, with one JSON object per row in
     * commentViews.
     */
    JSONArray commentArray;

    /**
     * Builds the launch intent; the order number goes into the KEY_ORDER_NO extra that onCreate
     * reads.
     */
    public static Intent newIntent(Context context, String orderNum) {
        Intent i = new Intent(context, ProductCommentActivity.class);
        i.putExtra("KEY_ORDER_NO", orderNum);
        return i;
    }

    // 将每个商品的评分和评价内容收集到commentArray
    static void buildCommentArray(ProductCommentActivity activity) {
        // Each object holds productID (the title view's tag), evaluatePoint (the RatingBar's float
        // rating) and evaluateContent (the text box). String concatenation turns a null tag into
        // "null". A row whose JSON put throws is logged and left out, so the array can be shorter
        // than commentViews.
        activity.commentArray = new JSONArray();
        for (int i = 0; i < activity.commentViews.size(); i++) {
            View view = (View) activity.commentViews.get(i);
            TextView titleView = (TextView) view.findViewById(R.id.orderproduct_title);
            RatingBar rateBar = (RatingBar) view.findViewById(R.id.rbar_rate);
            EditText commentText = (EditText) view.findViewById(R.id.et_my_comment);
            JSONObject object = new JSONObject();
            try {
                object.put("productID", "" + titleView.getTag());
                object.put("evaluatePoint", rateBar.getRating());
                object.put("evaluateContent", "" + commentText.getText());
                activity.commentArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment);

        orderNo = getIntent().getStringExtra("KEY_ORDER_NO");
        commentContainer = (LinearLayout) findViewById(R.id.ll_comment);

        titleTv = (TextView) findViewById(R.id.topbar_title_tv);
        rightButton = (Button) findViewById(R.id.topbar_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("提交评价");
        leftButton = (Button) findViewById(R.id.topbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleTv.setText("评价");
        AppUtils.displayLoading(this);
        GetDataService.registerActivity(this);
        Map param = new HashMap();
        param.put("orderId", orderNo);
        GetDataService.enqueueTask(new ServiceRequest(44, param));

    }

    @Override
    public void onClick(View view) {
        // Taps that ClickThrottle reports as too quick are ignored for both buttons.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.topbar_right_btn:
                // Submit sends nothing from here; it only builds and shows the confirmation
                // dialog, whose buttons get listeners built with this activity.
                View contentView = LayoutInflater.from(this).inflate(R.layout.common_dialog, null);
                TextView tvContext = (TextView) contentView.findViewById(R.id.dialog_message);
                Button btnLeft = (Button) contentView.findViewById(R.id.dialog_cancel);
                Button btnRight = (Button) contentView.findViewById(R.id.dialog_sure);
                TextView tvTitle = (TextView) contentView.findViewById(R.id.dialog_title);
                tvTitle.setText("提示");
                tvContext.setText("您确认提交评价吗？");
                btnLeft.setText("暂不提交");
                btnRight.setText("确认提交");
                dialog = new Dialog(this,R.style.blank_dialog);
                dialog.setContentView(contentView);
                dialog.show();
                btnLeft.setOnClickListener(new ProductCommentCancelListener(this));
                btnRight.setOnClickListener(new ProductCommentSubmitListener(this));
                break;
            case R.id.topbar_left_btn:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public final void onServiceResult(Object... args) {
        int returnCode = (Integer) args[0];
        switch (returnCode) {
            case 44:
                // Loading is dismissed before any status check, so the dialog closes on failure
                // too.
                AppUtils.dismissLoading();
                int status = (Integer) args[2];
                // Statuses 1, 2 and 3 return without building rows, so commentViews stays empty
                // and no products are shown.
                if (status == 1 || status == 3 || status == 2) {
                    return;
                }
                if (args[1] != null) {
                    this.productList = (List) args[1];
                    this.imageLoader = new ImageLoader();

                    // A fresh commentViews list receives this result's rows in product order,
                    // which is the order buildCommentArray reads them in.
                    commentViews = new ArrayList();
                    for (BoughtProduct product : (List< BoughtProduct>) productList) {
                        View view = LayoutInflater.from(this).inflate(R.layout.product_add_comment_item, null);

                        ImageView imageView = (ImageView) view.findViewById(R.id.order_detail_item_image);
                        String url = product.iconUrl;
                        imageView.setTag(url);
                        imageLoader.loadImage(url, imageView);

                        // The title view carries both the product name and, as its tag, the
                        // product id that buildCommentArray sends back as productID.
                        TextView textView = (TextView) view.findViewById(R.id.orderproduct_title);
                        textView.setText(product.productName);
                        textView.setTag(product.productId);       //存放商品id

                        TextView buyCountView = (TextView) view.findViewById(R.id.tv_buy_number_desc);
                        buyCountView.setText("购买数量：" + product.buyCount);

                        RatingBar rateBar = (RatingBar) view.findViewById(R.id.rbar_rate);

                        rateBar.setOnRatingBarChangeListener(new ProductRatingChangeListener(this));
                        commentViews.add(view);

                        commentContainer.addView(view);
                    }
                }

                break;
        }
    }

    /**
     * Starts empty, so buildCommentArray yields an empty array until request 44 succeeds.
     */
    List commentViews = new ArrayList();

}
