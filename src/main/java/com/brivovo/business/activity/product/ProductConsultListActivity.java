/*
 * Shows a paged list of product consultations and lets a logged-in user post a new one for a
 * single product. loadConsults queues task 43 on GetDataService, and onServiceResult adds each
 * page to consultList and notifies the adapter. pageIndex and hasMore carry the paging state. Page
 * 1 also strips any empty-state views added to orderWholeView earlier, so a reload starts from
 * just the list. With no product id, the ask box is hidden and the dividers widen. Posting goes
 * through ConsultCommitTask, or through the login screen when no user is set.
 */
package com.brivovo.business.activity.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.XListView;
import com.brivovo.gongyifang.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Title: ProductConsultListActivity.java Description: 查看商品咨询列表
 */
public class ProductConsultListActivity extends BaseActivity implements View.OnClickListener, ServiceCallback {
	
	private ProductConsultListActivity currentActivity = null;
	private TextView titleView;
	EditText consultInput;
	private Button addButton;
	private LinearLayout orderWholeView;
	private XListView listView;
	public static int consultResult = 0;
	boolean hasMore = true;
	int pageIndex = 1;
	private int pageSize = 8;
	private List pageItems;
	List consultList;
	private ConsultListAdapter adapter;
	Dialog dialog;
	private View emptyView;
	private LinearLayout coverLayout;
	private RelativeLayout askLayout;
	String productId = "";
	
	/**
	 * Only the product id is passed. An empty or missing id means consultations are not limited to
	 * one product.
	 */
	public static Intent createIntent(Context context, String productId) {
		Intent intent = new Intent(context, ProductConsultListActivity.class);
		intent.putExtra("KEY_PRODUCT_ID", productId);
		return intent;
	}

	/**
	 * Builds a new formatter per call and formats epoch milliseconds in the default time zone.
	 */
	static String formatDateTime(long time) {
		Date date = new Date(time);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	static String formatDate(long time) {
		Date date = new Date(time);
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	// 删除确认对话框
	static void showDeleteDialog(ProductConsultListActivity activity, String consultId) {
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.common_dialog, null);
		TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
		Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
		Button sureButton = (Button) dialogView.findViewById(R.id.dialog_sure);
		((TextView) dialogView.findViewById(R.id.dialog_title)).setText("提示");
		messageView.setText("您确认删除吗？");
		cancelButton.setText("暂不确认");
		sureButton.setText("确认");
		// Kept on the activity's dialog field so it outlives this static method.
		activity.dialog = new Dialog(activity, R.style.blank_dialog);
		activity.dialog.setContentView(dialogView);
		activity.dialog.show();
		cancelButton.setOnClickListener(new ConsultCancelListener(activity));
		sureButton.setOnClickListener(new ConsultDeleteConfirmListener(activity, consultId));
	}

	/**
	 * Reloads using the current pageIndex: 1 rebuilds the list, and a higher value appends.
	 */
	static void reload(ProductConsultListActivity activity) {
		activity.loadConsults();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_consult);
		this.currentActivity = this;
		productId = getIntent().getStringExtra("KEY_PRODUCT_ID");
		
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText("商品咨询");
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		
		orderWholeView = (LinearLayout) findViewById(R.id.order_whole_view);
		listView = (XListView) findViewById(R.id.lv_consult);
		coverLayout = (LinearLayout) findViewById(R.id.ll_cover);
		consultInput = (EditText) findViewById(R.id.et_add_consult);
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);

		pageItems = new ArrayList();
		consultList = new ArrayList();
		adapter = new ConsultListAdapter(this,this);
		listView.setAdapter(adapter);
		
		leftButton.setOnClickListener(new ConsultFinishListener(currentActivity));
		askLayout = (RelativeLayout) findViewById(R.id.rl_ask);
		// TextUtils.isEmpty treats null and "" the same, so either hides the ask box.
		if(TextUtils.isEmpty(productId)){
			askLayout.setVisibility(View.GONE);
		}else{
			askLayout.setVisibility(View.VISIBLE);
		}
		
		if(TextUtils.isEmpty(productId)){
			// 非单个商品咨询
			listView.setDividerHeight(AppUtils.dpToPx(10));
		}else{
			// 单个商品咨询
			listView.setDividerHeight(AppUtils.dpToPx(1));
		}

