/*
 * Shows a paged list of product evaluations: loadComments queues task 45 on GetDataService, and
 * the result comes back to onServiceResult, which adds each page to commentList and refreshes the
 * adapter. Paging state is kept in pageIndex and hasMore, and a pageIndex of 1 makes loadComments
 * start the list over. The product id, score and evaluation count arrive as intent extras written
 * by createIntent. An empty product id hides the rating header and widens the list dividers. The
 * delete dialog is held in the dialog field so that code holding the activity can reach it.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.bean.Evaluation;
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
 * Title: ProductCommentListActivity.java
 * Description: 查看商品评论列表
 */
public class ProductCommentListActivity extends BaseActivity implements ServiceCallback {

	private ProductCommentListActivity currentActivity = null;
	private TextView titleView;
	private LinearLayout orderWholeView;
	private XListView listView;
	boolean hasMore = true;
	int pageIndex = 1;
	private int pageSize = 8;
	private List pageItems;
	List<Evaluation> commentList;
	private ProductCommentListAdapter adapter;
	Dialog dialog;
	private View emptyView;
	private RelativeLayout topRateLayout;
	private RatingBar ratingBar;
	private TextView totalRateView;
	String productId = "";
	private float productScore = 0;
	private int evaluateCount = 0; 	// 评价总人数
	
	/**
	 * The score is stored as a string (productScore+""), so 4.5f travels as "4.5", and onCreate
	 * parses it back with Float.parseFloat. The evaluation count stays an int extra.
	 */
	public static Intent createIntent(Context context, String productId,float productScore,int evaluateCount) {
		Intent intent = new Intent(context, ProductCommentListActivity.class);
		intent.putExtra("KEY_PRODUCT_ID", productId);
		intent.putExtra("KEY_PRODUCT_SCORE", productScore+"");
		intent.putExtra("KEY_EVALUATE_COUNT", evaluateCount);
		return intent;
	}

	/**
	 * time is in epoch milliseconds and is formatted in the default time zone. A new
	 * SimpleDateFormat is built on every call, so nothing is shared between callers.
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
	static void showDeleteDialog(ProductCommentListActivity activity, String commentId) {
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.common_dialog, null);
		TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
		Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel);
		Button sureButton = (Button) dialogView.findViewById(R.id.dialog_sure);
		((TextView) dialogView.findViewById(R.id.dialog_title)).setText("提示");
		messageView.setText("您确认删除吗？");
		cancelButton.setText("暂不确认");
		sureButton.setText("确认");
		// The dialog is kept on the activity's field, not in a local, so it can still be reached
		// after this static method returns.
		activity.dialog = new Dialog(activity, R.style.blank_dialog);
		activity.dialog.setContentView(dialogView);
		activity.dialog.show();
		cancelButton.setOnClickListener(new ProductCommentDialogCancelListener(activity));
		sureButton.setOnClickListener(new ProductCommentDeleteConfirmListener(activity, commentId));
	}

	/**
	 * Re-runs loadComments with whatever pageIndex currently holds: 1 restarts the list, and a
	 * higher index appends the next page.
	 */
	static void reload(ProductCommentListActivity activity) {
		activity.loadComments();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_comment);
		this.currentActivity = this;
		productId = getIntent().getStringExtra("KEY_PRODUCT_ID");
		// The extra is read through get()+"" and then parsed. A missing score extra becomes the
		// text "null", and parseFloat throws NumberFormatException on it.
		productScore = Float.parseFloat(getIntent().getExtras().get("KEY_PRODUCT_SCORE")+"");
		// Defaults to 0 when the extra is absent.
		evaluateCount = getIntent().getIntExtra("KEY_EVALUATE_COUNT", 0);

		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText("商品评价");
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		
		ratingBar = (RatingBar) findViewById(R.id.rbar_rate);
		ratingBar.setRating(productScore);
		
		totalRateView = (TextView) findViewById(R.id.tv_tot_rate);
		// Full-width parentheses wrap the count, so 12 is shown as "（12）".
		totalRateView.setText("（"+evaluateCount+"）");

