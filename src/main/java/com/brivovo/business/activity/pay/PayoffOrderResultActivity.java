/*
 * Shows the result of a submitted order: its number, amount, pay type and status, plus a delivery
 * address for consume types that start with ConsumeType.TYPE_THREE. Callers build the Intent with
 * createIntent, and onCreate reads those extras back and picks texts from payType and isTuan. For
 * cash orders the pay button leaves the screen; for other orders it builds an OrderDetail and
 * starts a PaymentController, whose outcome comes back through onActivityResult. The top-bar
 * buttons open the order detail or close the screen.
 */
package com.brivovo.business.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.activity.OrderDetailActivity;
import com.brivovo.business.activity.product.PrivilegeActivity;
import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.bean.ConsumeType;
import com.brivovo.business.payment.PaymentController;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.gongyifang.R;

/**
 * 下单成功界面
 */
public class PayoffOrderResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView orderNoView;

    private TextView totalView;
    private TextView payTypeView;

    private TextView statusView;

    private Button leftButton;
    private Button rightButton;

    private Button payButton;

    private TextView titleView;

    private int payType;
    private String orderNo;
    private String payPrice;
    private String consumeType;
    private String address;

    private View splitView;
    private boolean isTuan = false;

    /**
     * These are the extra keys shared by createIntent and onCreate, so a launcher that skips
     * createIntent must use the same strings.
     */
    private static String payTypeKey = "KEY_PAY_TYPE";
    private static String orderNoKey = "KEY_ORDER_NO";
    private static String payPriceKey = "KEY_PAY_PRICE";
    private static String consumeTypeKey = "KEY_CONSUMETYPE";
    private static String isTuanKey = "KEY_IS_TUAN";
    private static String addressKey = "KEY_ADD";
    private TextView resultDescView;
    private LinearLayout ownDeliverLayout;
    private TextView deliveryAddrView;
    /**
     * This stays null until the pay button starts an online payment, and onActivityResult forwards
     * results only once it is set.
     */
    private PaymentController payProcessor = null;

    /**
     * Packs the six values that onCreate reads. consumeType should not be null, because onCreate
     * calls startsWith on it without a check.
     */
    public static Intent createIntent(Context context, int payType, String orderNo,
                                      String payPrice, String consumeType, String address, boolean isTuan) {
        Intent intent = new Intent(context, PayoffOrderResultActivity.class);
        intent.putExtra(payTypeKey, payType);
        intent.putExtra(orderNoKey, orderNo);
        intent.putExtra(payPriceKey, payPrice);
        intent.putExtra(consumeTypeKey, consumeType);
        intent.putExtra(isTuanKey, isTuan);
        intent.putExtra(addressKey, address);
        return intent;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Only requestCode and data are forwarded to the controller; resultCode is passed on just
        // to the superclass.
        if (this.payProcessor != null) {
            this.payProcessor.onPayResult(requestCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) {
            // 如果在短时间内重复点击控件，则return掉
            return;
        }
        if (v.getId() == R.id.btn_pay) {
            // 3: pay on arrival, 4: pay on delivery
            if (OrderDetail.ORDER_PAY_TYPE_CASH_PICKUP == payType || OrderDetail.ORDER_PAY_TYPE_CASH_DELIVERY == payType) {
                // Group-buy cash orders go to PrivilegeActivity with State 1, and other cash
                // orders return to the main tab.
                if (isTuan) {
                    Intent intent = new Intent(PayoffOrderResultActivity.this,
                            PrivilegeActivity.class);
                    intent.putExtra("State", 1);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PayoffOrderResultActivity.this,
                            MainTabFragment.class);
                    // CLEAR_TOP removes any activities stacked above an existing MainTabFragment
                    // in the task, and the extras ask for tab 0 and a refresh.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("tab_index", 0);
                    intent.putExtra("fresh", true);
                    startActivity(intent);
                    finish();
                }
            } else {
                // Any payType other than 3 or 4 starts an online payment.
                OrderDetail orderToPay = new OrderDetail();
                // Only the fields this screen received are copied into the order; the contact name
                // and the receiver phone are left empty.
                orderToPay.orderNo = orderNo;
                orderToPay.price = payPrice;
                orderToPay.contactName = "";
                orderToPay.payType = payType;
                orderToPay.receiverPhone = "";
                orderToPay.consumeType = consumeType;
                orderToPay.isTuan = isTuan;

                // The controller is kept in a field so onActivityResult can hand it the payment
                // result, and each further tap replaces it with a new one.
                payProcessor = new PaymentController(this, orderToPay, null);

                payProcessor.startPayment();
            }

        } else if (v.getId() == R.id.topbar_right_btn) {
            // The order number is sent as the orderId extra, and this screen finishes so that Back
            // does not return to it.
            Intent intent = new Intent(PayoffOrderResultActivity.this, OrderDetailActivity.class);
            intent.putExtra("orderId", orderNo);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.topbar_left_btn) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payoff_order_result);

        // A missing pay-type extra reads as 0 and a missing boolean reads as false, while string
        // extras are null when absent.
        payType = getIntent().getIntExtra(payTypeKey, 0);
        orderNo = getIntent().getStringExtra(orderNoKey);
        payPrice = getIntent().getStringExtra(payPriceKey);

        consumeType = getIntent().getStringExtra(consumeTypeKey);
        address = getIntent().getStringExtra(addressKey);

        isTuan = getIntent().getBooleanExtra(isTuanKey, false);

        leftButton = (Button) findViewById(R.id.topbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        rightButton = (Button) findViewById(R.id.topbar_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(getString(R.string.payoff_showorder));
        payButton = (Button) findViewById(R.id.btn_pay);

        titleView = (TextView) findViewById(R.id.topbar_title_tv);
        titleView.setText("订单已提交");

        statusView = (TextView) findViewById(R.id.tv_order_status_desc);
        payTypeView = (TextView) findViewById(R.id.tv_pay_type);

        splitView = findViewById(R.id.v_split_04);
        resultDescView = (TextView) findViewById(R.id.tv_payoff_order_result_desc);

        ownDeliverLayout = (LinearLayout) findViewById(R.id.ll_own_deliver);
        deliveryAddrView = (TextView) findViewById(R.id.tv_own_delivery_addr);
        // Both start hidden and are shown only by the TYPE_THREE branch further down.
        ownDeliverLayout.setVisibility(View.GONE);
        splitView.setVisibility(View.GONE);

        // For example, a group-buy order paid in cash (payType 3 or 4) shows the group-buy success
        // text, while every online group-buy order shows the generic committed text.
        if (isTuan
                && (OrderDetail.ORDER_PAY_TYPE_CASH_PICKUP == payType || OrderDetail.ORDER_PAY_TYPE_CASH_DELIVERY == payType)) {
            statusView.setText(getResources().getString(R.string.payoff_tuan_success));

        } else {
            statusView.setText(getResources().getString(R.string.payoff_order_commited));
        }

        // Pay types with no branch here keep the description, pay-type text and button text that
        // the layout sets, and only the two cash types relabel the pay button as continue buying.
        if (OrderDetail.ORDER_PAY_TYPE_ALIPAY_CLIENT == payType) {
            resultDescView.setText(getString(R.string.payoff_tellpay));
            payTypeView.setText(getString(R.string.payoff_cient_pay));
        } else if (OrderDetail.ORDER_PAY_TYPE_ALIPAY_WEB == payType) {
            resultDescView.setText(getString(R.string.payoff_tellpay));
            payTypeView.setText(getString(R.string.payoff_wap_pay));
        } else if (OrderDetail.ORDER_PAY_TYPE_CASH_PICKUP == payType) {
            if (this.isTuan) {
                resultDescView.setText(getResources().getString(R.string.payoff_buysuccess_desc_tuan));
            } else {
                resultDescView.setText(getResources().getString(R.string.payoff_buysuccess_desc));
            }
            payTypeView.setText(getString(R.string.payoff_arrive_pay));
            payButton.setText(getString(R.string.payoff_continue_buy));
        } else if (OrderDetail.ORDER_PAY_TYPE_CASH_DELIVERY == payType) {
            resultDescView.setText(getResources().getString(R.string.payoff_buysuccess_desc_delivery));
            // The cash-on-delivery name comes from OrderDetail.getPayTypeName rather than from a
            // local string resource.
            payTypeView.setText(OrderDetail.getPayTypeName(OrderDetail.ORDER_PAY_TYPE_CASH_DELIVERY));
            payButton.setText(getString(R.string.payoff_continue_buy));
        }

        // For consume types that start with TYPE_THREE, the address passed to createIntent is
        // shown together with its divider; otherwise both are hidden.
        if (consumeType.startsWith(ConsumeType.TYPE_THREE)) {
            ownDeliverLayout.setVisibility(View.VISIBLE);
            deliveryAddrView.setText(address);
            splitView.setVisibility(View.VISIBLE);
        } else {
            ownDeliverLayout.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
        }

        orderNoView = (TextView) findViewById(R.id.tv_payoff_order_result_orderno);
        orderNoView.setText(orderNo);

        totalView = (TextView) findViewById(R.id.tv_payoff_order_result_total);
        totalView.setText("￥" + payPrice);

        // The listeners are attached last, after every field that onClick reads has been filled
        // from the intent.
        payButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

}
