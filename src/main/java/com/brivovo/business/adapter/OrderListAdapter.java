/*
 * Shows a list of OrderDetail entries and handles each row's action buttons. getView binds the
 * texts and image and picks which of the comment, confirm, pay and delivery buttons show from
 * orderStatus 1 to 8. The adapter handles comment, confirm and delivery clicks itself, while pay
 * clicks go to a PayClickListener that creates the shared PaymentController. The dialog field is
 * shared: onClick and ConfirmTask store the open dialog there, and the listener classes close it.
 * setOrderStatus changes a status and refreshes the rows, with 4 after a confirmed receipt and 2
 * from onOperationDone after a successful payment.
 */
package com.brivovo.business.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.activity.OrderDetailActivity;
import com.brivovo.business.activity.product.ProductCommentActivity;
import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.payment.OnOperationListener;
import com.brivovo.business.payment.PaymentController;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

import java.util.Iterator;
import java.util.List;

public final class OrderListAdapter extends BaseAdapter implements View.OnClickListener, OnOperationListener {

	/**
	 * The dialog currently shown; package listeners call cancel on it, so it must be assigned
	 * before any of their buttons can be clicked.
	 */
	Dialog dialog;
	/**
	 * Must be an Activity, because onClick, ConfirmTask and the listeners cast it to Activity.
	 */
	Context context;
	private List orders;
	private ImageLoader imageLoader;
	/**
	 * Replaced by PayClickListener on each pay click and read by onOperationDone; it is null until
	 * the first pay click.
	 */
	PaymentController paymentController;

	public OrderListAdapter(Context context, List orders) {
		this.requestCode = -1;
		this.context = context;
		this.orders = orders;
		imageLoader = new ImageLoader();
	}

	/**
	 * Sets the status of the first order with the given orderNo. The list is refreshed even when
	 * nothing matches. Every orderNo must be non-null.
	 */
	final void setOrderStatus(String orderNo, int status) {
		Iterator iterator = orders.iterator();
		// The loop ends at the end of the list or at the first match, whichever comes first.
		do {
			if (!iterator.hasNext())
				break;
			OrderDetail order = (OrderDetail) iterator.next();
			if (order.orderNo.equals(orderNo)) {
				order.orderStatus = status;
				break;
			}
		} while (true);
		notifyDataSetChanged();
	}