		orderWholeView = (LinearLayout) findViewById(R.id.order_whole_view);
		listView = (XListView) findViewById(R.id.lv_consult);
		
		// TextUtils.isEmpty is true for both null and "", so a null id takes the all-products
		// branch.
		if(TextUtils.isEmpty(productId)){
			// 非单个商品评价
			listView.setDividerHeight(AppUtils.dpToPx(10));
		}else{
			// 单个商品评价
			listView.setDividerHeight(AppUtils.dpToPx(1));
		}
		pageItems = new ArrayList();
		commentList = new ArrayList();
		adapter = new ProductCommentListAdapter(this,this);
		listView.setAdapter(adapter);
		
		leftButton.setOnClickListener(new ProductCommentListCloseListener(currentActivity));
		topRateLayout = (RelativeLayout) findViewById(R.id.rl_top_rate);
		if(TextUtils.isEmpty(productId)){
			topRateLayout.setVisibility(View.GONE);
		}else{
			topRateLayout.setVisibility(View.VISIBLE);
		}

		listView.setOnLoadMoreListener(new ProductCommentLoadMoreListener(currentActivity));
		// Forcing page 1 makes the following loadComments take its reset branch.
		pageIndex = 1;
		listView.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
		
		loadComments();
	}

	private void loadComments() {
		// First page: paging state is reset and old rows are dropped, and the adapter is told.
		if (pageIndex == 1) {
			AppUtils.displayLoading(this);
			hasMore = true;
			listView.showFooter();
			commentList.clear();
			adapter.notifyDataSetChanged();
		}
	
		GetDataService.registerActivity(this);
		HashMap params = new HashMap();
		params.put("pageIndex", pageIndex + "");
		// May be null or empty when listing across products. It is sent unchanged.
		params.put("productId", this.productId);
		// Task id 45 must match the case handled in onServiceResult.
		GetDataService.enqueueTask(new ServiceRequest(45, params));
	}
	
	@Override
	public final void onServiceResult(Object... args) {
		// args[0] is the task id, args[1] the page of items and args[2] the result code.
		int taskId = (Integer) args[0];
		switch (taskId) {
	
		case 45:
			AppUtils.dismissLoading();
			int resultCode = (Integer) args[2];
			// Code 1 on the first page hides the list and adds an empty view of type 0. That view
			// is not stored in emptyView, so it is not covered by the once-only check below. On
			// later pages it only marks the end of data.
			if (resultCode == 1) {
				if (pageIndex == 1) {
					listView.setVisibility(View.GONE);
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
						if(TextUtils.isEmpty(productId)){
							emptyView = EmptyStateViewFactory.createEmptyView(currentActivity, 22);
						}else{
							emptyView = EmptyStateViewFactory.createEmptyView(currentActivity, 21);
						}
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
				// An empty page changes nothing, and hasMore keeps its previous value.
				if (pageItems.size() > 0) {
					// A page shorter than pageSize (8) is taken as the last one. For example, 5
					// items stop paging and hide the footer, and the empty-state view is also
					// added below the still-visible list.
					if(pageItems.size()<this.pageSize){
						listView.setNoMoreData(true);
						hasMore = false;
						listView.hideFooter();
						if (emptyView==null) {
							if(TextUtils.isEmpty(productId)){
								emptyView = EmptyStateViewFactory.createEmptyView(currentActivity, 22);
							}else{
								emptyView = EmptyStateViewFactory.createEmptyView(currentActivity, 21);
							}
							orderWholeView.addView(emptyView);
						}
					}else{
						// A full page of 8 items means more may follow, so the footer stays for
						// the next load.
						listView.setNoMoreData(false);
						hasMore = true;
						listView.showFooter();
					}
					commentList.addAll(pageItems);
					adapter.notifyDataSetChanged();
				}
				return;
			}

		}
	
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking. onPause and onResume must stay paired for its session timing.
		MobclickAgent.onPause(currentActivity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(currentActivity);
	}
}
