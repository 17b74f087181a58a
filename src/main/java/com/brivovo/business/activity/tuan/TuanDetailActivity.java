/*
 * Deal detail screen. onCreate reads the deal id from the intent, links the image pager and its
 * dot indicator in both directions, locks the quantity and buy controls, and queues a service
 * request. onServiceResult then builds one pager page per picture, fills the price, date and stock
 * views, and loads the content HTML with resized images. It unlocks buying only when stock remains
 * and the deal has not ended. onClick turns the chosen quantity into a group-buy cart and opens
 * payment, or opens login when no user is signed in.
 */
package com.brivovo.business.activity.tuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.activity.pay.PayoffActivity;
import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.bean.CartGroup;
import com.brivovo.business.bean.CartItem;
import com.brivovo.business.bean.GroupBuy;
import com.brivovo.business.bean.GroupBuyProduct;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.PagerIndicator;
import com.brivovo.gongyifang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shows one group-buy deal loaded by request 42 for the id passed through createIntent, and builds
 * a group-buy cart for checkout.
 */
public class TuanDetailActivity extends BaseActivity implements View.OnClickListener,
		ServiceCallback {
	/**
	 * ImageClickListener also uses this tag when it logs a missing image.
	 */
	static final String	TAG	= TuanDetailActivity.class.getSimpleName();
	
	private TextView titleView;
	private TextView priceView;
	private TextView marketPriceView;
	private TextView freeDeliveryView;
	private TextView activityTimeView;
	private TextView soldCountView;
	private TextView detailView;
	private WebView contentWebView;

	private View itemView;
	/**
	 * These are the pages handed to ImagePagerAdapter; the list is cleared and rebuilt on each
	 * usable reply.
	 */
	private List itemViews = new ArrayList();
	private ImageView subImage;
	private ImageView plusImage;
	private EditText numberEdit;
	private String tuanId;
	/**
	 * Package-visible so that IndicatorPageListener can move it.
	 */
	ViewPager viewPager;
	private Button buyButton;
	private ImageView backImage;
	/**
	 * Package-visible so that PageChangeListener can update it.
	 */
	PagerIndicator pagerIndicator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuan_detail);
		
		// Set by createIntent and sent unchanged as the tuanId request parameter.
		tuanId = getIntent().getStringExtra("KEY_TUAN_ID");
		
		viewPager = ((ViewPager) findViewById(R.id.tuan_details_viewpager));
		// The height equals the screen width, so the image pager is square.
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(this)));
		titleView = (TextView) findViewById(R.id.tv_tuan_title);
		priceView = (TextView) findViewById(R.id.tv_tuan_price);
		marketPriceView = (TextView) findViewById(R.id.tv_tuan_price_market);
		freeDeliveryView = (TextView) findViewById(R.id.tv_delivery_free);
		activityTimeView = (TextView) findViewById(R.id.tv_activity_time);
		soldCountView = (TextView) findViewById(R.id.tv_seld_count);
		detailView = (TextView) findViewById(R.id.tv_tuan_detail);
		contentWebView = (WebView) findViewById(R.id.tuan_detail_content_webview);
		
		subImage = (ImageView) findViewById(R.id.img_sub);
		subImage.setOnClickListener(this);
		plusImage = (ImageView) findViewById(R.id.img_plus);
		plusImage.setOnClickListener(this);
		numberEdit = (EditText) findViewById(R.id.et_buy_num);
		buyButton = (Button) findViewById(R.id.btn_startBuy);
		buyButton.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.imgflow_back);
		backImage.setOnClickListener(this);

		// 设置viewPager样式
		pagerIndicator = (PagerIndicator) this.findViewById(R.id.pagerIndicator_picIndex);
		pagerIndicator.init();
		pagerIndicator.setOnRoundClickListener(new IndicatorPageListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
		// The quantity controls and the buy button stay disabled until onServiceResult has filled
		// tuanInfo.
		numberEdit.setEnabled(false);
		subImage.setEnabled(false);
		plusImage.setEnabled(false);
		buyButton.setEnabled(false);
		
		// The loading indicator shown here is dismissed in onServiceResult once reply 42 arrives.
		AppUtils.displayLoading(this);
		GetDataService.registerActivity(this);
		// Request code 42 must match the check in onServiceResult.
		ServiceRequest postRequest = new ServiceRequest(42);
		Map condition = new HashMap();
		condition.put("tuanId", tuanId);
		postRequest.params = condition;
		GetDataService.enqueueTask(postRequest);
	}
	

	/**
	 * Puts the deal id under the same extra key that onCreate reads.
	 */
	public static Intent createIntent(Context context, String tuanId) {
		Intent intent = new Intent(context, TuanDetailActivity.class);
		intent.putExtra("KEY_TUAN_ID",tuanId);
		return intent;
	}
	
	/**
	 * Formats epoch milliseconds as month and day in the default locale and time zone; callers
	 * convert the seconds-based deal times first.
	 */
	private static String formatDate(Long time) {
        return (new SimpleDateFormat("MM月dd日")).format(new Date(time.longValue()));
    }
	
	// Forces every <img> tag to full width and drops its fixed height
	private static String processImageHtml(String contentHtml)
    {
		String output = contentHtml;
		int imgStart = -1;
		// Uppercase <IMG tags are lowercased first so that the single search below also finds
		// them.
		output = output.replace("<IMG", "<img");
		// Each pass takes one tag, from <img up to but not including its >, rewrites it and
		// splices it back. The next search starts one character past that tag's start, so each tag
		// is rewritten once.
		while((imgStart = output.indexOf("<img", imgStart+1)) != -1) {
			int imgEnd = output.indexOf(">", imgStart+1);
			String webStrStart = output.substring(0, imgStart);
			String webStrEnd = output.substring(imgEnd, output.length());
			String imgTag = output.substring(imgStart, imgEnd);
			
			// A quoted width value longer than five characters does not match the pattern and is
			// left as it is.
			if(imgTag.contains("width=\""))
				imgTag = imgTag.replaceFirst("width=\".{0,5}\"", "width=\"100%\"");
			else
				imgTag = imgTag + " " + "width=\"100%\"";
			
			// Example: <img src="a" height="50"> first gains width="100%" and then loses its
			// height, ending as <img src="a"  width="100%">.
			if(imgTag.contains("height=\""))
				imgTag = imgTag.replaceFirst("height=\".{0,5}\"", "");
			output = webStrStart + imgTag + webStrEnd;
		}
        
        return output;
    }

	/**
	 * params hold the request code, the parsed deal and a result type. Replies with other codes
	 * are ignored. Result types 1, 2 and 3, or a null deal, only hide the loading indicator.
	 */
	@Override
	public void onServiceResult(Object... params) {
		if (((Integer) params[0]).intValue() == 42) {
			AppUtils.dismissLoading();
			int resultType = (Integer) params[2]; 
			if(resultType != 1 && resultType != 3 && resultType != 2){
				if(params[1] != null){
					tuanInfo = (GroupBuy) params[1];
					List picList = tuanInfo.pictures;
					// Clearing first keeps a repeated reply from appending duplicate pages.
					itemViews.clear();
					if (picList != null && picList.size() > 0) {
						ImageLoader imageLoader = new ImageLoader();
						for (int i = 0; i < picList.size(); i++) {
							// Inflated with no parent; ImagePagerAdapter.instantiateItem attaches
							// the page later.
							itemView = LayoutInflater.from(this).inflate(
									R.layout.tuan_detail_viewpager_item, null);
							ImageView viewImg = (ImageView) itemView.findViewById(R.id.product_detail_viewpager_item_img);
							String imagePath = (String) picList.get(i);
							// The tag carries the path to ImageClickListener for the full-screen
							// view.
							viewImg.setTag(imagePath);
							imageLoader.loadImage(imagePath,
									viewImg);
							itemViews.add(itemView);
							viewImg
									.setOnClickListener(new ImageClickListener(this, viewImg));
						}
						// One dot per picture, matching the adapter's page count.
						pagerIndicator.setRoundCount(picList.size());
						viewPager.setAdapter(new ImagePagerAdapter(this,
								itemViews));
					} else {
						// With no pictures no adapter is set, and the pager shows only the default
						// background.
						viewPager.setBackgroundResource(R.drawable.default_icon);
					}
					// itemCount 1 means free delivery; startTime and endTime are in seconds.
					titleView.setText(tuanInfo.title);
					priceView.setText("￥" + AppUtils.formatDecimal(tuanInfo.price));
					marketPriceView.setText("￥" + AppUtils.formatDecimal(tuanInfo.marketPrice));
					// 设置中横线
					Paint p = marketPriceView.getPaint();
					// setFlags replaces the paint's whole flag set, so anti-aliasing has to be
					// turned back on after it.
					p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					p.setAntiAlias(true);///设置 抗锯齿
					if(tuanInfo.itemCount == 1){
						freeDeliveryView.setVisibility(TextView.VISIBLE);
					}else{
						freeDeliveryView.setVisibility(TextView.GONE);
					}
					// Multiplying by 1000L keeps the product in long arithmetic; for example,
					// 2000000000 seconds gives 2000000000000 ms rather than a wrapped int.
					activityTimeView.setText("活动时间：" + formatDate(tuanInfo.startTime*1000L) + " 至 " + formatDate(tuanInfo.endTime*1000L));
					soldCountView.setText("剩余团购：" + tuanInfo.remainCount);
					
					contentWebView.setVerticalScrollbarOverlay(true);
					contentWebView.getSettings().setAllowFileAccess(true);
					contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
					contentWebView.getSettings().setSavePassword(false);
					
					String html = processImageHtml(tuanInfo.content);
					Logger.printString("html:" + html);
					
					contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
					
					// The deal is buyable only while stock is above 0 and the end time is in the
					// future; a past endTime makes timeRemain negative.
					long timeRemain = tuanInfo.endTime*1000L - System.currentTimeMillis();
					if(tuanInfo.remainCount <= 0 || timeRemain <= 0){
						buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_unclick_grey));
						// The listener is removed as well, so taps on the button no longer reach
						// onClick.
						buyButton.setOnClickListener(null);
						buyButton.setEnabled(false);
						numberEdit.setEnabled(false);
						subImage.setEnabled(false);
						plusImage.setEnabled(false);
					}else{
						// Typed quantities are capped at the current stock; for example,
						// remainCount 5 rejects typing 6 or 0.
						numberEdit.setFilters(new InputFilter[] {new NumberRangeFilter(this, tuanInfo.remainCount)});
						subImage.setEnabled(true);
						plusImage.setEnabled(true);
						numberEdit.setEnabled(true);
						buyButton.setEnabled(true);
					}
				}
			}
		}
	}
	
	/**
	 * Null until onServiceResult; the buy and plus controls stay disabled until it is set.
	 */
	private GroupBuy tuanInfo;
	@Override
	public void onClick(View v) {
		if (ClickThrottle.isFastClick()) {
			return;
		}
		if (v.getId() == R.id.imgflow_back) {
			finish();
		} else if (v.getId() == R.id.btn_startBuy) {
			if(!TextUtils.isEmpty(numberEdit.getText())) {
				int buyNum = Integer.parseInt(numberEdit.getText().toString());
				List cartItems = new ArrayList();
				List products = tuanInfo.products;
				for(Iterator iter = products.iterator(); iter.hasNext(); )
				{
					GroupBuyProduct row = (GroupBuyProduct)iter.next();
					CartItem cartItem = new CartItem();
					cartItem.setDishName(row.title);
					// Each product's count is multiplied by the quantity; for example, a row of 2
					// units bought 3 times becomes a cart line of 6, and the group price set below
					// is 3 times tuanInfo.price.
					cartItem.setCount(row.count * buyNum);
					cartItem.setPicUrl(row.picUrl);
					cartItem.setUnitPrice((float)row.price);
					cartItems.add(cartItem);
				}
				CartGroup cartGroup = new CartGroup(cartItems);
				cartGroup.setGroupBuyId(tuanInfo.groupBuyId);
				cartGroup.setGroupBuyNumber(buyNum);
				cartGroup.markGroupBuy();
				cartGroup.setGroupBuyPrice((float) (buyNum * tuanInfo.price));
					
				// With no signed-in user only the login screen opens, tagged fromShopcart; the
				// built cart is handed over only in the payment branch.
				if (AppUtils.currentUser == null) {
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("loginType", "fromShopcart");
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, PayoffActivity.class);
					intent.putExtra("cart2diinner", cartGroup);
					startActivityForResult(intent, 1);
				}
			}else {
				AppUtils.showShortToast(this, "请输入或者选择商品数量");
			}
			
		} else if (v.getId() == R.id.img_sub) {
			// An empty field is set to 1. Otherwise the value drops by one but never below 1, so 3
			// becomes 2 and 1 stays 1.
			int buyNum = 1;
			if(!TextUtils.isEmpty(numberEdit.getText())) {
				int tmpNum = Integer.parseInt(numberEdit.getText() + "");
				tmpNum--;
				buyNum = tmpNum;
			}
			if (buyNum > 0) {
				numberEdit.setText(buyNum + "");
			}
		} else if (v.getId() == R.id.img_plus) {
			// An empty field becomes 1. Increments stop at the remaining stock in tuanInfo.remainCount.
			int buyNum = 1;
			if(!TextUtils.isEmpty(numberEdit.getText())) {
				int tmpNum = Integer.parseInt(numberEdit.getText() + "");
				tmpNum++;
				buyNum = tmpNum;
			}
			if(buyNum <= tuanInfo.remainCount)
				numberEdit.setText(buyNum + "");
		}
	}
}
