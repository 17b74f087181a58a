/*
 * Shows the outcome of a completed payment: the order number, the amount, the pay-type name, and a
 * status and description chosen from isTuan and the consume type. createIntent packs the five
 * values that onCreate reads back. The continue button goes to the group-buy list or the main tab,
 * the right top-bar button opens the order detail, and the left one closes the screen.
 */
package com.brivovo.business.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.activity.OrderDetailActivity;
import com.brivovo.business.activity.product.PrivilegeActivity;
import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.bean.ConsumeType;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.gongyifang.R;

/**
 * 付款成功页面
 * @see PayoffOrderResultActivity 为下定成功的处理
 */
public class PayoffResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView orderNoView;

    private TextView totalView;
    private TextView payTypeView;

    private TextView statusView;

    private Button leftButton;
	private Button rightButton;
	private Button continueButton;

	private TextView titleView;

    private String orderNo;
    private String payPrice;
    private String consumeType;

    /**
     * These are the extra keys written by createIntent and read by onCreate, so a launcher that
     * bypasses createIntent must use the same strings.
     */
    private static String orderNoKey = "KEY_ORDER_NO";
    private static String payPriceKey = "KEY_PAY_PRICE";
    private static String payTypeKey = "KEY_PAY_TYPE";
    private static String consumeTypeKey = "KEY_CONSUMETYPE";

    /**
     * This starts at -1, but onCreate overwrites it and reads 0 when the extra is missing.
     */
    private int payType = -1;
    private TextView resultDescView;
    private boolean isTuan = false;
    private static String isTuanKey = "KEY_IS_TUAN";

    /**
     * consumeType should not be null, because onCreate calls startsWith on it without a check.
     */
    public static Intent createIntent(Context context, int payType, String orderNo,
                                      String payPrice, String consumeType, boolean isTuan) {
        Intent intent = new Intent(context, PayoffResultActivity.class);
        intent.putExtra(payTypeKey, payType);
        intent.putExtra(orderNoKey, orderNo);
        intent.putExtra(payPriceKey, payPrice);
        intent.putExtra(consumeTypeKey, consumeType);
        intent.putExtra(isTuanKey, isTuan);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) {
            // 如果在短时间内重复点击控件，则return掉
            return;
        }
        // The order number goes out as the orderId extra, and this screen finishes so that Back
        // skips it.
        if (v.getId() == R.id.topbar_right_btn) {
			Intent intent = new Intent(PayoffResultActivity.this, OrderDetailActivity.class);
			intent.putExtra("orderId", orderNo);
			startActivity(intent);
			finish();
		} else if (v.getId() == R.id.topbar_left_btn) {
			finish();
		} else if (v.getId() == R.id.btn_continue) {
			// Group-buy orders open PrivilegeActivity with State 1. Other orders return to the
			// main tab, where CLEAR_TOP removes activities stacked above an existing one and the
			// extras ask for tab 0 and a refresh.
			if (isTuan) {
				Intent intent = new Intent(PayoffResultActivity.this,
						PrivilegeActivity.class);
                intent.putExtra("State", 1);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(PayoffResultActivity.this,
						MainTabFragment.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("tab_index", 0);
				intent.putExtra("fresh", true);
				startActivity(intent);
				finish();
			}

		}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payoff_result);

        orderNo = getIntent().getStringExtra(orderNoKey);
        payPrice = getIntent().getStringExtra(payPriceKey);
        payType = getIntent().getIntExtra(payTypeKey, 0);
        consumeType = getIntent().getStringExtra(consumeTypeKey);

        isTuan = getIntent().getBooleanExtra(isTuanKey, false);
        resultDescView = (TextView) findViewById(R.id.tv_payoff_order_result_desc);

        leftButton = (Button) findViewById(R.id.topbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
		rightButton = (Button) findViewById(R.id.topbar_right_btn);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getString(R.string.payoff_order_result_showorder_detail));
		continueButton = (Button) findViewById(R.id.btn_continue);

		titleView = (TextView) findViewById(R.id.topbar_title_tv);
        titleView.setText(getString(R.string.payoff_order_hint));

        orderNoView = (TextView) findViewById(R.id.tv_payoff_result_orderno);
        orderNoView.setText(orderNo);

        totalView = (TextView) findViewById(R.id.tv_payoff_result_total);
		totalView.setText("￥" + payPrice);
        payTypeView = (TextView) findViewById(R.id.tv_payoff_paytype);
        // The label is looked up with OrderDetail.getPayTypeName rather than chosen here.
        payTypeView.setText(OrderDetail.getPayTypeName(payType));

        statusView = (TextView) findViewById(R.id.tv_order_status_desc);

		// The status depends only on isTuan, not on the pay type.
		if (isTuan) {
			statusView.setText(getResources().getString(
					R.string.payoff_tuan_success));
		} else {
			statusView.setText(getResources()
					.getString(R.string.payoff_buy_success));
		}

        // For example, a TYPE_THREE order shows the group-buy or the plain success description
        // depending on isTuan, while any other consume type shows the delivery description
        // whatever isTuan is.
        if (consumeType.startsWith(ConsumeType.TYPE_THREE)) {
			if (this.isTuan) {
                resultDescView.setText(getResources().getString(
                        R.string.payoff_buysuccess_desc_tuan));
            } else {
                resultDescView.setText(getResources().getString(
                        R.string.payoff_buysuccess_desc));
            }
        } else {
            resultDescView.setText(getResources().getString(R.string.payoff_buysuccess_desc_delivery));
        }

		// The listeners are attached after all the fields that onClick reads have been filled from
		// the intent.
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
    }

}
