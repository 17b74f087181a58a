/*
 * Shows the current user's collected products in a list, loading page 1 from the server when
 * created and again when the detail screen returns result code 19. The list, adapter and container
 * are package-visible so the collect listeners and callbacks can read and change them:
 * CollectLoadCallback appends loaded items, ProductClickListener opens a product, and the
 * long-press dialog path removes one. All fields are set in onCreate, so loadCollections and the
 * listeners rely on it having run first.
 */
package com.brivovo.business.activity.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
	/**
	 * Backing list shared with CollectAdapter; callbacks change it and then call
	 * adapter.notifyDataSetChanged().
	 */
	List collects;
	LinearLayout container;
	private ListView listView;
	CollectAdapter adapter;
	CollectActivity self;
	private TextView titleView;	// 顶部标题

	/**
	 * Without network, replaces the container's content with an empty view; otherwise requests
	 * only page 1, so later pages are never fetched here.
	 */
	private void loadCollections() {
		if (!NetworkUtils.isNetworkAvailable(self)) {
			container.removeAllViews();
			container.addView(EmptyStateViewFactory.createEmptyView(self, 0));
		} else {
			String url = UrlBuilder.buildUrl("Ecom_getCollection", "uid",
					AppUtils.currentUser.userId, "page", "1");
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.execute(url, new CollectLoadCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 5 is the request code ProductClickListener opens the detail page with. collects is
		// cleared first, and the adapter told, because CollectLoadCallback appends, so reloading
		// without clearing would list every item twice.
		if (requestCode == 5
				&& resultCode == 19) {
			collects.clear();
			adapter.notifyDataSetChanged();
			loadCollections();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		// self must be set before loadCollections and the listeners run, since they pass it as the
		// context.
		self = this;
		
		// 顶部标题栏
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.menu_collect_title));
		
		leftButton = (Button) findViewById(R.id.topbar_left_btn);	// 左按钮
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new BackClickListener(this));	// 监听（动作：返回）
		
		container = ((LinearLayout) findViewById(R.id.menu_collect_container));
		
		collects = new ArrayList();
		listView = (ListView) findViewById(R.id.menu_collect_listview);
		adapter = new CollectAdapter(self, collects);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ProductClickListener(this));	// 监听（动作：点击某个收藏条目，跳转到相应得商品详情）
		listView.setOnItemLongClickListener(new CollectLongClickListener(this)); // 监听（动作：长按，删除）
		
		loadCollections();
	}
}
