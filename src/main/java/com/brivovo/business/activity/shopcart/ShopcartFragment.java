/*
 * Shopping cart screen backed by the local database. Each time the fragment becomes visible,
 * through onResume or by being unhidden, dataLoaded lets syncCartToServer run once. Online, it
 * sends every stored product id and attribute pair to the server through HttpRequest and
 * ShopcartLoadCallback. Offline, it goes straight to handleLoginChange, which builds or refreshes
 * the list. showEmptyView swaps between the list and an empty-state view. toggleEditMode switches
 * the adapter between its two modes and writes quantities back when editing ends.
 */
package com.brivovo.business.activity.shopcart;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.bean.CartKey;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseFragment;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ShopcartFragment extends BaseFragment {

	private LinearLayout emptyContainer;
	private ListView listView;
	private TextView priceBeforeText;
	private RelativeLayout priceLayout;
	private TextView titleView;
	Activity activity;
	List cartItems;
	 
	CartListAdapter cartAdapter;
	int selectedCount;
	Button rightButton;
	CheckBox selectAllBox;
	TextView countText;
	TextView totalPriceText;
	Button submitButton;
	
	/**
	 * The two edit states. toggleEditMode flips between them with (1 + state) % 2, so 0 becomes 1
	 * and 1 becomes 0.
	 */
	private final int viewMode=0;
	private final int editMode=1;

	private int editState = viewMode;

	boolean applySelectAll=true;
	/**
	 * Makes the first handleLoginChange build the adapter instead of refreshing it.
	 */
	private boolean firstShow = true;
	/**
	 * Prevents a second sync while the screen stays visible; onStop and hiding clear it.
	 */
	private boolean dataLoaded=false;

	private void showEmptyView(boolean empty) {
		if (empty) {
			this.listView.setVisibility(View.GONE);
			this.priceLayout.setVisibility(View.GONE);
			// Clearing first keeps repeated calls from stacking several empty-state views.
			this.emptyContainer.removeAllViews();
			this.emptyContainer.setVisibility(View.VISIBLE);
			this.emptyContainer
					.addView(EmptyStateViewFactory.createEmptyView(activity,
							16));
			// Editing is ended before the edit button is hidden, so edited quantities are saved
			// and the button text is reset.
			exitEditMode();
			rightButton.setVisibility(View.INVISIBLE);
		} else {
			this.listView.setVisibility(View.VISIBLE);
			this.priceLayout.setVisibility(View.VISIBLE);
			this.emptyContainer.setVisibility(View.GONE);
			this.emptyContainer.removeAllViews();
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	private void loadCartItems() {
		// The price labels and submit text are reset on every full load, before the list is
		// rebuilt from the database.
		priceBeforeText.setText("商品总价:");
		totalPriceText.setText("￥0.00");
		submitButton.setText("去结算");
		AppDatabaseHelper dbHelper = new AppDatabaseHelper(activity);
		this.cartItems = dbHelper.getCartItems();
		// An empty cart leaves cartAdapter as it was, possibly null, which is why
		// handleLoginChange checks for null before refreshing.
		if (this.cartItems.size() == 0) {
			showEmptyView(true);
		} else {
			showEmptyView(false);
			cartAdapter = new CartListAdapter(activity,
					this.cartItems);
			listView.setAdapter(cartAdapter);
			cartAdapter.setListener(new ShopcartFragmentCartListener(this));
		}
	}

	private void syncCartToServer() {
		// Offline, no sync is attempted and the list comes from the local database alone.
		if (!NetworkUtils.isNetworkAvailable(activity)){
			handleLoginChange();
			return;
		}
		AppDatabaseHelper dbHelper = new AppDatabaseHelper(activity);
		List cartKeys = dbHelper.getCartKeys();
		if (cartKeys.size() != 0) {
			StringBuffer dishes = new StringBuffer();
			dishes.append("[");
			for (int i = 0; i < cartKeys.size(); i++) {
				dishes.append("{");
				dishes.append("\"productId\":"
						+ ((CartKey) cartKeys.get(i)).productId + ",");
				String property = ((CartKey) cartKeys.get(i)).property;
				StringBuffer attributes = new StringBuffer();
				// the stored property JSON holds one or two name/value pairs
				String[] pieces = property.split("\"");

				// Splitting on double quotes gives 5 pieces for one pair and 9 for two. For
				// example, {"Color":"Red"} becomes {, Color, :, Red, }, so pieces[1] is the name
				// and pieces[3] the value, and a second pair adds pieces[5] and pieces[7]. A
				// missing second pair is sent as empty type2 and value2; any other count throws.
				if (pieces.length == 5) {
					attributes.append("\"type1\":\"" + pieces[1]
							+ "\",");
					attributes.append("\"value1\":\"" + pieces[3]
							+ "\",");
					attributes.append("\"type2\":\"\",");
					attributes.append("\"value2\":\"\"");
				} else if (pieces.length == 9) {
					attributes.append("\"type1\":\"" + pieces[1]
							+ "\",");
					attributes.append("\"value1\":\"" + pieces[3]
							+ "\",");
					attributes.append("\"type2\":\"" + pieces[5]
							+ "\",");
					attributes.append("\"value2\":\"" + pieces[7]
							+ "\"");
				} else {
					throw new RuntimeException("商品更新的Url有误！！！");
				}
				dishes.append(attributes.toString());
				dishes.append("},");
			}
			// Drops the comma after the last object. The loop has run at least once here because
			// the key list is non-empty.
			dishes.deleteCharAt(dishes.length() - 1);
			dishes.append("]");
			AppUtils.displayLoading(activity);
			String dishJson = dishes.toString();
			// The encoded array is sent as the "dish" parameter of Ecom_goodsSync, and
			// ShopcartLoadCallback receives the reply.
			String url=null;
			try {
				url = UrlBuilder
						.buildUrl("Ecom_goodsSync", "dish", URLEncoder.encode(
								dishJson, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			new HttpRequest().execute(url, new ShopcartLoadCallback(this));
		}else{
			// An empty local cart shows the empty state without sending any request.
			showEmptyView(true);
		}
	}

	final void handleLoginChange()
	{
		boolean reloaded=false;
		// A lastStatus other than -1 forces a full rebuild with the selection and the selected
		// count cleared. lastStatus is then set back to -1 so later calls take the normal path.
		if (AppUtils.lastStatus == -1)
		{
			reloaded=false;
		}
		else
		{
			showEmptyView(false);
			loadCartItems();
			selectAllBox.setChecked(false);
			countText.setText("已选择0件");
			AppUtils.lastStatus=-1;
			reloaded=true;
		}
		if(!reloaded)
		{
			// First show, or an earlier empty cart, builds the adapter; later calls refresh the
			// existing list.
			if(firstShow || cartAdapter == null)
			{
				loadCartItems();
				firstShow=false;
			}
			else
			{
				refreshCartList();
			}
		}
	}
	 
	
	final void refreshCartList() {
		AppDatabaseHelper dbHelper = new AppDatabaseHelper(activity);
		// The same list object that loadCartItems gave to CartListAdapter is cleared and refilled,
		// then notifyDataSetChanged redraws it. A list that is empty after the refresh switches to
		// the empty view.
		cartItems.clear();
		cartItems.addAll(dbHelper.getCartItems());
		cartAdapter.notifyDataSetChanged();			
		boolean empty = cartAdapter.getCount() == 0;
		showEmptyView(empty);
	}	
	 
	final void toggleEditMode() {
		if (editState == viewMode) {
			rightButton.setText("完成");
			// The adapter gets mode 2 while editing and mode 1 otherwise, and submitting is
			// disabled during editing.
			cartAdapter.setMode(2);
			submitButton.setEnabled(false);
		} else if (editState == editMode) {
			rightButton.setText("编辑");
			cartAdapter.setMode(1);
			submitButton.setEnabled(true);
			// Leaving edit mode writes the current quantities in cartItems back to the database.
			new AppDatabaseHelper(activity).updateCartCounts(cartItems);
		}
		editState = (1 + editState) % 2;
	}

	/**
	 * Returns true only when this call actually left edit mode.
	 */
	public final boolean exitEditMode() {
		if (editState == editMode) {
			toggleEditMode();
			return true;
		}
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		titleView = (TextView) activity.findViewById(R.id.shopcart_title);
		rightButton = (Button) activity.findViewById(R.id.shopcart_right_btn);
		rightButton.setText("编辑");
		rightButton.setVisibility(View.VISIBLE);
		titleView.setText(getResources().getString(R.string.menu_shopcart_title));
		selectAllBox = (CheckBox) activity.findViewById(R.id.shopcart_list_select_all);
		countText = (TextView) activity.findViewById(R.id.shopcart_list_count);
		totalPriceText = (TextView) activity.findViewById(R.id.shopcart_list_total_price);
		submitButton = (Button) activity.findViewById(R.id.shopcart_list_submit);
		priceBeforeText = (TextView) activity.findViewById(R.id.shopcart_list_price_before);
		listView = (ListView)activity.findViewById(R.id.shopcart_listview_list);
		emptyContainer = (LinearLayout) activity.findViewById(R.id.shopcart_null_data_container);
		priceLayout = (RelativeLayout) activity.findViewById(R.id.shopcart_listview_price_rl);
		// A single ShopcartClickListener serves both the edit button and the submit button.
		ShopcartCheckedListener checkedListener = new ShopcartCheckedListener(this);
		selectAllBox.setOnCheckedChangeListener(checkedListener);
		ShopcartClickListener clickListener = new ShopcartClickListener(this);
		rightButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shopcart_listview, container,false);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding clears dataLoaded so the next show syncs again; showing syncs only if that has
		// not happened yet.
		if (hidden) {
			dataLoaded = false;
		} else if(!dataLoaded){
			dataLoaded = true;
			syncCartToServer();
		}
	}
	 
	
	@Override
	public void onPause() {
		super.onPause();
		// Page start and end for Umeng analytics are paired across onResume and onPause.
		MobclickAgent.onPageEnd("ShopcartFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShopcartFragment");
		// Together with onHiddenChanged, this runs syncCartToServer at most once per visible
		// period.
		if(!dataLoaded){
			dataLoaded = true;
			syncCartToServer();			
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping clears dataLoaded so that returning to this screen triggers a new sync.
		dataLoaded = false;
	}
}
