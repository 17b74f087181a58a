/*
 * Drives the home selection tab: a banner ad pager with automatic switching, one recommended
 * product block, and two horizontal strips of new and hot products. onActivityCreated looks up
 * views through the host activity, registers this fragment as the GetDataService callback, and
 * draws the home content cached in preferences; when online it also queues ad request 0, and when
 * offline it starts LoadAdTask directly. onServiceResult dispatches on the result code: 0 brings
 * the ad list and starts RefreshAdTask or LoadAdTask, and 18 brings a HomeSelection that
 * renderSelectIndex draws. onResume, and showing the fragment again, queue request 18. The flags
 * autoScrollEnabled and resumed, and bannerIndex, are shared with the handler and listener classes
 * built with this fragment.
 */
package com.brivovo.business.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.business.bean.GoodsNoticeCount;
import com.brivovo.business.bean.HomeSelection;
import com.brivovo.business.bean.RecommendedProduct;
import com.brivovo.business.bean.SelectedProduct;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseFragment;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.parser.SelectionParser;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.tools.BadgeView;
import com.brivovo.business.tools.PagerIndicator;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductFragment extends BaseFragment implements View.OnClickListener, ServiceCallback {
	
	private LoadAdTask loadAdTask;

	private RefreshAdTask refreshAdTask;
	private FrameLayout adContainer;

	private LinearLayout newTopLayout;
	private LinearLayout hotTopLayout;
	private TextView hotButton;
	private TextView popularButton;
	private TextView evaluateButton;
	private TextView recommendTitle;
	private TextView recommendPrice;
	private TextView recommendSales;
	private LinearLayout selectionLayout;
	private LinearLayout newListLayout;
	private LinearLayout hotListLayout;
	private BadgeView hotBadge,popularBadge,evaluateBadge;
	private LinearLayout activityTopLayout;
	/**
	 * Ad list from result 0; onDestroy sets it to null.
	 */
	ArrayList adList;

	final String TAG = ProductFragment.class.getSimpleName();

	Activity activity;

	ViewPager bannerPager;

	/**
	 * Current banner position, advanced and wrapped by nextBannerIndex.
	 */
	AtomicInteger bannerIndex;

	View bannerContainer;

	PagerIndicator bannerIndicator;

	List bannerItems;
	
	private ImageView recommendImage;
	
	AdPagerAdapter bannerAdapter;

	ImageLoader imageLoader;

	boolean autoScrollEnabled = true;
	
	AppDatabaseHelper databaseHelper;
	
	private int currentPosition = -1;
	
	private ProductFragment fragmentSelf;

	private HomeSelection selectIndexData;
	
	RecommendedProduct recommendProduct;
	private ArrayList newProductList;
	private ArrayList hotProductList;
	
	private GoodsNoticeCount slideData = null;
	
	/**
	 * One animation object is shared by every view it starts on, and each call sets its duration
	 * to 500 ms again.
	 */
	private Animation fadeInAnimation = new AlphaAnimation(0.1f, 1.0f);
	
	Handler bannerListenerHandler = new BannerListenerHandler(this);

	Handler adBannerHandler = new AdBannerHandler(this);
	
	boolean resumed = false;
	/**
	 * 轮播开关属性
	 */
	int autoScrollDelay = 5 * 1000;
	
	/**
	 * When non-null, onResume posts message 0 after autoScrollDelay (5000 ms); onDestroy sets it
	 * to null.
	 */
	AutoScrollHandler autoScrollHandler;

	final Handler bannerHandler = new BannerSwitchHandler(this);

	// 读取本地保存的首页内容
	private void loadSelectIndex(){
		
		// Reads the home content saved under selectIndexContent; if the parser yields null,
		// nothing is drawn and the views keep their layout state.
		final String resultContent = PreferenceUtils.getString(activity, "selectIndexContent");
		selectIndexData = new SelectionParser(resultContent).getSelection();
		
		if(selectIndexData != null){
			this.recommendProduct = selectIndexData.recommend;
			this.newProductList = selectIndexData.newProducts;
			this.hotProductList = selectIndexData.hotProducts;
			renderSelectIndex();
		}
	}

	private void requestData() {
		// Registers again before queueing request 18, so its result is delivered to this fragment.
		GetDataService.registerActivity(fragmentSelf);

		GetDataService.enqueueTask(new ServiceRequest(18));
	}
	
	/**
	 * 渲染首页
	 */
	@SuppressWarnings("unchecked")
	private void renderSelectIndex() {
		
		/**
		 * 渲染 推荐
		 */
		if(recommendProduct == null){
			// The whole recommendation block is hidden when there is no recommended product.
			this.selectionLayout.setVisibility(View.GONE);
		}else{
			this.selectionLayout.setVisibility(View.VISIBLE);
			fadeInAnimation.setDuration(500);
			this.selectionLayout.startAnimation(fadeInAnimation);
			
			this.selectionLayout.setOnClickListener(new ProductItemClickListener(this));
			
			this.recommendTitle.setText(recommendProduct.title);
			this.recommendSales.setText(String.valueOf(recommendProduct.salesCount));
			this.recommendPrice.setText("\uffe5"+recommendProduct.price);

			// The image view is tagged with its URL before the loader is asked to fill it.
			this.recommendImage.setTag(recommendProduct.imgUrl);
			imageLoader.loadImage(recommendProduct.imgUrl, this.recommendImage);			
		}
		

		/**
		 * 渲染 new product list
		 */
		if(newProductList != null){
			// Removing old views first lets the cached content and the later server content be
			// drawn one after the other without duplicates.
			this.newListLayout.removeAllViews();
			for(int i=0;i<newProductList.size();i++){
				View items = LayoutInflater.from(activity).inflate(R.layout.selection_hscv_item, null);
				TextView goodTitle = (TextView) items.findViewById(R.id.goods_title_tv);
				ImageView goodImage = (ImageView) items.findViewById(R.id.goods_img_iv);
				// Each item view's tag holds the product id, and every item gets its own
				// ProductTagClickListener.
				items.setTag(((SelectedProduct)newProductList.get(i)).productId);
				goodTitle.setText(((SelectedProduct)newProductList.get(i)).title);
				goodImage.setTag(((SelectedProduct)newProductList.get(i)).imgUrl);
				imageLoader.loadImage(((SelectedProduct)newProductList.get(i)).imgUrl, goodImage);
				this.newListLayout.addView(items);
				fadeInAnimation.setDuration(500);
				items.startAnimation(fadeInAnimation);
				items.setOnClickListener(new ProductTagClickListener(this));
			}
		}
		
		/**
		 * 渲染 hot product list
		 */
		if(hotProductList != null){
			this.hotListLayout.removeAllViews();
			for(int i=0;i<hotProductList.size();i++){
				View items = LayoutInflater.from(activity).inflate(R.layout.selection_hscv_item, null);
				TextView goodTitle = (TextView) items.findViewById(R.id.goods_title_tv);
				ImageView goodImage = (ImageView) items.findViewById(R.id.goods_img_iv);
				items.setTag(((SelectedProduct)hotProductList.get(i)).productId);
				goodTitle.setText(((SelectedProduct)hotProductList.get(i)).title);
				goodImage.setTag(((SelectedProduct)hotProductList.get(i)).imgUrl);
				imageLoader.loadImage(((SelectedProduct)hotProductList.get(i)).imgUrl, goodImage);
				this.hotListLayout.addView(items);
				fadeInAnimation.setDuration(500);
				items.startAnimation(fadeInAnimation);
				// Hot items use ProductTagItemClickListener, while new items use
				// ProductTagClickListener.
				items.setOnClickListener(new ProductTagItemClickListener(this));
			}
		}
		
	}

	// 轮播位置后移一位，超出末尾时回到开头
	static void nextBannerIndex(ProductFragment fragment) {
		// Example with 3 banners: index 2 becomes 3, which is above 2, so 3 is subtracted and it
		// returns to 0. With an empty list the size is 0, so nothing is subtracted and the index
		// keeps growing.
		fragment.bannerIndex.incrementAndGet();
		int size = fragment.bannerItems.size();
		if (fragment.bannerIndex.get() > size - 1) {
			fragment.bannerIndex.getAndAdd(-size);
		}
	}

	@Override
	public final void onServiceResult(Object... params) {

		Logger.logInfo(TAG, "refresh");

		// params[0] is the result code; codes other than 0 and 18 are ignored.
		int resultCode = (Integer) (params[0]);

		switch (resultCode) {

		case 0:
			try {
				// Any exception in either case, such as a wrong payload type, is swallowed and the
				// result is dropped.
				adList = (ArrayList) params[1];
				if (adList != null && adList.size()>0) {
						// A non-empty list starts RefreshAdTask; a null or empty list starts
						// LoadAdTask.
						refreshAdTask = new RefreshAdTask(this);
						refreshAdTask.execute();
				} else {
					loadAdTask = new LoadAdTask(this);
					loadAdTask.execute();
				}
				break;
			} catch (Exception e) {
				break;
			}
			
		case 18:
			
			try {
				this.selectIndexData = (HomeSelection) params[1];
				if(selectIndexData != null){
					this.recommendProduct = selectIndexData.recommend;
					this.newProductList = selectIndexData.newProducts;
					this.hotProductList = selectIndexData.hotProducts;
					renderSelectIndex();
				}
				break;

			} catch (Exception e) {
				break;

			}
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Logger.logVerbose(TAG, "ProductFragment onActivityCreated!");

		// The host activity is captured once and registered with ApplicationManager; every later
		// view lookup goes through it.
		activity = this.getActivity();
		ApplicationManager.getInstance().addActivity(activity);

		bannerIndex = new AtomicInteger(0);

		Logger.logDebug(TAG, activity.getClass().getName());
		fragmentSelf = this;

		GetDataService.registerActivity(fragmentSelf);
		
		imageLoader = new ImageLoader();		

		adList = new ArrayList();

		// 图片指示器
		bannerIndicator = (PagerIndicator) activity
				.findViewById(R.id.pagerIndicator_picIndex);

		// 轮播图片
		bannerPager = (ViewPager) activity
				.findViewById(R.id.product_viewpager);

		// 轮播图片 外层容器
		adContainer = (FrameLayout) activity
				.findViewById(R.id.product_ad_fl);

		selectionLayout = (LinearLayout) activity
				.findViewById(R.id.selection_activity_ll);
		
		// Ad area height is half the screen width (720 gives 360); if the width is 0, the layout's
		// own size is kept.
		if(AppUtils.getScreenWidth(activity)!=0){
			adContainer.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, AppUtils.getScreenWidth(activity)/2));
		}
		
		hotButton = (TextView) activity
				.findViewById(R.id.selection_hot_btn);
		hotButton.setOnClickListener(fragmentSelf);
		
		recommendTitle = (TextView) activity
				.findViewById(R.id.tuijian_title_tv);

		recommendPrice = (TextView) activity
				.findViewById(R.id.tuijian_price_tv);
		
		recommendSales= (TextView) activity
				.findViewById(R.id.tuijian_salescount_tv);
		
		recommendImage = (ImageView) activity
				.findViewById(R.id.tuijian_img);
		
		popularButton = (TextView) activity
				.findViewById(R.id.selection_popular_btn);
		popularButton.setOnClickListener(fragmentSelf);
		
		evaluateButton = (TextView) activity
				.findViewById(R.id.selection_evaluate_btn);
		evaluateButton.setOnClickListener(fragmentSelf);
		
		activityTopLayout = (LinearLayout) activity
				.findViewById(R.id.selection_activity_top_ll);
		activityTopLayout.setOnClickListener(fragmentSelf);
		
		newTopLayout = (LinearLayout) activity
				.findViewById(R.id.selection_new_top_ll);
		newTopLayout.setOnClickListener(fragmentSelf);
		
		hotTopLayout = (LinearLayout) activity
				.findViewById(R.id.selection_hot_top_ll);
		hotTopLayout.setOnClickListener(fragmentSelf);
		
		hotListLayout = (LinearLayout) activity
				.findViewById(R.id.selection_hot_hscv_ll);
		
		newListLayout = (LinearLayout) activity
				.findViewById(R.id.selection_new_hscv_ll);

		// The pager's touch events go to BannerTouchListener.
		bannerPager.setOnTouchListener(new BannerTouchListener(this));
		
		// 先判断网络是否可以
		if (NetworkUtils.isNetworkAvailable(activity)) {
			GetDataService.enqueueTask(new ServiceRequest(0));
			loadSelectIndex();
		} else {
			AppUtils.displayLoading(activity);
			AppUtils.showToast(activity.getString(R.string.no_network), activity);
			loadSelectIndex();

			loadAdTask = new LoadAdTask(this);
			loadAdTask.execute();
		}
	

	}
	
	@Override
	public void onClick(View v) {

		Intent intent;
		
		// Each entry opens ProductListViewActivity with its own type and sortType pair; the hot
		// button and the hot header both send 1 and 2.
		switch (v.getId()) {
		
		case R.id.selection_hot_btn:
			if(this.hotBadge != null){
				this.hotBadge.hide();
			}
			intent = new Intent(activity, ProductListViewActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("sortType", 2);
			startActivity(intent);
			break;
		
		case R.id.selection_popular_btn:
			if(this.popularBadge != null){
				this.popularBadge.hide();
			}
			intent = new Intent(activity, ProductListViewActivity.class);
			intent.putExtra("type", 4);
			intent.putExtra("sortType", 6);
			startActivity(intent);
			break;
		
		case R.id.selection_evaluate_btn:
			if(this.evaluateBadge != null){
				this.evaluateBadge.hide();
			}
			intent = new Intent(activity, ProductListViewActivity.class);
			intent.putExtra("type", 5);
			intent.putExtra("sortType", 5);
			startActivity(intent);
			break;

		case R.id.selection_activity_top_ll:
			intent = new Intent(activity, ProductListViewActivity.class);
			intent.putExtra("type", 6);
			intent.putExtra("sortType", 9);
			startActivity(intent);
			break;
			
		case R.id.selection_new_top_ll:
			intent = new Intent(activity, ProductListViewActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("sortType", 9);
			startActivity(intent);
			break;
	
		case R.id.selection_hot_top_ll:
			intent = new Intent(activity, ProductListViewActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("sortType", 2);
			startActivity(intent);
			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.product_fragment, container,
				false);
	}

	
	@Override
	public void onDestroy() {
		// Cancels both ad tasks with interruption and drops the handler, adapter and ad list
		// before calling super.
		this.autoScrollHandler = null;
		if (loadAdTask != null) {
			loadAdTask.cancel(true);
		}

		if (refreshAdTask != null) {
			refreshAdTask.cancel(true);
		}
		

		bannerAdapter = null;
		adList = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming hidden sets autoScrollEnabled to true; becoming visible again requests fresh
		// home data.
		if (hidden) {
			autoScrollEnabled = true;
		} else {
			// refresh
			requestData();
		}
	}

	@Override
	public void onPause() {
		// Clearing both flags on pause tells the shared handlers that the fragment is not in the
		// foreground.
		autoScrollEnabled = false;
		resumed = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// first get data
		requestData();
		resumed = true;
		autoScrollEnabled = true;
		if (autoScrollHandler != null){
			// Pending messages are removed first, so only one delayed banner switch is ever queued
			// after a resume.
			autoScrollHandler.removeMessages(0);
			autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollDelay);
		}
	}

}
