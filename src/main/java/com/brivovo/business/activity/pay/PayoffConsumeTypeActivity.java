/*
 * Shows the delivery options the server offers for an address and cart, and hands the tapped one
 * back to the caller. The caller supplies goods JSON or group-buy JSON, the address id and the
 * current option id through createIntent. onCreate sends request 40 with those values, and the
 * result either fills the list or swaps in an empty-state view depending on the status code. A tap
 * returns the chosen ConsumeType bean under EXTRA_CONSUME_TYPE_BEAN and closes the screen.
 */
package com.brivovo.business.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.bean.ConsumeType;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.gongyifang.R;

import java.util.HashMap;
import java.util.List;

/**
 * 配送方式选择列表
 */
public class PayoffConsumeTypeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ServiceCallback {

	private Button leftButton;
	private TextView titleText;
	private ListView listView;

	/** 配送方式列表中的各个方式描述符 */
	List consumeTypes;
	private String groupBuyJson = "";
	private String goodsJson = "";
	private String addressId = "";
	String defaultId = "";
	public static int REQUEST_CONSUME_TYPE = 1;
	public static String EXTRA_CONSUME_TYPE_BEAN = "KEY_CONSUME_TYPE_BEAN";
	static PayoffConsumeTypeActivity instance;

	private LinearLayout wholeView;
	private View emptyView;

	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			if (v.getId() == R.id.topbar_left_btn) {
				this.finish();
			}
		}
	}

	/**
	 * Builds the launch intent. One of goodsJson or tuanJson is expected to be empty, matching
	 * whether the cart is a group buy.
	 */
	public static Intent createIntent(Context context, String goodsJson, String tuanJson, String addressId, String defaultId) {
		Intent intent = new Intent(context, PayoffConsumeTypeActivity.class);
		intent.putExtra("KEY_GOODS_JSON", goodsJson);
		intent.putExtra("KEY_ADDRESS_ID", addressId);
		intent.putExtra("KEY_DEFAULT_ID", defaultId);
		intent.putExtra("KEY_TUAN_JSON", tuanJson);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payoff_choice_consume_type);

		goodsJson = getIntent().getStringExtra("KEY_GOODS_JSON");
		addressId = getIntent().getStringExtra("KEY_ADDRESS_ID");
		defaultId = getIntent().getStringExtra("KEY_DEFAULT_ID");
		groupBuyJson = getIntent().getStringExtra("KEY_TUAN_JSON");

		instance = this;

		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.topbar_title_tv);
		titleText.setText("选择配送方式");
		listView = (ListView) findViewById(R.id.order_listview);
		wholeView = (LinearLayout) findViewById(R.id.ll_whole_view);

		leftButton.setOnClickListener(this);

		listView.setOnItemClickListener(this);
		AppUtils.displayLoading(this);
		GetDataService.registerActivity(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("KEY_ADDRESS_ID", addressId);
		params.put("KEY_GOODS_JSON", goodsJson);
		params.put("KEY_TUAN_JSON", groupBuyJson);
		// Request id 40 is the same delivery-option query PayoffActivity uses, with the same three
		// parameter keys.
		GetDataService.enqueueTask(new ServiceRequest(40, params));
	}

	@Override
	public final void onServiceResult(Object... args) {
		if ((Integer) args[0] == 40) {
			AppUtils.dismissLoading();
			int statusCode = (Integer) args[2];
			if (statusCode == 1) {
				listView.setVisibility(View.GONE);
				// Status 1 shows the empty view built with type 0. Statuses 2 and 3 add the
				// type-18 view, and only once, tracked by emptyView.
				wholeView.addView(EmptyStateViewFactory.createEmptyView(this, 0));
			} else if (statusCode == 3 || statusCode == 2) {
				listView.setVisibility(View.GONE);
				if(emptyView == null){
					emptyView = EmptyStateViewFactory.createEmptyView(this, 18);
					wholeView.addView(emptyView);
				}
			} else {
				if (args[1] != null) {
					consumeTypes = (List) args[1];
					ConsumeTypeAdapter consumeTypeAdapter = new ConsumeTypeAdapter(this);
					listView.setAdapter(consumeTypeAdapter);
				}
			}

		}
	}

	@Override
	public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
		// The tapped position is used directly as the index into consumeTypes.
		ConsumeType type = (ConsumeType) consumeTypes.get(position);
		Intent backIntent = new Intent();
		backIntent.putExtra(EXTRA_CONSUME_TYPE_BEAN, type);
		setResult(0, backIntent);
		finish();
	}

}
