/*
 * Shows a single order and offers the actions its status allows. onCreate binds the views and
 * builds orderItems, the list the adapter reads. Every onResume calls loadOrderDetail, which
 * queues service task 9 for the orderId taken from the intent. onServiceResult then refills
 * orderItems, stores orderDetail, fills the text views, and shows, hides and wires the top-right,
 * pay, confirm and comment buttons according to orderStatus. The dialog helpers all store their
 * Dialog in the shared dialog field. Payment goes through paymentController, whose results come
 * back through onActivityResult. orderDetail stays null until the first result arrives, so actions
 * that read it depend on that load.
 */
package com.brivovo.business.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.activity.more.WebViewContainerActivity;
import com.brivovo.business.activity.product.ProductCommentActivity;
import com.brivovo.business.adapter.OrderDetailAdapter;
import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.bean.OrderDetailItem;
import com.brivovo.business.bean.ConsumeType;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.payment.OnOperationListener;
import com.brivovo.business.payment.PaymentController;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.NoScrollListView;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情页面
 * 
 */
public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener, OnOperationListener, ServiceCallback {

	/**
	 * Log tag, used in onCreate when the received orderId is logged.
	 */
	private final String tag = OrderDetailActivity.class.getSimpleName();

	private final int defaultState = 0;

	/**
	 * Holds whichever dialog the latest show*Dialog helper created, since each helper overwrites
	 * it. ConfirmCancelOrderListener cancels the dialog through this field.
	 */
	Dialog dialog;
	/**
	 * Set only by startPayment. Once it is non-null, onActivityResult gives it every result except
	 * requestCode 0 with resultCode 1, so the requestCode 10 reload branch is no longer reached.
	 */
	PaymentController paymentController;
	/**
	 * Read from the ORDER_ID_KEY extra in onCreate. It is null if the activity was started without
	 * newIntent.
	 */
	private String orderId;
	/**
	 * Null until the first task-9 result. openComment, startPayment and openDeliveryTracking all
	 * read fields from it.
	 */
	OrderDetail orderDetail;
	/**
	 * The same list object the adapter was built with in onCreate. It is cleared and refilled in
	 * place, so the adapter keeps seeing it.
	 */
	List<OrderDetailItem> orderItems;

	private Button leftButton, rightButton;
	private TextView titleText, stateText, phoneText, addressText, remarkText,
			deliveryNoText, contactNameText, deliveryTypeText, payTypeText,
			orderNoText, orderTimeText, goodsDescText, deliveryNoLabel,
			totalPriceText;
	private Button deliveryProcessButton, confirmButton, payButton,
			commentButton;
	private NoScrollListView dishListView;
	private RelativeLayout dishInfoLayout;
	private OrderDetailAdapter orderAdapter;

	private ImageView arrowImage;
	private TextView totalPriceView;

	/**
	 * The one extra key, written by newIntent and read back by onCreate.
	 */
	private static String ORDER_ID_KEY = "orderId";

	public static Intent newIntent(Context context, String orderId) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra(ORDER_ID_KEY, orderId);
		return intent;
	}

	/**
	 * Opens the courier tracking page in WebViewContainerActivity. The order's deliveryNo supplies
	 * the tracking number and expressCompany the courier type. thisActivity must be a BaseActivity,
	 * or the cast throws ClassCastException.
	 */
	public static void openDeliveryTracking(Activity thisActivity,
			OrderDetail thisOrder) {
		String expressNo = thisOrder.deliveryNo;
		String expressType = thisOrder.expressCompany;
		BaseActivity baseActivity = (BaseActivity) thisActivity;
		String title = thisActivity.getString(R.string.web_kuaidi_detail_title);
		Intent intent = new Intent(baseActivity, WebViewContainerActivity.class);
		String trackingUrl = "http://m.kuaidi100.com/index_all.html?type="
				+ expressType + "&postid=" + expressNo;
		intent.putExtra("webviewTitleName", title);
		intent.putExtra("webviewUrl", trackingUrl);
		intent.putExtra("webviewCase", 15);
		baseActivity.startActivity(intent);
	}

	/**
	 * Asks for the order as task 9; onServiceResult ignores every answer whose task id is not 9.
	 * Registering first makes this activity the callback target. It runs on every onResume, so the
	 * page refreshes after returning from payment or comment.
	 */
	final void loadOrderDetail() {
		// The loading indicator is dismissed in onServiceResult, but only when a task-9 answer
		// arrives.
		AppUtils.displayLoading(this);
		GetDataService.registerActivity(this);
		ServiceRequest request = new ServiceRequest(9);
		Map params = new HashMap();
		params.put("orderId", orderId);

		request.params = params;
		GetDataService.enqueueTask(request);
	}

	// 确认收货后提示评价
	static void showCommentPromptDialog(OrderDetailActivity activity) {
		// The four confirmation dialogs below share one pattern: inflate common_dialog, set the
		// title, message and both button labels, create a blank_dialog Dialog, store it in
		// activity.dialog, show it, then attach the listeners. The listeners are attached after
		// show() on the UI thread, so no tap can be handled before this method returns.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.common_dialog, null);
		TextView textContent = (TextView) view
				.findViewById(R.id.dialog_message);
		Button btnCancel = (Button) view.findViewById(R.id.dialog_cancel);
		Button btnSure = (Button) view.findViewById(R.id.dialog_sure);
		TextView textView = (TextView) view.findViewById(R.id.dialog_title);

		textView.setText("提示");
		textContent.setText("您已确认收货，请您对商品给予评价。");
		btnCancel.setText("下次再评");
		btnSure.setText("去评价");

		// The dialog is stored on the activity before the listeners are created, so they receive
		// an activity whose dialog field already points at this dialog.
		activity.dialog = new Dialog(activity, R.style.blank_dialog);
		activity.dialog.setContentView(view);
		activity.dialog.show();

		btnCancel.setOnClickListener(new OrderDetailCloseDialogClickListener(activity));

		btnSure.setOnClickListener(new OrderDetailGoCommentClickListener(activity));
	}

	final void openComment() {
		// Request code 10 makes onActivityResult reload the order, but only while no
		// paymentController exists. onResume reloads the order on return in any case.
		startActivityForResult(
				ProductCommentActivity.newIntent(this, orderDetail.orderNo), 10);
	}

	/**
	 * Keeps the controller in paymentController so onActivityResult can forward payment results.
	 * This activity also receives onOperationDone as its OnOperationListener.
	 */
	static void startPayment(OrderDetailActivity activity) {
		activity.paymentController = new PaymentController(activity,
				activity.orderDetail, activity);
		activity.paymentController.startPayment();
	}

	static void showConfirmReceiptDialog(OrderDetailActivity activity) {
		// Confirm-receipt prompt. Its sure button gets OrderDetailConfirmReceiptSureClickListener,
		// and the other button gets OrderDetailDialogCancelClickListener.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.common_dialog, null);
		TextView textContent = (TextView) view
				.findViewById(R.id.dialog_message);
		Button btnCancel = (Button) view.findViewById(R.id.dialog_cancel);
		Button btnSure = (Button) view.findViewById(R.id.dialog_sure);
		TextView textView = (TextView) view.findViewById(R.id.dialog_title);

		textView.setText("提示");
		textContent.setText("您确认收货吗？");
		btnCancel.setText("暂不确认");
		btnSure.setText("确认收货");

		activity.dialog = new Dialog(activity, R.style.blank_dialog);
		activity.dialog.setContentView(view);
		activity.dialog.show();

		btnCancel.setOnClickListener(new OrderDetailDialogCancelClickListener(
				activity));

		btnSure.setOnClickListener(new OrderDetailConfirmReceiptSureClickListener(activity));
	}

	/**
	 * Return-request prompt, built the same way. Its sure button gets
	 * OrderDetailRefundOrderClickListener.
	 */
	static void showRefundDialog(OrderDetailActivity activity) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.common_dialog, null);
		TextView textContent = (TextView) view
				.findViewById(R.id.dialog_message);
		Button btnCancel = (Button) view.findViewById(R.id.dialog_cancel);
		Button btnSure = (Button) view.findViewById(R.id.dialog_sure);
		TextView textView = (TextView) view.findViewById(R.id.dialog_title);

		textView.setText("提示");
		textContent.setText("您确认申请退货吗？");
		btnCancel.setText("暂不退货");
		btnSure.setText("确认退货");

		activity.dialog = new Dialog(activity, R.style.blank_dialog);
		activity.dialog.setContentView(view);
		activity.dialog.show();

		btnCancel.setOnClickListener(new OrderDetailDismissClickListener(activity));

		btnSure.setOnClickListener(new OrderDetailRefundOrderClickListener(activity));
	}

	/**
	 * Prompt to withdraw a pending return. Its sure button gets
	 * OrderDetailCancelReturnSureClickListener.
	 */
	static void showCancelRefundDialog(OrderDetailActivity activity) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.common_dialog, null);
		TextView textContent = (TextView) view
				.findViewById(R.id.dialog_message);
		Button btnCancel = (Button) view.findViewById(R.id.dialog_cancel);
		Button btnSure = (Button) view.findViewById(R.id.dialog_sure);
		TextView textView = (TextView) view.findViewById(R.id.dialog_title);

		textView.setText("提示");
		textContent.setText("您确认取消退货吗？");
		btnCancel.setText("暂不取消");
		btnSure.setText("确认取消");

		activity.dialog = new Dialog(activity, R.style.blank_dialog);
		activity.dialog.setContentView(view);
		activity.dialog.show();

		btnCancel.setOnClickListener(new OrderDetailHideDialogClickListener(
				activity));

		btnSure.setOnClickListener(new OrderDetailCancelReturnSureClickListener(
				activity));
	}

	/**
	 * Instance form of the same pattern, opened by CancelOrderClickListener. Its sure button gets
	 * ConfirmCancelOrderListener, which cancels this dialog and runs CancelOrderTask.
	 */
	protected final void showCancelOrderDialog() {
		View view = LayoutInflater.from(OrderDetailActivity.this).inflate(
				R.layout.common_dialog, null);
		TextView textContent = (TextView) view
				.findViewById(R.id.dialog_message);
		Button btnCancel = (Button) view.findViewById(R.id.dialog_cancel);
		Button btnSure = (Button) view.findViewById(R.id.dialog_sure);
		TextView textView = (TextView) view.findViewById(R.id.dialog_title);

		textView.setText("提示");
		textContent.setText("您确认取消本次订单吗？" + "\n" + "取消订单后不可恢复");
		btnCancel.setText("暂不取消");
		btnSure.setText("确认取消");

		dialog = new Dialog(OrderDetailActivity.this, R.style.blank_dialog);
		dialog.setContentView(view);
		dialog.show();

		btnCancel.setOnClickListener(new OrderDetailDialogDismissClickListener(
				this));

		btnSure.setOnClickListener(new ConfirmCancelOrderListener(this));
	}

	/**
	 * This activity is the OnOperationListener passed to PaymentController in startPayment. A true
	 * outcome sets result code 18 for the caller; false leaves the result as it was.
	 */
	@Override
	public final void onOperationDone(boolean result) {
		if (result)
			this.setResult(18);
	}

	/**
	 * result is read as [0] task id, [1] payload map or null, [2] status. A foreign task id
	 * returns before the loading indicator is dismissed. Status 1, 2 or 3, or a null payload,
	 * returns after dismissing it and leaves every view as it was.
	 */
	@Override
	public final void onServiceResult(Object... result) {
		if (((Integer) result[0]).intValue() != 9)
			return;
		AppUtils.dismissLoading();
		int status = (Integer) result[2];
		if (status == 1 || status == 3 || status == 2)
			return;
		if (result[1] == null)
			return;
		Map map = (Map) result[1];

		// 获得商品列表
		orderItems.clear();
		// The payload must hold a non-null list under "list", because addAll throws on null.
		orderItems.addAll((List) map.get("list"));
		// An empty list does not hide the layout again, so it keeps whatever visibility it had.
		if (orderItems.size() > 0) {
			dishInfoLayout.setVisibility(View.VISIBLE);
		}
		orderAdapter.notifyDataSetChanged();
		// 获取订单详情
		this.orderDetail = (OrderDetail) map.get("orderdetail");
		final OrderDetail od = this.orderDetail;

		// 收货人联系人信息
		contactNameText.setText(od.contactName);
		// Appending "" passes setText a String whatever the type of receiverPhone is. A null value
		// shows as the text null.
		phoneText.setText(od.receiverPhone + "");
		addressText.setText(od.sendAddress);
		// 商品件数及总费用
		goodsDescText.setText("共" + od.goodsCount + "件，总计：");
		totalPriceView.setText("￥" + od.goodsTotalPrice);
		deliveryTypeText.setText(od.consumeTypeDesc);
		// pay type
		payTypeText.setText(OrderDetail.getPayTypeName(od.payType));
		orderNoText.setText("订单编号：" + od.orderNo);
		orderTimeText.setText("下单时间：" + od.createTime);
		remarkText.setText(od.remark);
		stateText.setText(OrderDetail.getOrderStatusName(od.orderStatus));
		totalPriceText.setText("￥" + od.price);
		stateText.setText(OrderDetail.getOrderStatusName(od.orderStatus));
		// Every status branch below sets all four action buttons, because this runs on each
		// refresh and an earlier status may have left a button visible or wired. A status matching
		// no branch leaves the buttons as they were.
		if (od.orderStatus == OrderDetail.ORDER_STATUS_PAY) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(getString(R.string.order_cancel));
			rightButton
					.setOnClickListener(new CancelOrderClickListener(this));
			payButton.setVisibility(View.VISIBLE);
			payButton.setOnClickListener(new OrderDetailPayClickListener(
					this));
			confirmButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
		}
		else if (od.orderStatus == OrderDetail.ORDER_STATUS_SEND) {
			// With either of these two payType constants the top-right button is hidden once the
			// order waits for shipping. Any other pay type can still cancel here.
			if (od.payType == OrderDetail.ORDER_PAY_TYPE_ALIPAY_CLIENT || od.payType == OrderDetail.ORDER_PAY_TYPE_ALIPAY_WEB) {
				rightButton.setVisibility(View.GONE);
			} else {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText(getString(R.string.order_cancel));
				rightButton
						.setOnClickListener(new OrderDetailCancelBeforeShipClickListener(
								this));
			}

			payButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
		}
		else if (od.orderStatus == OrderDetail.ORDER_STATUS_RECEIVE) {
			// consumeType is read only when payType is neither 1 nor 2, because && stops early. In that
			// case consumeType must be non-null.
			if (od.payType != OrderDetail.ORDER_PAY_TYPE_ALIPAY_CLIENT && od.payType != OrderDetail.ORDER_PAY_TYPE_ALIPAY_WEB
					&& od.consumeType.startsWith(ConsumeType.TYPE_TWO)) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText(getString(R.string.order_cancel));
				rightButton
						.setOnClickListener(new OrderDetailCancelAfterShipClickListener(
								this));
			} else {
				rightButton.setVisibility(View.GONE);
			}
			payButton.setVisibility(View.GONE);
			// A new listener replaces the onClick handler set in onCreate on each refresh in this
			// state.
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton
					.setOnClickListener(new OrderDetailConfirmReceiptClickListener(
							this));
			commentButton.setVisibility(View.GONE);
		}
		else if (od.orderStatus == OrderDetail.ORDER_STATUS_COMMENT) {
			// A return is offered only when allowRefund is exactly 1.
			if (od.allowRefund == 1) {
				rightButton.setText("我要退货");
				rightButton.setVisibility(View.VISIBLE);
				rightButton
						.setOnClickListener(new OrderDetailRefundClickListener(
								this));
			} else {
				rightButton.setVisibility(View.GONE);
			}
			payButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			// The comment button keeps the listener from onCreate, so a tap goes through onClick
			// to openComment.
			commentButton.setVisibility(View.VISIBLE);
		}
		else if (od.orderStatus == OrderDetail.ORDER_STATUS_COMPLETED) {
			if (od.allowRefund == 1) {
				rightButton.setText("我要退货");
				rightButton.setVisibility(View.VISIBLE);
				rightButton
						.setOnClickListener(new OrderDetailCompletedRefundClickListener(
								this));
			} else {
				rightButton.setVisibility(View.GONE);
			}
			payButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
		}
		else if (od.orderStatus == OrderDetail.ORDER_STATUS_REFUND) {
			// While a return is pending, the top-right button offers to withdraw it through
			// OrderDetailCancelReturnClickListener.
			rightButton.setText("取消退货");
			rightButton.setVisibility(View.VISIBLE);
			rightButton
					.setOnClickListener(new OrderDetailCancelReturnClickListener(this));
			payButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
		}
		else if (od.orderStatus == OrderDetail.ORDER_STATUS_REFUNDED) {
			rightButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
		}
		else if (od.orderStatus == OrderDetail.ORDER_STATUS_CANCELED) {
			rightButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);

		}
		// 物流相关信息

		if (OrderDetail.isOnlinePay(od.consumeType)
				&& !TextUtils.isEmpty(od.deliveryNo)) {
			// Tracking row. An online consumeType with a delivery number shows the number and the
			// tracking button. An online order waiting to ship with no number shows the SEND
			// status name in place of the number. Everything else hides the row.
			deliveryProcessButton.setVisibility(View.VISIBLE);
			deliveryNoText.setVisibility(View.VISIBLE);
			deliveryNoLabel.setVisibility(View.VISIBLE);
			deliveryNoText.setText(od.deliveryNo);
		} else if (OrderDetail.isOnlinePay(od.consumeType)
				&& od.orderStatus == OrderDetail.ORDER_STATUS_SEND) {
			deliveryProcessButton.setVisibility(View.GONE);
			deliveryNoText.setVisibility(View.VISIBLE);
			deliveryNoText.setText(OrderDetail.getOrderStatusName(OrderDetail.ORDER_STATUS_SEND));
			deliveryNoLabel.setVisibility(View.VISIBLE);
		} else {
			deliveryProcessButton.setVisibility(View.GONE);
			deliveryNoText.setVisibility(View.GONE);
			deliveryNoLabel.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 0 && resultCode == 1) {
			this.setResult(17);
		} else if (paymentController != null) {
			paymentController.onPayResult(requestCode, data);
		} else if (requestCode == 10) {
			loadOrderDetail();
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		if (ClickThrottle.isFastClick()) {
			return;
		} // 防抖动

		if (v.getId() == R.id.btn_show_delivery_process) {
			// The tracking button only becomes visible after a result has set orderDetail.
			openDeliveryTracking(this, this.orderDetail);

		}

		else if (v.getId() == R.id.btn_bottom_comment) {
			openComment();
		} else {
			if (v.getId() == R.id.order_details_dishinfo_lin) {
				// Toggles the item list and swaps the arrow: arrow_up while the list is shown,
				// arrow_right while it is hidden.
				if (dishListView.getVisibility() == View.VISIBLE) {
					arrowImage.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_right));
					dishListView.setVisibility(View.GONE);
				} else {
					arrowImage.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_up));
					dishListView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		orderId = this.getIntent().getStringExtra(ORDER_ID_KEY);
		// The top-right button stays hidden until a result decides what it should offer.
		rightButton = ((Button) findViewById(R.id.topbar_right_btn));
		rightButton.setTextColor(this.getResources().getColor(R.color.white));
		rightButton.setVisibility(View.GONE);
		leftButton = ((Button) findViewById(R.id.topbar_left_btn));
		leftButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.topbar_title_tv);
		titleText.setText(getString(R.string.payoff_orderdetail));
		deliveryTypeText = (TextView) findViewById(R.id.tv_delivery_type);
		stateText = (TextView) findViewById(R.id.order_details_state);
		phoneText = (TextView) findViewById(R.id.order_details_phone_num);
		remarkText = (TextView) findViewById(R.id.order_details_remark);
		deliveryNoText = (TextView) findViewById(R.id.tv_delivery_no);
		dishInfoLayout = (RelativeLayout) findViewById(R.id.order_details_dishinfo_lin);
		contactNameText = (TextView) findViewById(R.id.order_details_contact_name);
		deliveryNoLabel = (TextView) findViewById(R.id.tv_delivery_no_label);
		addressText = (TextView) findViewById(R.id.order_send_address);
		payTypeText = (TextView) findViewById(R.id.tv_pay_type);
		orderNoText = (TextView) findViewById(R.id.tv_order_no_desc);
		orderTimeText = (TextView) findViewById(R.id.tv_order_time_desc);
		totalPriceText = (TextView) findViewById(R.id.tv_order_tot_price);
		goodsDescText = (TextView) findViewById(R.id.tv_payoff_goods_desc);

		// 查看物流进度按钮
		deliveryProcessButton = ((Button) findViewById(R.id.btn_show_delivery_process));
		deliveryProcessButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.btn_bottom_confirm);
		confirmButton.setOnClickListener(this);
		commentButton = (Button) findViewById(R.id.btn_bottom_comment);
		commentButton.setOnClickListener(this);
		payButton = ((Button) findViewById(R.id.btn_bottom_pay));
		payButton.setOnClickListener(this);
		// ListView
		dishListView = (NoScrollListView) findViewById(R.id.order_details_listview);
		// Created before the adapter because the adapter keeps this same instance.
		orderItems = new ArrayList();
		orderAdapter = new OrderDetailAdapter(this, orderItems);
		dishListView.setAdapter(orderAdapter);
		// totalprice
		totalPriceView = (TextView) findViewById(R.id.tv_order_details_totalprice);

		arrowImage = (ImageView) findViewById(R.id.iv_payoff_item_arraw);

		dishInfoLayout.setOnClickListener(this);
		Logger.logVerbose(tag, "获取到的orderId是:" + orderId);
		leftButton.setOnClickListener(new OrderDetailBackClickListener(this));
		dishListView
				.setOnItemClickListener(new OrderDetailProductItemClickListener(
						this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		loadOrderDetail();
		super.onResume();
	}
}
