/*
 * Shows a paged list of orders filtered by orderState, where -1 means all. onCreate reads the
 * state and calls loadOrders for page 1. loadOrders queues service task 8 with pageIndex and
 * order_type. onServiceResult appends each page to orderItems and decides hasMore, the list
 * footer, and any empty or end view added to wholeView. changeOrderState resets paging and
 * reloads. It runs from onNewIntent when needFreshState is true, and after request code 2 returns.
 */
package com.brivovo.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.business.adapter.OrderListAdapter;
import com.brivovo.business.bean.OrderDetail;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.XListView;
import com.brivovo.gongyifang.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单列表页面
 * 
 */
public class OrderListActivity extends BaseActivity implements ServiceCallback {

	/**
	 * Passed to MobclickAgent in onPause and onResume.
	 */
	OrderListActivity self = null;

	/**
	 * pageIndex 1 means a fresh load. loadOrders resets the views, and onServiceResult shows an empty
	 * view instead of "no more data".
	 */
	boolean hasMore = true;
	int pageIndex = 1;
	/**
	 * Not sent with the request. A returned page with fewer than 8 items is treated as the last
	 * page.
	 */
	private int pageSize = 8;

	private TextView titleText;
	private XListView listView;

	/**
	 * Holds the most recent page only; orderItems accumulates all pages.
	 */
	private List pageData;
	List<OrderDetail> orderItems;

	private OrderListAdapter orderAdapter;

	private LinearLayout coverLayout;
	private LinearLayout wholeView;
	/**
	 * Child view appended to wholeView to mark the end of the list. A null value lets
	 * onServiceResult add exactly one.
	 */
	private View footerView;
	public int orderState;

	public static Intent newIntent(Context context, int orderType) {
		Intent intent = new Intent(context, OrderListActivity.class);
		intent.putExtra("orderState", orderType);
		intent.putExtra("type", 1);
		return intent;
	}

	// 当向服务器发送查询请求时触发
	void loadOrders() {

		// On page 1 the screen is reset: child 0 of wholeView stays, and every later child (empty
		// or end views) is removed. For example, three children means removeViews(1, 2).
		if (pageIndex == 1) {
			AppUtils.displayLoading(this);
			listView.setVisibility(View.VISIBLE);
			wholeView.setVisibility(View.VISIBLE);
			footerView = null;
			if (wholeView.getChildCount() > 1) {// 当有底部view时
				wholeView.removeViews(1, wholeView.getChildCount() - 1);
			}

		}

		String title = "商品-"
				+ OrderDetail.getOrderStatusName(this.orderState);
		titleText.setText(title);

		// -1 overrides the status title with the all-orders title.
		if (orderState == -1) {

			titleText.setText("全部商品订单");
		}
		GetDataService.registerActivity(this);
		HashMap params = new HashMap();
		// Both values are sent as strings.
		params.put("pageIndex", pageIndex + "");
		params.put("order_type", orderState + "");
		// 加载订单数据
		GetDataService.enqueueTask(new ServiceRequest(8, params));
	}

	// 切换订单状态并重新加载
	private void changeOrderState(int state) {
		switch (state) {
		case -1:
			getString(R.string.order_radiobutton1);
			break;
		case OrderDetail.ORDER_STATUS_PAY:
			getString(R.string.order_radiobutton2);
			break;
		case OrderDetail.ORDER_STATUS_SEND:
			getString(R.string.order_radiobutton3);
			break;
		case OrderDetail.ORDER_STATUS_COMMENT:
			getString(R.string.order_radiobutton4);
			break;
		case OrderDetail.ORDER_STATUS_REFUND:
			getString(R.string.order_radiobutton5);
			break;
		case OrderDetail.ORDER_STATUS_REFUNDED:
			getString(R.string.order_radiobutton6);
			break;
		case OrderDetail.ORDER_STATUS_CANCELED:
			getString(R.string.order_radiobutton7);
			break;
		default:
			break;
		}
		// Resets paging state before reloading. hasMore returns to true, the footer is shown,
		// pageIndex goes to 1, and the old rows are cleared and the adapter notified, so they
		// vanish before the new page 1 arrives.
		titleText.setText("订单列表");
		this.orderState = state;

		// 清空数据
		hasMore = true;
		listView.showFooter();
		pageIndex = 1;
		orderItems.clear();
		listView.setVisibility(View.VISIBLE);

		refreshAdapter();
		listView.setSelection(0);
		loadOrders();
	}

