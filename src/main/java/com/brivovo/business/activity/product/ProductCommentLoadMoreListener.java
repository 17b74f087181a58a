/*
 * Advances the comment list one page only while the activity's hasMore flag is true. Otherwise
 * load-more requests are ignored and pageIndex stays unchanged.
 */
package com.brivovo.business.activity.product;

import com.brivovo.business.tools.OnLoadMoreListener;

/** 加载更多 */
final class ProductCommentLoadMoreListener implements OnLoadMoreListener {

	private final ProductCommentListActivity activity;
	
	ProductCommentLoadMoreListener(ProductCommentListActivity commentList) {
		activity = commentList;
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.pageIndex++;
			ProductCommentListActivity.reload(activity);
		}
	}
}
