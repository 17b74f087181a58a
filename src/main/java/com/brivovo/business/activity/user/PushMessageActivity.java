/*
 * Screen listing push messages for this device. On create it sets the list's margins from dp
 * values and wires the back button. Online, it requests the message list for the device id kept in
 * preferences, lets PushMessageLoadCallback handle the reply, and attaches the tap and long-press
 * listeners. Offline, it hides the list and shows an empty-state view instead, and the list gets
 * no listeners.
 */
package com.brivovo.business.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.adapter.PushMessageAdapter;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.DisplayUtil;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.List;

public class PushMessageActivity extends BaseActivity{
	PushMessageActivity self;
	final String tag = PushMessageActivity.class.getSimpleName();
	private TextView titleText, placeholderText = null;
	private Button clearButton, backButton = null;
	ListView messageList;
	LinearLayout exceptionLayout;
	
	PushMessageAdapter adapter = null;
	List messages = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_pushmessage);
		self = this;
		
		messageList = (ListView) findViewById(R.id.lv_push_msg_list);
		// The params object is changed in place before the first layout pass, so these margins
		// take effect without a setLayoutParams call.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageList.getLayoutParams();
		layoutParams.leftMargin = DisplayUtil.dpToPx(15.0F);
		layoutParams.topMargin = DisplayUtil.dpToPx(20.0F);
		layoutParams.rightMargin = DisplayUtil.dpToPx(15.0F);
		
		
		titleText = (TextView) this.findViewById(R.id.topbar_title_tv);
		backButton = (Button) this.findViewById(R.id.topbar_left_btn);
		clearButton = (Button) this.findViewById(R.id.topbar_right_btn);
		exceptionLayout = (LinearLayout) this.findViewById(R.id.exception_ll);
		
		titleText.setText(getString(R.string.pushmessage_title));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ClosePushMessageClickListener(PushMessageActivity.this));
		clearButton.setText(getResources().getString(R.string.pushmessage_clear));
		
		// Created before the network check so the list is non-null on the offline path too.
		messages = new ArrayList();
		if(!NetworkUtils.isNetworkAvailable(self)){
			messageList.setVisibility(View.GONE);
			exceptionLayout.setVisibility(View.VISIBLE);
			// addView appends, so each call adds one more view to the layout; onCreate runs once
			// for each instance.
			exceptionLayout.addView(EmptyStateViewFactory.createEmptyView(self, 0));
		}else{
			// The device id stored in preferences selects which messages the server returns.
			String msgUrl = UrlBuilder.buildUrl("getSystemMsgListByShopid", "device_id", 
					PreferenceUtils.getString(self, "device_id"));
			new HttpRequest().execute(msgUrl, new PushMessageLoadCallback(PushMessageActivity.this));
			
			messageList.setOnItemClickListener(new PushMessageItemClickListener(PushMessageActivity.this));
			messageList.setOnItemLongClickListener(new PushMessageLongClickListener(PushMessageActivity.this));
		}
		
	}
}
