/*
 * Lists merchant news. onCreate sets up the top bar and the list listeners, registers this
 * activity with GetDataService, shows a loading indicator and queues request 15. onServiceResult
 * receives the request code, a NewsListParser and a status code. A response with code 100 fills
 * dataList and either creates the MerchantInfoAdapter or refreshes it. Status codes 1, 2 and 3
 * hide the list and add an empty-state view to exceptionLayout.
 */
package com.brivovo.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.adapter.MerchantInfoAdapter;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.parser.NewsListParser;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.gongyifang.R;

import java.util.List;

public class MenuMechantInfoActivity extends BaseActivity implements ServiceCallback{
	private static final String TAG = MenuMechantInfoActivity.class.getSimpleName();
	private MenuMechantInfoActivity self;
	@SuppressWarnings("rawtypes")
	List dataList = null;
	MerchantInfoAdapter adapter = null;
	ListView listView = null;
	private TextView titleView;
	private LinearLayout exceptionLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logVerbose(TAG, "MenuMechantInfoActivity onCreate!");
		setContentView(R.layout.menu_mechantinfo);
		self = this;
		
		listView = (ListView)findViewById(R.id.lv_menu_mechantinfo);
		
		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		leftButton =(Button) findViewById(R.id.topbar_left_btn);
		
		Button rightButton = (Button) findViewById(R.id.topbar_right_btn);
		rightButton.setVisibility(View.INVISIBLE);
		exceptionLayout = (LinearLayout) findViewById(R.id.exception_ll);
		titleView.setText(getString(R.string.menu_mechantinfo_title));
		leftButton=(Button)findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		// Both the back button and the list listeners get this activity through the self field.
		leftButton.setOnClickListener(new MenuMechantBackClickListener(self));
		// 给ListView添加点击监听
		listView.setOnItemClickListener(new MenuMechantItemClickListener(self));
		listView.setOnItemLongClickListener(new MenuMechantItemLongClickListener(self));
		GetDataService.registerActivity(MenuMechantInfoActivity.this);
		AppUtils.displayLoading(MenuMechantInfoActivity.this);
		// Request code 15 here is the same value that onServiceResult checks for.
		GetDataService.enqueueTask(new ServiceRequest(15));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onServiceResult(Object... results) {
		for (int i = 0; i < results.length; i++) {
			Logger.logVerbose(TAG, TAG + " param[" + i + "]: " + results[i]);
		}
		int requestCode = 0;
		NewsListParser response = null;
		int code = 0;
		// Results are read by position: [0] Integer request code, [1] parser, [2] Integer status.
		// A wrong type jumps to the catch and skips everything after it, including dismissLoading.
		try {
			requestCode = (Integer) results[0];
			response = (NewsListParser) results[1];
			code = (Integer) results[2];
			Logger.logVerbose(TAG, TAG + " code " + code);
			// Results with any other request code are logged and otherwise ignored.
			if (requestCode == 15) {
				AppUtils.dismissLoading();
				if (null != response) {
					if(response.code==100){
				     // The first success keeps response.news itself as dataList. A later response,
				     // say 8 items after 10, clears that list and adds the 8, so the adapter sees
				     // them after notifyDataSetChanged.
				     if (null == dataList) dataList = response.news; else { dataList.clear(); dataList.addAll(response.news); }
				     Logger.logVerbose(TAG, TAG + " mList "
							+ dataList);
				     // The adapter is created on the first successful result, and later results
				     // refill its list and notify it.
				     if (null == adapter) {
					     adapter = new MerchantInfoAdapter(MenuMechantInfoActivity.this, dataList);
					     listView.setAdapter(adapter);
				     } else {
				     adapter.notifyDataSetChanged();
				     }
					}

					
				}
				// The status checks run whether or not a response was parsed. Codes 2 and 3 both
				// add empty view type 7, and code 1 adds type 0.
				if(code==2){
					listView.setVisibility(View.GONE);
					exceptionLayout.setVisibility(View.VISIBLE);
					exceptionLayout.addView(EmptyStateViewFactory.createEmptyView(self, 7));
				}
				if(code==1){
					listView.setVisibility(View.GONE);
					exceptionLayout.setVisibility(View.VISIBLE);
					exceptionLayout.addView(EmptyStateViewFactory.createEmptyView(self, 0));
				}
				if(code==3){
					listView.setVisibility(View.GONE);
					exceptionLayout.setVisibility(View.VISIBLE);
					exceptionLayout.addView(EmptyStateViewFactory.createEmptyView(self, 7));
				}
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}
}
