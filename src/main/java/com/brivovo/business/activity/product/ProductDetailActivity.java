/*
 * Shows one product's detail page. It reads the product id and optional preview fields (title,
 * HTML content, prices) from the launching intent and draws them at once, then loadDetail requests
 * the full record over HTTP and hands the answer to ProductDetailInfoCallback. showDetail draws
 * productDetail once that field is set and sets dataLoaded, which addToCart requires before it
 * opens SelectPropertyActivity. Click, page-change and load listeners are separate classes built
 * with this activity, and they use its package-private fields directly. Results from child screens
 * either close this page or reload the detail, and finishWithResult reports code 19 to the caller
 * when dataChanged is set.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.business.activity.shopcart.SelectPropertyActivity;
import com.brivovo.business.bean.ProductDetail;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.tools.BadgeView;
import com.brivovo.business.tools.PagerIndicator;
import com.brivovo.gongyifang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {

	final String TAG = ProductDetailActivity.class.getSimpleName();

	/**
	 * Same object as this; used wherever an explicit Context is passed, such as intents, toasts
	 * and analytics calls.
	 */
	ProductDetailActivity self;
	Handler handler;

	ImageView popularityIcon, freeShippingIcon, bestSellerIcon;

	ProductDetail productDetail;

	private TextView priceText, originPriceText;

	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;

	private AppDatabaseHelper cartManager;

	/**
	 * Holds the inflated pager item layouts, one per picture, not bare ImageViews; showDetail
	 * rebuilds it and gives it to ProductPagerAdapter.
	 */
	List imageViews;

	private BadgeView cartBadge;

	/**
	 * False only when the page was opened with fromType 0; onResume refreshes the cart badge only
	 * while this is true.
	 */
	private boolean showCartBadge;

	// 组件
	private Button backButton;
	private Button toShopcartButton;
	private TextView collectButton;
	private Button shopcartButton;
	private Button quickBuyButton;
	private TextView shareButton;

	TextView nameText;
	private LinearLayout groupBuyLayout;
	private LinearLayout consultingLayout;
	private LinearLayout commentsLayout;

	RatingBar ratingBar;
	TextView groupBuyCount;
	TextView consultsCount;
	TextView commentsCount;
	TextView desTitle;

	WebView contentWebView;
	View blankView;

	ScrollView mainScrollView;

	ViewPager imagePager;

	View pagerItemView;

	ProgressBar progressBar;

	PagerIndicator pagerIndicator;

	int productId;

	/**
	 * Sent to SelectPropertyActivity as property_json by addToCart; it stays null until something
	 * assigns it.
	 */
	String propertyJson;

	boolean collected;

	/**
	 * When false, addToCart shows a toast instead of opening the property screen.
	 */
	boolean canAddToCart = true;

	/**
	 * Set by showDetail; until then addToCart does nothing, so taps made before the detail arrives
	 * are ignored.
	 */
	boolean dataLoaded = false;

	Runnable scrollRunnable = new ProductDetailScrollRunnable(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 7 is the property screen started by addToCart, and result 15 from it closes
		// this page; the three checks are separate ifs, not else-if.
		if (requestCode == 7 && resultCode == 15) {
			finish();
		}
		// Request 3 with result 10, and request 6 with result 0, both fetch the whole detail again
		// from the server.
		if (requestCode == 3 && resultCode == 10) {
			// 重新加载单品信息
			loadDetail();
		} 
		if (requestCode == 6 && resultCode == 0) {
			loadDetail();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置layout组件
		setContentView(R.layout.product_detail);
		self = this;

		// The image loader singleton is set up with its default configuration before its first
		// use; the display options only turn on memory caching.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();

		ImageLoader.getInstance().init(config);

		imageLoader = ImageLoader.getInstance();

		DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();

		displayOptionsBuilder.cacheInMemory(true);

		displayOptions = displayOptionsBuilder.build();

		handler = new Handler();

		backButton = (Button) findViewById(R.id.product_detail_back);
		toShopcartButton = (Button) findViewById(R.id.product_detail_to_shopcart);

		collectButton = (TextView) findViewById(R.id.product_detail_collect_btn);
		shareButton = (TextView) findViewById(R.id.product_detail_share_btn);

		shopcartButton = (Button) findViewById(R.id.product_detail_shopcart_btn);
		quickBuyButton = (Button) findViewById(R.id.product_detail_quick_buy);

		nameText = (TextView) findViewById(R.id.product_detail_name_tv);
		priceText = (TextView) findViewById(R.id.product_detail_price_tv);
		originPriceText = (TextView) findViewById(R.id.product_detail_origin_price_tv);

		// setFlags replaces the paint's flags with just strike-through, so the original price is
		// drawn crossed out.
		originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		popularityIcon = (ImageView) findViewById(R.id.product_detail_renqi);
		freeShippingIcon = (ImageView) findViewById(R.id.product_detail_baoyou);
		bestSellerIcon = (ImageView) findViewById(R.id.product_detail_rexiao);

		groupBuyLayout = (LinearLayout) findViewById(R.id.product_detail_group_buy);
		consultingLayout = (LinearLayout) findViewById(R.id.product_detail_consulting);
		commentsLayout = (LinearLayout) findViewById(R.id.product_detail_comments);

		ratingBar = (RatingBar) findViewById(R.id.product_detail_ratingbar);
		groupBuyCount = (TextView) findViewById(R.id.product_detail_gb_count);
		consultsCount = (TextView) findViewById(R.id.product_detail_consults_count);
		commentsCount = (TextView) findViewById(R.id.product_detail_comments_count);

		desTitle = (TextView) findViewById(R.id.product_detail_des_title);

		contentWebView = (WebView) findViewById(R.id.product_detail_content_wv);
		blankView = findViewById(R.id.product_detail_blankview);

		mainScrollView = (ScrollView) findViewById(R.id.product_detail_main_sv);

		imagePager = (ViewPager) findViewById(R.id.product_details_viewpager);
		progressBar = (ProgressBar) findViewById(R.id.product_details_progressbar);

		// Pager height equals the screen width, which makes the picture area square.
		imagePager.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, AppUtils
						.getScreenWidth(self)));

		imageViews = new ArrayList();

		// The badge sits on the go-to-cart button, and toggle() flips its visibility; onResume
		// then shows or hides it from the real cart count.
		cartBadge = new BadgeView(this, toShopcartButton);
		cartBadge.setBadgePosition(2);
		cartBadge.setBadgeCornerRadius(5);
		cartBadge.setOffset(2, 2);
		cartBadge.setBadgeBackgroundColor(getResources().getColor(
				R.color.top_color));
		cartBadge.toggle();

		// fromType 0 hides both cart buttons and the badge; any other value, or a missing extra
		// (default -1), keeps them.
		if (getIntent().getIntExtra("fromType", -1) == 0) {
			shopcartButton.setVisibility(View.INVISIBLE);
			toShopcartButton.setVisibility(View.INVISIBLE);
			showCartBadge = false;
			cartBadge.hide();
		} else {
			showCartBadge = true;
		}

		cartManager = new AppDatabaseHelper(this);

		Intent intent = getIntent();
		// Missing extra gives -1, and that value still goes into the detail request.
		productId = intent.getIntExtra("productId", -1);
		
		if (intent.hasExtra("product_title")) {
			this.nameText.setText(intent.getStringExtra("product_title"));
		}
		if (intent.hasExtra("product_content")) {
			showContent(intent.getStringExtra("product_content"));
		}
		// Prices are drawn early only when both extras are present.
		if (intent.hasExtra("product_price") && intent.hasExtra("origin_price")) {
			showPrices(intent.getFloatExtra("product_price", 0), intent.getFloatExtra("origin_price", 0));
		}

		pagerIndicator = (PagerIndicator) findViewById(R.id.product_details_picindex);
		pagerIndicator.init();

		imagePager.setOnPageChangeListener(new ProductDetailPageChangeListener(
				this));

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});

		desTitle.setOnClickListener(new DetailPanelToggleListener(this));

		collectButton.setOnClickListener(new CollectionClickListener(this));
		shopcartButton.setOnClickListener(new AddToCartClickListener(this));
		quickBuyButton.setOnClickListener(new PayClickListener(this));
		toShopcartButton.setOnClickListener(new ShopCartClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));

		groupBuyLayout.setOnClickListener(new ProductDetailPrivilegeClickListener(this));
		consultingLayout.setOnClickListener(new ProductDetailConsultClickListener(this));
		commentsLayout.setOnClickListener(new ProductDetailCommentClickListener(this));

		loadDetail();

	}

	/**
	 * Adds the signed-in user's id as uid when there is one; the request runs asynchronously and
	 * the answer goes to ProductDetailInfoCallback. Called from onCreate and onActivityResult.
	 */
	private void loadDetail() {
		String url = UrlBuilder.buildUrl("Ecom_productDetail", "productId",
				String.valueOf(productId));

		if (AppUtils.currentUser != null) {
			url += "&uid=" + AppUtils.currentUser.userId;
		}

		new HttpRequest().execute(url, new ProductDetailInfoCallback(this));
	}

	final void showPrices(float price, float originPrice) {
		// A price of 0 means no discount: the original price then goes into priceText and
		// originPriceText keeps its text. Example: 49.5 and 59.0 give "￥49.5" plus a struck
		// "￥59.0"; 0 and 59.0 give only "￥59.0".
		if (price != 0) {
			priceText.setText("￥" + price + "");
			originPriceText.setText("￥" + originPrice + "");

		} else {
			priceText.setText("￥" + originPrice + "");
		}
	}

	// 打开属性选择页面，type 表示加入购物车的方式
	static void addToCart(ProductDetailActivity activity, int type) {
		// Three guards, in order: the detail must be loaded, the item must allow adding to the
		// cart, and productDetail must be non-null; only the second guard gives feedback.
		if (activity.dataLoaded) {
			if (activity.canAddToCart) {
				if (activity.productDetail != null) {
					Intent intent = new Intent(activity.self, SelectPropertyActivity.class);
					intent.putExtra("product_id", activity.productId);
					intent.putExtra("title", activity.productDetail.title);
					float presentPrice = activity.productDetail.discountPrice;
					// Same rule as showPrices: a discount price of 0 falls back to the original
					// price.
					intent.putExtra("price", presentPrice == 0 ? activity.productDetail.originPrice : presentPrice);
					intent.putExtra("type", type);
					intent.putExtra("property_json", activity.propertyJson);
					if (activity.productDetail.pictures != null && activity.productDetail.pictures.size() > 0) {
						// The first picture URL, if there is one, is passed as the thumbnail.
						intent.putExtra("pic_url", (String) activity.productDetail.pictures.get(0));
					}
					// Request code 7 is what onActivityResult checks to close this page after a
					// result of 15.
					activity.startActivityForResult(intent, 7);
				}
			} else {
				AppUtils.showShortToast(activity.self, "不可添加至购物车");
			}
		}
	}

	private void showContent(String html) {
		contentWebView.setVerticalScrollbarOverlay(true);
		// fixHtmlImages rewrites the markup before it is loaded as UTF-8 HTML with no base URL, so
		// relative links have nothing to resolve against.
		html = AppUtils.fixHtmlImages(html);

		contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8",
				null);
	}

	final void updateCollectButton() {
		// Swaps both the top icon and the label to match collected.
		if (collected) {
			collectButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.product_detail_collect_on, 0, 0);
			collectButton.setText("已收藏");
		} else {
			collectButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.product_detail_collect_off, 0, 0);
			collectButton.setText("收藏");
		}
	}

	final void finishWithResult() {
		// Both the on-screen back button and the hardware back key come here; result 19 is set
		// only when dataChanged is true.
		if (dataChanged) {
			this.setResult(19);
		}
		finish();
	}

	/**
	 * Read only by finishWithResult.
	 */
	boolean dataChanged = false;

	// 显示加载完成的单品信息
	static void showDetail(ProductDetailActivity activity) {
		// productDetail is dereferenced throughout without a null check, so it must be set before
		// this runs.
		activity.progressBar.setVisibility(View.GONE);
		activity.dataLoaded = true;
		activity.showPrices(activity.productDetail.discountPrice, activity.productDetail.originPrice);
		activity.nameText.setText(activity.productDetail.title);
		activity.showContent(activity.productDetail.content);
		activity.groupBuyCount.setText("(" + activity.productDetail.activityCount + ")");
		activity.consultsCount.setText("(" + activity.productDetail.consultCount + ")");
		activity.commentsCount.setText("(" + activity.productDetail.evaluateCount + ")");
		activity.ratingBar.setRating(activity.productDetail.rating);
		// Badge icons are only ever switched to visible here, never hidden.
		if (activity.productDetail.popular) {
			activity.popularityIcon.setVisibility(View.VISIBLE);
		}
		if (activity.productDetail.freeFreight) {
			activity.freeShippingIcon.setVisibility(View.VISIBLE);
		}
		if (activity.productDetail.hotSell) {
			activity.bestSellerIcon.setVisibility(View.VISIBLE);
		}
		activity.updateCollectButton();
		List pics = activity.productDetail.pictures;
		if (pics != null && pics.size() > 0) {
			// Clearing first keeps a reload from adding duplicate pages. Each picture's view is
			// inflated, its image tagged with its URL, loaded asynchronously and given its own
			// click listener.
			activity.imageViews.clear();
			for (int index = 0; index < pics.size(); index++) {
				activity.pagerItemView = LayoutInflater.from(activity)
						.inflate(R.layout.product_detail_viewpager_item, null);
				ImageView imageView = (ImageView) activity.pagerItemView
						.findViewById(R.id.product_detail_viewpager_item_img);
				imageView.setTag(pics.get(index));
				ProductDetailImageLoadListener listener = new ProductDetailImageLoadListener(activity);
				activity.imageLoader.displayImage((String) pics.get(index), imageView, activity.displayOptions, listener);
				activity.imageViews.add(activity.pagerItemView);
				imageView.setOnClickListener(new ProductDetailImageClickListener(activity, imageView));
			}
			// Indicator dot count equals the number of pictures, and a new adapter replaces any
			// previous one.
			activity.pagerIndicator.setRoundCount(pics.size());
			activity.imagePager.setAdapter(new ProductPagerAdapter(activity, activity.imageViews));
			return;
		}
		// With no pictures, the pager just shows the default icon as its background.
		activity.imagePager.setBackgroundResource(R.drawable.default_icon);
	}

	/**
	 * Fetches attribute data for the same productId; the answer goes to ProductDetailDataCallback.
	 */
	static void loadAttributes(ProductDetailActivity activity) {
		String url = UrlBuilder.buildUrl("Ecom_productAttribute", "productId",
				String.valueOf(activity.productId));
		new HttpRequest().execute(url, new ProductDetailDataCallback(activity));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so that the result code is set before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(self);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(self);
		// Reads the count from the local database on each resume, so a change made in another
		// screen shows on return; a count of 0 hides the badge but its text is still updated.
		if (showCartBadge) {
			int cartCount = cartManager.getCartCount();
			if (cartCount == 0) {
				cartBadge.hide();
			} else {
				cartBadge.show();
			}
			cartBadge.setText(String.valueOf(cartCount));
		}
	}

}