	private void refreshAdapter() {
		orderAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onServiceResult(Object... result) {

		// 只处理订单列表请求
		if ((Integer) result[0] != 8)
			return;

		AppUtils.dismissLoading();
		int status = (Integer) result[2];
		// Status 1 on page 1 hides the list and adds an empty view. On later pages it ends paging
		// with a toast.
		if (status == 1) {
			if (pageIndex != 1) {
				listView.setNoMoreData(true);
				this.hasMore = false;
				AppUtils.showShortToast(this, "没有更多数据了");
			} else {
				listView.setVisibility(View.GONE);
				wholeView.addView(EmptyStateViewFactory.createEmptyView(this,
						0));
			}

		} else if (status != 3 && status != 2) {
			// A successful but empty page changes nothing.
			if (result[1] != null) {

				// 成功加载数据
				List items = (List) result[1];
				// 获得数据
				pageData = (List) items.get(1);
				int moreFlag = (Integer) items.get(0);

				if (pageData.size() > 0) {
					// Example with pageSize 8: five items, or eight items with moreFlag 0, end
					// paging and add the end view once. Eight items with a non-zero flag keep the
					// footer for more.
					if (pageData.size() < pageSize || moreFlag == 0) {
						listView.setNoMoreData(true);
						this.hasMore = false;
						listView.hideFooter();
						if (footerView == null) {
							footerView = EmptyStateViewFactory.createEmptyView(
									this, 10);
							wholeView.addView(footerView);
						}

					} else {
						// 还有更多数据
						listView.setNoMoreData(false);
						this.hasMore = true;
						listView.showFooter();
					}
					orderItems.addAll(pageData);
					refreshAdapter();
				}
			}
		} else if (pageIndex == 1) {
			// Statuses 2 and 3 on page 1 hide the list and add the end view if none exists. On
			// later pages they end paging like status 1.
			listView.setVisibility(View.GONE);
			if (footerView == null) {
				footerView = EmptyStateViewFactory.createEmptyView(this, 10);
				wholeView.addView(footerView);
			}
		} else {
			listView.setNoMoreData(true);
			this.hasMore = false;
			AppUtils.showShortToast(this, "没有更多数据了");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Payment results go to the adapter's controller when it has one. Request code 2 then
		// reloads the current state from page 1.
		if (orderAdapter.getPaymentController() != null) {
			orderAdapter.getPaymentController().onPayResult(requestCode, data);
		}
		if (2 == requestCode) {
			changeOrderState(this.orderState);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logVerbose("OrderListActivity", "OrderListActivity...onCreate!");
		setContentView(R.layout.order_list);
		// -1, meaning all orders, is the default when the extra is missing.
		if (getIntent().hasExtra("orderState")) {
			this.orderState = getIntent().getIntExtra("orderState", -1);
		} else {
			this.orderState = -1;
		}
		this.self = this;
		coverLayout = (LinearLayout) findViewById(R.id.ll_cover);
		titleText = (TextView) findViewById(R.id.topbar_title_tv);
		leftButton = ((Button) findViewById(R.id.topbar_left_btn));
		leftButton.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.order_list_title));
		wholeView = (LinearLayout) findViewById(R.id.order_whole_view);
		pageData = new ArrayList();
		orderItems = new ArrayList();
		orderAdapter = new OrderListAdapter(this, orderItems);
		listView = (XListView) findViewById(R.id.order_listview);
		// Hidden until the first page shows whether more data exists.
		listView.hideFooter();// 隐藏footview
		pageData.clear();
		orderItems.clear();

		listView.setAdapter(orderAdapter);
		pageIndex = 1;
		// 加载订单
		loadOrders();
		leftButton.setOnClickListener(new OrderListBackClickListener(this));
		listView.setOnItemClickListener(new OrderListItemClickListener(this));
		listView.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int newOrderState = -1;
		if (intent.hasExtra("orderState")) {
			newOrderState = intent.getIntExtra("orderState", -1);
		}
		boolean needFreshState = false;
		if (intent.hasExtra("needFreshState")) {
			needFreshState = intent.getBooleanExtra("needFreshState", false);
		}
		if (needFreshState) {
			this.orderState = newOrderState;
			changeOrderState(orderState);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(self);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(self);
	}
}
