/*
 * Adds a text header and footer built in code, and listens to its own scrolling and to footer
 * taps. Three flags guard requests: refreshing blocks pull handling and paging, loading blocks a
 * second page request, and noMoreData blocks paging until it is reset. The pull is tracked in
 * onTouchEvent, and every event still goes on to ListView.
 */
package com.brivovo.business.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView
 *
 * The header (position 0, so list positions start at 1) shows while the list is pulled down from
 * its top; releasing it far enough calls the refresh listener until stopRefresh. The footer loads
 * the next page through the load-more listener when tapped or when the list is scrolled to its
 * end, until stopLoadMore or setNoMoreData.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新...";
	private static final String TEXT_MORE = "查看更多";
	private static final String TEXT_LOADING = "正在加载...";
	private static final String TEXT_NO_MORE = "没有更多了";

	private TextView headerView;
	private TextView footerView;
	private OnPullRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean refreshing = false;
	private boolean loading = false;
	private boolean noMoreData = false;
	private float startY = -1;
	private int pullDistance;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12 dp in pixels; the pull threshold is five times that, e.g. 120 px at density 2.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		pullDistance = padding * 5;

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, padding, 0, padding);
		headerView.setText(TEXT_PULL);
		headerView.setVisibility(View.GONE);
		// Passing false for selectable keeps taps on the header away from the item click listener.
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, padding, 0, padding);
		footerView.setText(TEXT_MORE);
		footerView.setOnClickListener(this);
		addFooterView(footerView, null, false);

		// The list is its own scroll listener, so a caller who sets another one replaces the
		// end-of-list check.
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnPullRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/** With true the footer says so and no further page is asked for; this also ends a load. */
	public void setNoMoreData(boolean noMore) {
		noMoreData = noMore;
		loading = false;
		footerView.setText(noMore ? TEXT_NO_MORE : TEXT_MORE);
	}

	public void stopLoadMore() {
		loading = false;
		// The label follows noMoreData, so a stop after setNoMoreData(true) keeps the no-more
		// text.
		footerView.setText(noMoreData ? TEXT_NO_MORE : TEXT_MORE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerView.setText(TEXT_PULL);
		// Hiding the header again means it takes no space between pulls.
		headerView.setVisibility(View.GONE);
	}

	public void showFooter() {
		footerView.setVisibility(View.VISIBLE);
	}

	public void hideFooter() {
		footerView.setVisibility(View.GONE);
	}

	private void loadMore() {
		// A page is not requested while a refresh is running, while one is loading, or after the
		// last page.
		if (loadMoreListener == null || loading || noMoreData || refreshing) {
			return;
		}
		loading = true;
		footerView.setText(TEXT_LOADING);
		loadMoreListener.onLoadMore();
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A stop with the footer in view asks for the next page.
		if (scrollState == SCROLL_STATE_IDLE && footerView.getVisibility() == View.VISIBLE
				&& getLastVisiblePosition() == getCount() - 1 && getCount() > 2) {
			// getCount includes the header and the footer, so more than 2 means at least one data
			// row, and a last visible position of count-1 is the footer.
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshListener != null && !refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull counts only if it starts with position 0, the header, in view; -1 means
				// no pull is tracked.
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that scrolls back up to the top starts measuring from the point where the
				// top came into view.
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = ev.getY();
				}
				// Only downward movement shows the header; with a 120 px threshold, a 130 px pull
				// reads the release text.
				if (startY >= 0 && ev.getY() - startY > 0) {
					headerView.setVisibility(View.VISIBLE);
					headerView.setText(ev.getY() - startY > pullDistance ? TEXT_RELEASE : TEXT_PULL);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Up or cancel: refresh when pulled far enough, otherwise fold the header away.
				if (startY >= 0 && ev.getY() - startY > pullDistance) {
					// The flag is set before the callback, so a listener that calls stopRefresh at
					// once leaves the refresh finished.
					refreshing = true;
					headerView.setText(TEXT_REFRESHING);
					refreshListener.onRefresh();
				} else {
					headerView.setVisibility(View.GONE);
				}
				// Cleared so the next gesture has to find its own start.
				startY = -1;
				break;
			}
		}
		// Passed on in every case, so the list still scrolls and flings during a pull.
		return super.onTouchEvent(ev);
	}
}