	public final PaymentController getPaymentController() {
		return paymentController;
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns null for every position and getItemId returns 0, so rows cannot be looked up
		// through these.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		OrderListViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, null);
			holder = new OrderListViewHolder(this);
			holder.productImage = (ImageView) convertView.findViewById(R.id.img_product);
			holder.orderNoText = (TextView) convertView.findViewById(R.id.tv_order_no);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_order_price);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_order_status);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_order_time);
			holder.payTypeText = (TextView) convertView.findViewById(R.id.tv_paytype);
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_order_number);
			holder.commentButton = (Button) convertView.findViewById(R.id.btn_commnet);
			holder.confirmButton = (Button) convertView.findViewById(R.id.btn_confirm);
			holder.payButton = (Button) convertView.findViewById(R.id.btn_pay);
			holder.deliverButton = (Button) convertView.findViewById(R.id.btn_show_deliver);
			convertView.setTag(holder);
		} else {
			holder = (OrderListViewHolder) convertView.getTag();
		}
		OrderDetail orderDetail = (OrderDetail) orders.get(position);
		// Empty string when the order has no images; imageUrls itself must not be null.
		String url = "";
		if (orderDetail.imageUrls.length > 0) {
			url = orderDetail.imageUrls[0];
		}
		holder.productImage.setTag(url);
		imageLoader.loadImage(url, holder.productImage);
		holder.orderNoText.setText(orderDetail.orderNo);
		holder.priceText.setText("\uFFE5" + orderDetail.price);
		holder.statusText.setText(OrderDetail.getOrderStatusName(orderDetail.orderStatus));
		holder.payTypeText.setText(OrderDetail.getPayTypeName(orderDetail.payType));
		holder.timeText.setVisibility(View.GONE);
		// Concatenating with "" passes a String, because TextView.setText(int) would treat an int
		// as a string resource id.
		holder.numberText.setText(orderDetail.goodsCount + "");
		// One adapter listener serves all four buttons; onClick tells them apart by view id and
		// reads the order from the tag.
		holder.commentButton.setOnClickListener(this);
		holder.confirmButton.setOnClickListener(this);
		holder.payButton.setOnClickListener(this);
		holder.deliverButton.setOnClickListener(this);
		// The comment, confirm and pay buttons carry the order number, while the delivery button
		// carries the whole OrderDetail that openDeliveryTracking takes.
		holder.commentButton.setTag(orderDetail.orderNo);
		holder.confirmButton.setTag(orderDetail.orderNo);
		holder.payButton.setTag(orderDetail.orderNo);
		holder.deliverButton.setTag(orderDetail);
		// Each status branch sets all four buttons because row views are recycled and would
		// otherwise keep the last row's visibility. A status outside 1 to 8 sets none of them.
		// Example: status 3 with an online consumeType shows the confirm and delivery buttons and
		// hides the other two.
		if (orderDetail.orderStatus == 1) {
			holder.commentButton.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			// The pay button is visible only when payType is 1 or 2.
			if (orderDetail.payType == 1 || orderDetail.payType == 2) {
				holder.payButton.setVisibility(View.VISIBLE);
			} else {
				holder.payButton.setVisibility(View.GONE);
			}
			// Replaces the adapter listener set above, so pay clicks go to PayClickListener
			// instead of onClick, even while the button is hidden.
			holder.payButton.setOnClickListener(new PayClickListener(this, orderDetail));
			holder.deliverButton.setVisibility(View.GONE);
		} else if (orderDetail.orderStatus == 2) {
			holder.commentButton.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
			// INVISIBLE keeps the button's space in the layout, while GONE removes it.
			holder.deliverButton.setVisibility(View.INVISIBLE);
		} else if (orderDetail.orderStatus == 3) {
			holder.commentButton.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.VISIBLE);
			holder.payButton.setVisibility(View.GONE);
			// The delivery button is visible only when isOnlinePay(consumeType) is true; otherwise it
			// keeps its space hidden.
			if (OrderDetail.isOnlinePay(orderDetail.consumeType)) {
				holder.deliverButton.setVisibility(View.VISIBLE);
			} else {
				holder.deliverButton.setVisibility(View.INVISIBLE);
			}
		} else if (orderDetail.orderStatus == 4) {
			holder.commentButton.setVisibility(View.VISIBLE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
			if (OrderDetail.isOnlinePay(orderDetail.consumeType)) {
				holder.deliverButton.setVisibility(View.VISIBLE);
			} else {
				holder.deliverButton.setVisibility(View.INVISIBLE);
			}
		} else if (orderDetail.orderStatus == 5) {
			holder.commentButton.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
			if (OrderDetail.isOnlinePay(orderDetail.consumeType)) {
				holder.deliverButton.setVisibility(View.VISIBLE);
			} else {
				holder.deliverButton.setVisibility(View.INVISIBLE);
			}
		} else if (orderDetail.orderStatus == 6) {
			holder.commentButton.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
			if (OrderDetail.isOnlinePay(orderDetail.consumeType)) {
				holder.deliverButton.setVisibility(View.VISIBLE);
			} else {
				holder.deliverButton.setVisibility(View.INVISIBLE);
			}
		} else if (orderDetail.orderStatus == 7) {
			holder.commentButton.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
			if (OrderDetail.isOnlinePay(orderDetail.consumeType)) {
				holder.deliverButton.setVisibility(View.VISIBLE);
			} else {
				holder.deliverButton.setVisibility(View.INVISIBLE);
			}
		} else if (orderDetail.orderStatus == 8) {
			holder.commentButton.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
			holder.deliverButton.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Holds -1 until setRequestCode is called.
	 */
	private int requestCode;

	public final void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	@Override
	public final void onClick(View view) {
		// The throttle check guards all three branches; a click that comes too fast does nothing.
		if (!ClickThrottle.isFastClick()) {
			if (view.getId() == R.id.btn_commnet) {
				// The tag is turned into a string through StringBuilder; a null tag would become
				// the text "null".
				Intent intent = ProductCommentActivity.newIntent(context, new StringBuilder().append(view.getTag()).toString());
				((Activity) context).startActivityForResult(intent, 2);
			} else if (view.getId() == R.id.btn_confirm) {
				String orderNo = new StringBuilder().append(view.getTag()).toString();
				View dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
				TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
				Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
				Button confirmButton = (Button) dialogView.findViewById(R.id.dialog_sure);
				((TextView) dialogView.findViewById(R.id.dialog_title)).setText("\u63D0\u793A");
				messageView.setText("\u60A8\u786E\u8BA4\u6536\u8D27\u5417\uFF1F");
				cancelButton.setText("\u6682\u4E0D\u786E\u8BA4");
				confirmButton.setText("\u786E\u8BA4\u6536\u8D27");
				// A new Dialog each time, assigned to the shared field before the listeners below
				// are attached so that they close this one.
				dialog = new Dialog(context, R.style.blank_dialog);
				dialog.setContentView(dialogView);
				dialog.show();
				cancelButton.setOnClickListener(new CancelClickListener(this));
				confirmButton.setOnClickListener(new ConfirmClickListener(this, orderNo));
			} else if (view.getId() == R.id.btn_show_deliver) {
				// The tag holds the OrderDetail set in getView, so the cast matches.
				OrderDetailActivity.openDeliveryTracking((Activity) context, (OrderDetail) view.getTag());
			}
		}
	}

	@Override
	public final void onOperationDone(boolean success) {
		if (success) {
			setOrderStatus(paymentController.getOrderId(), 2);
		}
	}

}
