/*
 * Shows one privilege's details: a banner sized to the screen, its title, date range, notice text,
 * status badge and a non-scrolling list of its products. onCreate reads the privilegeId,
 * privilegeTitle and privilegeDetail extras and lays out the banner. When the network is
 * available, it registers for results and queues service request 33 for that id. onServiceResult
 * fills the views from the returned Promotion, then, for result status 1 or 2, replaces the whole
 * root layout with an empty-state view. Without a network, onCreate shows empty view type 0 in the
 * content area and makes no request.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.business.adapter.ProductListAdapter;
import com.brivovo.business.bean.ProductPoolItem;
import com.brivovo.business.bean.Promotion;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.NoScrollListView;
import com.brivovo.gongyifang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PrivilegeDetailActivity extends BaseActivity implements ServiceCallback {

    /**
     * Shared yyyy-MM-dd formatter for the activity-date line; startTime and endTime are passed to
     * Date as milliseconds since the epoch.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    //当前界面上下文
    PrivilegeDetailActivity self;
    //信息详情数据
    private Promotion detailData;
    private TextView dateTv;
    private TextView noticeTv;
    private FrameLayout imageContainer;
    private ImageView topImage;
    private ImageView tagImage;
    private TextView topTitleTv;
    private NoScrollListView productListView;
    private ProductListAdapter productAdapter;
    private TextView titleTv;
    private Button shareButton;
    private Button backButton;
    private LinearLayout contentLayout;
    private LinearLayout rootLayout;
    private LinearLayout bottomLayout;
    //特权id
    private String privilegeId;
    //特权标题
    String privilegeTitle;
    //调用者
    Intent intent;
    //特权详情
    private String detailText;
    // 数据显示状态
    private int status = 0;
    //用于异步加载图片
    private ImageLoader imageLoader;
    //特权图片的url
    String imageUrl;
    //保存产品列表
    ArrayList<ProductPoolItem> productList;
    //服务器获取的时间
    private String startDate;
    private String endDate;
    String shareImagePath;
    // 备注内容
    private String noticeText;
    /**
     * Log tag taken from the class's simple name.
     */
    final String TAG = PrivilegeDetailActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privilegedetail);

        Logger.logVerbose(TAG, "PrivilegeDetailActivity onCreate!");

        self = this;
        imageLoader = new ImageLoader();
        // Registered before the request below is queued. Code 33 is answered in onServiceResult.
        GetDataService.registerActivity(self);
        intent = getIntent();
        // Each extra is read only if present, so a missing one stays null; the title is passed to
        // setText below even when it is null.
        if (intent.hasExtra("privilegeId")) {
            privilegeId = intent.getStringExtra("privilegeId");
        }
        if (intent.hasExtra("privilegeTitle")) {
            privilegeTitle = intent.getStringExtra("privilegeTitle");
        }
        if(intent.hasExtra("privilegeDetail")){
            detailText = intent.getStringExtra("privilegeDetail");
        }

        imageContainer = (FrameLayout)findViewById(R.id.privilege_detail_img_fl);
        topImage = (ImageView)findViewById(R.id.privilege_detail_top_iv);
        tagImage = (ImageView)findViewById(R.id.privilege_detail_tagImg_iv);

        // The banner height is 12/25 of the screen width and its width is twice that, centred
        // horizontally: a 1000 px screen gives a 480 × 960 image. A reported width of 0 leaves the
        // layout params untouched.
        if (AppUtils.getScreenWidth(self) != 0) {
            int width = AppUtils.getScreenWidth(self);
            int height = width * 12/25;
            if (height != 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)topImage.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.height = height;
                params.width = height * 2 ;
                topImage.setLayoutParams(params);
            }
        }

        topTitleTv = (TextView)findViewById(R.id.privilege_detail_top_tv);
        dateTv = (TextView)findViewById(R.id.privilege_detail_date);
        contentLayout = (LinearLayout)findViewById(R.id.privilege_detail_content_ll);
        rootLayout = (LinearLayout)findViewById(R.id.privilege_detail_root_content_ll);
        bottomLayout = (LinearLayout)findViewById(R.id.privilege_detail_bottom_ll);
        noticeTv = (TextView) findViewById(R.id.privilege_detail_notice_tv);

        topTitleTv.setText(privilegeTitle);

        titleTv = (TextView)findViewById(R.id.topbar_title_tv);
        shareButton = (Button)findViewById(R.id.topbar_right_btn);
        titleTv.setText(getString(R.string.privilegedetail_title));
        backButton = (Button)findViewById(R.id.topbar_left_btn);
        backButton.setVisibility(View.VISIBLE);
        shareButton.setText(getString(R.string.weibo_share_btn));
        shareButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new PrivilegeDetailCloseListener(this));
        shareButton.setOnClickListener(new PrivilegeDetailShareListener(this));

        // 添加产品
        productListView = (NoScrollListView)findViewById(R.id.privilege_detail_lv);

        //网络连接可用，请求http数据
        if (!NetworkUtils.isNetworkAvailable(self)) {
            // With no network, the content area shows empty view type 0 and the detail request is
            // never queued, so no code-33 result follows.
            contentLayout.addView(EmptyStateViewFactory.createEmptyView(self, 0));
        } else {
            AppUtils.initConfig(self);


            //设置传递参数map
            HashMap map = new HashMap();
            // String.valueOf turns a missing id into the text "null", and that text is what the
            // request then carries.
            map.put("privilegeId",String.valueOf(privilegeId));

            GetDataService.enqueueTask(new ServiceRequest(33, map));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onServiceResult(Object... args) {
        int returnCode = (Integer) args[0];
        Object data = args[1];
        int resultStatus = (Integer) args[2];
        switch (returnCode) {
            case 33:
                // The loading dialog is dismissed on every code-33 result, whatever its status.
                AppUtils.dismissLoading();
                detailData = (Promotion) data;
                Logger.printObject(detailData);

                if (detailData != null) {
                    noticeText = detailData.description;
                    status = detailData.status;
                    imageUrl = detailData.picUrl;
                    // Both times are formatted and joined into the line "活动日期:" + start + "至" +
                    // end.
                    startDate = DATE_FORMAT.format(new Date(detailData.startTime));
                    endDate = DATE_FORMAT.format(new Date(detailData.endTime));
                    dateTv.setText("活动日期:" + startDate + "至" + endDate);
                    // The server description takes priority and the intent's privilegeDetail text
                    // is the fallback. If both are null or empty, the bottom layout keeps the
                    // visibility it already has.
                    if(noticeText!=null&&!("".equals(noticeText))){
                        bottomLayout.setVisibility(View.VISIBLE);
                        noticeTv.setText(noticeText);
                    }else if (detailText!=null&&!("".equals(detailText))){
                        bottomLayout.setVisibility(View.VISIBLE);
                        noticeTv.setText(detailText);
                    }

                    // The content area is made visible only when the products list has at least
                    // one item. productList stays null if the result has no products.
                    if (detailData.products != null) {
                        productList = (ArrayList) detailData.products;

                        //判断产品列表是否有数据，有就显示出来
                        if (productList != null && productList.size() >0) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    topImage.setTag(imageUrl);
                    imageLoader.loadImage(imageUrl, topImage);
                    // Status 2 shows the privilege_unstart badge and status 3 the privilege_isover
                    // badge; any other value leaves the badge hidden.
                    if (status == 2){
                        tagImage.setVisibility(View.VISIBLE);
                        tagImage.setBackgroundResource(R.drawable.privilege_unstart);
                    } else if (status == 3) {
                        tagImage.setVisibility(View.VISIBLE);
                        tagImage.setBackgroundResource(R.drawable.privilege_isover);
                    }

                    // The adapter is built even when productList is null, and the item click
                    // listener is attached afterwards.
                    productAdapter = new ProductListAdapter(self, productList);
                    productListView.setAdapter(productAdapter);
                    productListView.setOnItemClickListener(new PrivilegeDetailProductClickListener(this));
                }
                // These checks run after the fields are filled, so statuses 1 and 2 replace
                // everything in the root layout with empty view type 0 or 1 respectively.
                if (resultStatus == 1) {
                    rootLayout.removeAllViews();
                    View view = EmptyStateViewFactory.createEmptyView(self, 0);
                    rootLayout.addView(view);
                }
                if (resultStatus == 2) {
                    rootLayout.removeAllViews();
                    View view = EmptyStateViewFactory.createEmptyView(self, 1);
                    rootLayout.addView(view);
                }
                break;
            default:
                break;
        }
    }

}
