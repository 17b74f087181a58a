/*
 * A ListView with a header that stays hidden above the list and is revealed by dragging down from
 * the top. A drag moves through NORMAL, PULL_REFRESH and RELEASE_REFRESH, and the header's top
 * padding tracks half the finger distance. Releasing past the header's height enters LOADING and
 * calls the listener's onRefresh. The list then stays in LOADING, ignoring pulls, until
 * onRefreshComplete hides the header again. Pull handling runs only once a listener is set, and
 * every touch event still reaches the normal ListView handling.
 */
package com.brivovo.business.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovo.gongyifang.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉显示加载更多消息的ListView
 */
public class XListViewForChat extends ListView implements AbsListView.OnScrollListener {

	private final String TAG = XListViewForChat.class.getSimpleName();
	private static final int LVS_NORMAL = 0X0; // 默认状态
	private static final int LVS_PULL_REFRESH = 0X1; // 下拉刷新
	private static final int LVS_RELEASE_REFRESH = 0X2; // 松开加载
	private static final int LVS_LOADING = 0X3; // 正在刷新

	/**
	 * True from the first touch seen with the header row at the top until the finger lifts.
	 */
	private boolean pulling = false;
	private int startY = 0;
	/**
	 * Starts at -1, so no pull can begin until onScroll has reported a position; index 0 is the
	 * header row.
	 */
	private int firstVisibleItem = -1;
	private int currentY = 0;
	private int state = LVS_NORMAL;
	/**
	 * Set when a drag moves back from release range to pull range, so setState turns the arrow
	 * back down once.
	 */
	private boolean needFlip = false;

	private View headerView;
	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private int headerWidth;
	private int headerHeight;
	private OnRefreshListener refreshListener;

	public XListViewForChat(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListViewForChat(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		headerView = LayoutInflater.from(context).inflate(
				R.layout.xlistview_chat_header, null);
		arrowImageView = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(60);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);

		// 为listview添加头部
		// 计算headerView的高度
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A negative top padding equal to the header's height moves its content fully out of view;
		// for example, a height of 80 gives padding -80.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// The header is added with no data and is not selectable.
		addHeaderView(headerView, null, false);

		// The rotation pivots on the arrow's center, and fillAfter keeps it flipped once the
		// animation ends.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);

		setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshListener != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!pulling && firstVisibleItem == 0) {
					startY = (int) event.getY();
					pulling = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				currentY = (int) event.getY();
				// A drag that began further down still starts a pull once the list reaches its
				// top.
				if (!pulling && firstVisibleItem == 0) {
					startY = (int) event.getY();
					pulling = true;
				}
				if (pulling && state != LVS_LOADING) {
					// Halving damps the drag: a 200px finger move gives distance 100, which with a
					// header height of 80 sets padding 20 and switches to RELEASE_REFRESH.
					int distance = (currentY - startY) / 2; // 滑动距离
					switch (state) {
					case LVS_NORMAL:
						if (distance > 0) {
							headerView.setPadding(0, distance - headerHeight, 0,
									0);
							setState(LVS_PULL_REFRESH);
						}
						break;
					case LVS_PULL_REFRESH:
						// Selecting row 0 keeps the list pinned to the top while the header grows.
						setSelection(0);
						headerView.setPadding(0, distance - headerHeight, 0, 0);
						if (distance < 0)
							setState(LVS_NORMAL);
						else if (distance > headerHeight)
							setState(LVS_RELEASE_REFRESH);
						break;
					case LVS_RELEASE_REFRESH:
						setSelection(0);
						headerView.setPadding(0, distance - headerHeight, 0, 0);
						// Going back into 0..headerHeight returns to PULL_REFRESH and flips the
						// arrow down; going below 0 resets to NORMAL.
						if (distance >= 0 && distance <= headerHeight) {
							needFlip = true;
							setState(LVS_PULL_REFRESH);
						} else if (distance < 0)
							setState(LVS_NORMAL);
						break;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				pulling = false;
				needFlip = false;
				if (state != LVS_LOADING) {
					switch (state) {
					// Released before the threshold, the header snaps back to hidden with no
					// refresh.
					case LVS_PULL_REFRESH:
						headerView.setPadding(0, -1 * headerHeight, 0, 0);
						setState(LVS_NORMAL);
						break;
					case LVS_RELEASE_REFRESH:
						// Zero padding shows the whole header for as long as loading lasts.
						headerView.setPadding(0, 0, 0, 0);
						setState(LVS_LOADING);
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
						break;
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Updates the header views for the given state and then records it; an unknown value returns
	 * without changing state.
	 */
	private void setState(int state) {
		switch (state) {
		case LVS_NORMAL:
			Log.d(TAG, "convert to IListViewState.LVS_NORMAL");
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.pull_down_arrow);
			break;
		case LVS_PULL_REFRESH:
			Log.d(TAG, "convert to IListViewState.LVS_PULL_REFRESH");
			progressBar.setVisibility(View.GONE);
			arrowImageView.setVisibility(View.VISIBLE);
			tipsTextView.setText("下拉加载更多消息");
			arrowImageView.clearAnimation();
			// The flag is used once and cleared, so later PULL_REFRESH updates in the same drag do
			// not repeat the animation.
			if (needFlip) {
				needFlip = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnimation);
			}
			break;
		case LVS_RELEASE_REFRESH:
			Log.d(TAG, "convert to IListViewState.LVS_RELEASE_REFRESH");
			progressBar.setVisibility(View.GONE);
			arrowImageView.setVisibility(View.VISIBLE);
			tipsTextView.setText("松开可以加载更多");
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(rotateUpAnimation);
			break;
		case LVS_LOADING:
			Log.d(TAG, "convert to IListViewState.LVS_LOADING");
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("加载中...");
			break;
		default:
			return;
		}
		this.state = state;
	}

	/**
	 * Must follow each onRefresh; until it runs, the list stays in LOADING and further pulls are
	 * ignored.
	 */
	public void onRefreshComplete() {
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		lastUpdatedTextView.setText("最近更新:" + formatDate(new Date()));
		setState(LVS_NORMAL);
	}

	private static String formatDate(Date date) {
		// A new formatter is built on each call, using a 24-hour pattern and the default locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	/**
	 * This overloads rather than overrides setAdapter(ListAdapter), so the timestamp is set only
	 * when the argument's static type is BaseAdapter.
	 */
	public void setAdapter(BaseAdapter adapter) {
		lastUpdatedTextView.setText("最近更新:" + formatDate(new Date()));
		super.setAdapter(adapter);
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		// A view inflated with a null root has no layout params, so full width with wrapped height
		// is assumed.
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 means unspecified mode with size 0, so the width is not limited by
		// this list.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; otherwise the header reports its natural
		// height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

}