		listView.setOnLoadMoreListener(new ConsultLoadMoreListener(currentActivity));
		// Set to 1 so loadConsults runs its reset branch.
		pageIndex = 1;
		listView.setVisibility(View.VISIBLE);
		
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
		
		loadConsults();
	}

	private void loadConsults() {
		if (this.pageIndex == 1) {
			
			AppUtils.displayLoading(this);
			hasMore = true;
			listView.showFooter();
			consultList.clear();//清空已有的数据
			adapter.notifyDataSetChanged();
			// Clearing the cache lets a later empty result add a fresh empty view after the old
			// one is removed below.
			emptyView = null;
			// Keeps only the first child of orderWholeView and removes every later one from the
			// end. For example, with three children, two are removed. Any empty view added by
			// onServiceResult sits after that first child.
			while (orderWholeView.getChildCount() > 1) {
				orderWholeView.removeViewAt(orderWholeView.getChildCount() - 1);
			}
			// Undoes the GONE set by an earlier empty result.
			listView.setVisibility(View.VISIBLE);
		}
		GetDataService.registerActivity(this);
		HashMap params = new HashMap();
		params.put("pageIndex", this.pageIndex+"");
		params.put("productId", this.productId);
		// Task id 43 must match the case handled in onServiceResult.
		GetDataService.enqueueTask(new ServiceRequest(43, params));
	}

	@Override
	public final void onServiceResult(Object... args) {
		int taskId = (Integer) args[0];
		switch (taskId) {
	
		// The first page hides the list when no data arrives, and later pages turn the empty
		// result into an end-of-data state with a toast.
		case 43:
			AppUtils.dismissLoading();
			// args[0] is the task id, args[1] the page of items and args[2] the result code.
			int resultCode = (Integer) args[2];
			if (resultCode == 1) {
				if (pageIndex == 1) {
					listView.setVisibility(View.GONE);
					// This type-0 view is not stored in emptyView, but the first-page cleanup in
					// loadConsults still removes it.
					orderWholeView.addView(EmptyStateViewFactory.createEmptyView(currentActivity, 0));
				} else {
					listView.setNoMoreData(true);
					hasMore = false;
					AppUtils.showShortToast(currentActivity, "没有更多数据了");
				}
				return;
			} else if (resultCode == 3 || resultCode == 2) {
				if (pageIndex == 1) {
					listView.setVisibility(View.GONE);
					if (emptyView==null) {
						emptyView = EmptyStateViewFactory.createEmptyView(currentActivity, 20);
						orderWholeView.addView(emptyView);
					}
				} else {
					listView.setNoMoreData(true);
					hasMore = false;
					AppUtils.showShortToast(currentActivity, "没有更多数据了");
				}
				return;
			} else if (args[1] == null)
				return;
			else {
				pageItems = (List) args[1];
				// A zero-length page changes nothing, so hasMore keeps its previous value.
				if (pageItems.size() > 0) {
					
					// Fewer than 8 items marks the last page, for example 3 items. The footer is
					// hidden, and the empty view is appended under the list, which stays visible.
					if(pageItems.size()<this.pageSize){
						listView.setNoMoreData(true);
						hasMore = false;
						listView.hideFooter();
						if (emptyView==null) {
							emptyView = EmptyStateViewFactory.createEmptyView(currentActivity, 20);
							orderWholeView.addView(emptyView);
						}
					}else{
						// A full page keeps paging open and shows the footer.
						listView.setNoMoreData(false);
						hasMore = true;
						listView.showFooter();
					}
					
					consultList.addAll(pageItems);

					adapter.notifyDataSetChanged();
				}
				return;
			}

		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btn_add){
			// Blank input only shows a toast, and nothing is sent.
			if(TextUtils.isEmpty(consultInput.getText())){
				AppUtils.showShortToast(currentActivity, "咨询为空，不能提交咨询");
			}else{
				// Without a current user, the text stays in the box and the login screen opens
				// with loginType "fromShopcart" instead of posting.
				if(AppUtils.currentUser==null){
					// 跳转登录
					Intent loginIntent = new Intent(currentActivity,LoginActivity.class);
					loginIntent.putExtra("loginType", "fromShopcart");
					startActivity(loginIntent);
				}else{
					// Passes the current input text as the single argument to the commit task.
					new ConsultCommitTask(currentActivity).execute(new String[] { consultInput.getText().toString() });
				}
			}
		}	
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking, paired with onResume.
		MobclickAgent.onPause(currentActivity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(currentActivity);
	}
	
}
