/*
 * Collects a refund request: the user picks one of four return reasons and enters a contact phone,
 * which is prefilled from the current user. Each reason row goes through selectReason, which keeps
 * the four radio buttons exclusive by hand, and getReturnReason maps the checked one to its text.
 * Submitting validates the phone and opens a confirmation dialog whose buttons get a
 * ReturnCancelListener and a ReturnConfirmListener, the latter holding the phone read at submit
 * time.
 */
package com.brivovo.business.activity.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.gongyifang.R;

/**
 * 退款申请
 */
public class PayoffReturnActivity extends BaseActivity implements View.OnClickListener {

    private Button leftButton;
    private Button submitButton;
    /**
     * These are package-private, like orderId and dialog, so code in this package that is handed
     * the activity can read them, as getReturnReason does.
     */
    RadioButton trafficRadio;
    RadioButton notBuyRadio;
    RadioButton rebuyRadio;
    RadioButton otherRadio;

    private RelativeLayout trafficLayout;
    private RelativeLayout notBuyLayout;
    private RelativeLayout rebuyLayout;
    private RelativeLayout otherLayout;

    private TextView titleView;

    private EditText phoneEdit;
    String orderId;
    Dialog dialog;

    /**
     * Unchecks all four radios before checking the one with the given id, so after any call
     * exactly one reason is checked. The id must belong to a RadioButton in this layout, or the
     * cast or the setChecked call fails.
     */
    private void selectReason(int id) {
        notBuyRadio.setChecked(false);
        otherRadio.setChecked(false);
        rebuyRadio.setChecked(false);
        trafficRadio.setChecked(false);
        RadioButton reason = (RadioButton) findViewById(id);
        reason.setChecked(true);
    }

    // Text of the checked return reason, or "" when none is checked
    static String getReturnReason(PayoffReturnActivity activity) {
        // The radios are tested in the order not-buy, other, rebuy, traffic, and the first checked
        // one decides the text.
        return activity.notBuyRadio.isChecked() ? activity.getString(R.string.payoff_returnreason_notbuy)
                : activity.otherRadio.isChecked() ? activity.getString(R.string.payoff_returnreason_other)
                : activity.rebuyRadio.isChecked() ? activity.getString(R.string.payoff_returnreason_rebuy)
                : activity.trafficRadio.isChecked() ? activity.getString(R.string.payoff_returnreason_traffic) : "";
    }

	@Override
	public void onClick(View v) {
		if (ClickThrottle.isFastClick()) {
			// 如果在短时间内重复点击控件，则return掉
			return;
		}
		if (v.getId() == R.id.btn_pay) {
			// Only a truly empty field gets the empty-phone toast; anything else, spaces included,
			// goes on to AppUtils.isValidPhone.
			if (phoneEdit.getText().toString().equals("")) {
				AppUtils.showShortToast(PayoffReturnActivity.this, "手机号不能为空");
			} else if (!AppUtils.isValidPhone(phoneEdit.getText().toString())) {
				AppUtils.showShortToast(PayoffReturnActivity.this, getString(R.string.phone_format_error));
            } else {
                // The phone is read once here and handed to the confirm listener, so the listener
                // uses the number as it was when submit was tapped.
                final String phone = phoneEdit.getText().toString();

                View view = LayoutInflater.from(PayoffReturnActivity.this)
						.inflate(R.layout.common_dialog, null);
                TextView tvMessage = (TextView) view
                        .findViewById(R.id.dialog_message);
                Button btnCancel = (Button) view
                        .findViewById(R.id.dialog_cancel);
                Button btnSure = (Button) view.findViewById(R.id.dialog_sure);
                TextView tvTitle = (TextView) view
                        .findViewById(R.id.dialog_title);
                tvTitle.setText("提示");
                tvMessage.setText("确认退款后，订单不能恢复");
                btnCancel.setText("取消");
                btnSure.setText("确认");
                // A new dialog is built on each valid submit and stored in the dialog field,
                // replacing any earlier reference.
                dialog = new Dialog(PayoffReturnActivity.this,
                        R.style.blank_dialog);
                dialog.setContentView(view);
                dialog.show();

                btnCancel.setOnClickListener(new ReturnCancelListener(
                        this));
                btnSure.setOnClickListener(new ReturnConfirmListener(this, phone));

            }

        } else if (v.getId() == R.id.rl_payoff_returnreason_traffic) {
            selectReason(R.id.rb_payoff_returnreason_traffic);
        } else if (v.getId() == R.id.rl_payoff_returnreason_notbuy) {
            selectReason(R.id.rb_payoff_returnreason_notbuy);
        } else if (v.getId() == R.id.rl_payoff_returnreason_rebuy) {
            selectReason(R.id.rb_payoff_returnreason_rebuy);
        } else if (v.getId() == R.id.rl_payoff_returnreason_other) {
            selectReason(R.id.rb_payoff_returnreason_other);

        } else if (v.getId() == R.id.topbar_left_btn) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payoff_return);

        // The order id comes from the order_id extra and is null if the launcher leaves it out.
        orderId = getIntent().getStringExtra("order_id");

        leftButton = (Button) findViewById(R.id.topbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        submitButton = (Button) findViewById(R.id.btn_pay);

        trafficRadio = (RadioButton) findViewById(R.id.rb_payoff_returnreason_traffic);
        notBuyRadio = (RadioButton) findViewById(R.id.rb_payoff_returnreason_notbuy);
        rebuyRadio = (RadioButton) findViewById(R.id.rb_payoff_returnreason_rebuy);
        otherRadio = (RadioButton) findViewById(R.id.rb_payoff_returnreason_other);

        trafficLayout = (RelativeLayout) findViewById(R.id.rl_payoff_returnreason_traffic);
        notBuyLayout = (RelativeLayout) findViewById(R.id.rl_payoff_returnreason_notbuy);
        rebuyLayout = (RelativeLayout) findViewById(R.id.rl_payoff_returnreason_rebuy);
        otherLayout = (RelativeLayout) findViewById(R.id.rl_payoff_returnreason_other);

        titleView = (TextView) findViewById(R.id.topbar_title_tv);
        titleView.setText(getString(R.string.payoff_apply_return));

        phoneEdit = (EditText) findViewById(R.id.et_payoff_contactno);

        // Each whole reason row, not just its radio button, is a click target that onClick routes
        // to selectReason.
        submitButton.setOnClickListener(this);
        trafficLayout.setOnClickListener(this);
        notBuyLayout.setOnClickListener(this);
        rebuyLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        // The phone is prefilled from AppUtils.currentUser, which must be set before this screen
        // opens.
        phoneEdit.setText(AppUtils.currentUser.phoneNumber);
    }

}
