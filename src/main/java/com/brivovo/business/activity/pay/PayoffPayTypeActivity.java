/*
 * Lists the pay methods the user may choose and returns the chosen one's id and name to the
 * caller. buildPayTypes turns four stored preference flags, the consume type and the user-delivery
 * flag into an ordered list of PayType entries. onCreate shows that list or an empty-state view,
 * and onItemClick sends the tapped entry back as result extras. findDefaultPayType runs the same
 * builder on a throwaway instance to get the first entry without opening the screen.
 */
package com.brivovo.business.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.bean.ConsumeType;
import com.brivovo.business.bean.PayType;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择
 */
public class PayoffPayTypeActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private Button leftButton;

    private TextView titleView;

    private ListView payTypeListView;

    private LinearLayout rootLayout;

    /**
     * This is a raw list of PayType that each buildPayTypes call rebuilds, and onItemClick indexes
     * it by list position.
     */
    List payTypes;

    private boolean canPayOnDelivery;
    private boolean canEmbed;// 控件是否嵌入接口对接
    private boolean canWapPay;
    private boolean canComePay;

    /**
     * These are the extra keys for the launch intent and for the result intent that onItemClick
     * sets.
     */
    public static String defaultPayIdKey = "KEY_DEFAULT_PAY_ID";
    public static String consumeTypeKey = "KEY_CUNSUME_TYPE";
    public static String isUserDeliverKey = "KEY_IS_USER_DELIVER";

    public static String returnPayTypeIdKey = "KEY_RETURN_PAYTYPE_ID";
    public static String returnPayTypeNameKey = "KEY_RETURN_PAYTYPE_NAME";

    public String consumeType = "";
    public int defaultPayId = -1;
    public boolean isUserDeliver = false;

    /**
     * onCreate sets this to the newest instance.
     */
    private static PayoffPayTypeActivity currentInstance;

    public static Intent createIntent(Context context, boolean isUserDeliver, int defaultPayId, String consumeType) {
        Intent intent = new Intent(context, PayoffPayTypeActivity.class);
        intent.putExtra(isUserDeliverKey, isUserDeliver);
        intent.putExtra(defaultPayIdKey, defaultPayId);
        intent.putExtra(consumeTypeKey, consumeType);
        return intent;
    }

    /**
     * Returns the first entry of buildPayTypes, so the builder's order sets the default: with
     * client pay off and web pay on, the web entry wins. It gives null when the list is empty, as
     * happens with an empty consume type.
     */
    public static PayType findDefaultPayType(Context context, boolean isUserDeliver, String consumeType) {
        PayoffPayTypeActivity builder = new PayoffPayTypeActivity();
        builder.consumeType = consumeType;
        builder.isUserDeliver = isUserDeliver;

        List payTypes = builder.buildPayTypes(context);
        if (payTypes != null && payTypes.size() > 0) {
            return (PayType) payTypes.get(0);
        }
        return null;
    }

    private List buildPayTypes(Context context) {
        // The list is replaced rather than cleared, so a list handed out earlier does not change.
        payTypes = new ArrayList();
        // Read here, with the caller's context: findDefaultPayType's instance has none of its own.
        canPayOnDelivery = PreferenceUtils.getBoolean(context, "can_pay_on_delivery");
        canEmbed = PreferenceUtils.getBoolean(context, "can_embed");
        canWapPay = PreferenceUtils.getBoolean(context, "can_wappay");
        canComePay = PreferenceUtils.getBoolean(context, "can_comepay");
        // The flags are read before this check, so they are set even when an empty or null consume
        // type yields an empty list.
        if (TextUtils.isEmpty(consumeType)) {
            return payTypes;
        }

        if (canEmbed) {
            PayType pay = new PayType();
            pay.id = OrderDetail.ORDER_PAY_TYPE_ALIPAY_CLIENT;
            pay.name = context.getResources().getString(R.string.payoff_cient_pay);
            payTypes.add(pay);
        }

        if (canWapPay) {
            PayType pay = new PayType();
            pay.id = OrderDetail.ORDER_PAY_TYPE_ALIPAY_WEB;
            pay.name = context.getResources().getString(R.string.payoff_wap_pay);
            payTypes.add(pay);
        }

        // Cash on delivery is offered only for consume types that start with TYPE_TWO, while cash
        // pickup below needs the user-delivery flag instead.
        if (canPayOnDelivery && consumeType.startsWith(ConsumeType.TYPE_TWO)) {
            PayType pay = new PayType();
            pay.id = OrderDetail.ORDER_PAY_TYPE_CASH_DELIVERY;
            pay.name = context.getResources().getString(R.string.payoff_deliver_pay);
            payTypes.add(pay);
        }

        if (isUserDeliver && canComePay) {
            PayType pay = new PayType();
            pay.id = OrderDetail.ORDER_PAY_TYPE_CASH_PICKUP;
            pay.name = context.getResources().getString(R.string.payoff_arrive_pay);
            payTypes.add(pay);
        }

        return payTypes;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) {
            // 如果在短时间内重复点击控件，则return掉
            return;
        }
        if (v.getId() == R.id.topbar_left_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payoff_choice_pay_type);

        isUserDeliver = getIntent().getBooleanExtra(isUserDeliverKey, false);
        defaultPayId = getIntent().getIntExtra(defaultPayIdKey, -1);
        consumeType = getIntent().getStringExtra(consumeTypeKey);

        currentInstance = this;

        leftButton = (Button) findViewById(R.id.topbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);

        titleView = (TextView) findViewById(R.id.topbar_title_tv);
        titleView.setText("选择支付方式");

        payTypeListView = (ListView) findViewById(R.id.order_listview);
        rootLayout = (LinearLayout) findViewById(R.id.ll_whole_view);

        leftButton.setOnClickListener(this);
        payTypeListView.setOnItemClickListener(this);

        // The returned list is ignored here; the call fills the payTypes field, which the size
        // check below reads.
        buildPayTypes(this);
        if (payTypes.size() <= 0) {
            // When no pay type is allowed, the list is hidden and an empty-state view is added to
            // the root layout instead.
            LinearLayout emptyView = EmptyStateViewFactory.createEmptyView(this, 19);
            rootLayout.addView(emptyView);

            payTypeListView.setVisibility(View.GONE);
        } else {
            PayTypeAdapter payTypeAdapter = new PayTypeAdapter(this);
            payTypeListView.setAdapter(payTypeAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes payTypes directly, so the rows must follow that list's order.
        PayType pay = (PayType) payTypes.get(position);

        Intent intent = new Intent();
        intent.putExtra(returnPayTypeIdKey, pay.id);
        intent.putExtra(returnPayTypeNameKey, pay.name);

        // Result code 0 is the value of Activity.RESULT_CANCELED, so the chosen type travels only
        // in the id and name extras.
        setResult(0, intent);
        finish();
    }

}
