/*
 * Fragment for the user's personal page. It shows either a logged-in panel (nickname, phone,
 * address, four order-count badges and a logout button) or a not-logged-in panel, depending on
 * whether AppUtils.currentUser is null. It rechecks login state on creation, when it becomes
 * visible again and after a started activity returns. When online it passes
 * MyselfLoginStateListener to AppUtils.login; when offline it draws straight from the cached user.
 * Order counts are drawn first from the local AppDatabaseHelper cache, then requested from the
 * server with UserInfoCallback. One MyselfClickListener serves every clickable view, and the
 * static logout clears local data and opens LoginActivity for a result.
 */
package com.brivovo.business.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.business.adapter.ProductAdapter;
import com.brivovo.business.bean.OrderCount;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.BaseFragment;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.tools.BadgeView;
import com.brivovo.gongyifang.R;

import java.util.List;

/**
 * This Fragment is used to display orders, account and some other useful info for the user.
 */
public class MyselfFragment extends BaseFragment {
	private final String tag=MyselfFragment.class.getSimpleName();
	BaseActivity activity;//用来存放对当前Activity的引用
	
	Button moreButton;
	Button signButton;
	Button notLoginButton;
	Button paimaiButton;
	Button bbsButton;
	Button friendsButton;
	Button logoutButton;//退出按钮
	
	TextView wantSellText, nickText,
			 productNum1, productNum2, productNum3, productNum4, allOrderText,
			 accountSafeText, collectionText, messageText;
	
	List items;
	ProductAdapter adapter;
	GridView extraGrid;
	ScrollView scrollView;
	
	/**
	 * Created in onActivityCreated and reused by every loadExtraFunctions call, so that method
	 * relies on it being set first.
	 */
	private HttpRequest requestHelper;
	AppDatabaseHelper userDao;
	
	private View loginLayout, notLoginLayout;
	private TextView titleText;
	private TextView phoneText, addressText;
	/**
	 * The last counts read from the local database by refreshProductCounts.
	 */
	private OrderCount countInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.myself_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.logVerbose(tag, "MyselfFragment onActivityCreated!");
		requestHelper = new HttpRequest();
		// Views are looked up through the host activity rather than through this fragment's own
		// view, so each id must resolve uniquely in the activity's view tree.
		activity = (BaseActivity) getActivity();
		extraGrid = (GridView) activity.findViewById(R.id.myself_extra_gv);
		loginLayout = activity.findViewById(R.id.myself_login_rl);
		notLoginLayout = activity.findViewById(R.id.myself_notlogin_lin);
		notLoginButton = (Button) activity.findViewById(R.id.myself_notlogin_login);
		userDao = new AppDatabaseHelper(getActivity());
		ApplicationManager.getInstance().addActivity(activity);
		
		titleText = (TextView) activity.findViewById(R.id.myself_title_tv);
		titleText.setText(getString(R.string.myself_fragment_title));
		signButton = (Button) activity.findViewById(R.id.myself_sign_btn);
		moreButton = (Button) activity.findViewById(R.id.myself_more_btn);
		friendsButton = (Button) activity.findViewById(R.id.myself_friends_btn);
		paimaiButton = (Button) activity.findViewById(R.id.myself_paimai_btn);
		bbsButton = (Button) activity.findViewById(R.id.myself_bbs_btn);
        wantSellText = (TextView) activity.findViewById(R.id.myself_wantsell);
		scrollView = (ScrollView) activity.findViewById(R.id.myself_scrollview);
		nickText = (TextView) activity.findViewById(R.id.myself_fragment_nick);
		logoutButton = (Button) activity.findViewById(R.id.myself_fragment_loginout);//退出按钮
		productNum1 = (TextView) activity.findViewById(R.id.myself_product_num1);
		productNum2 = (TextView) activity.findViewById(R.id.myself_product_num2);
		productNum3 = (TextView) activity.findViewById(R.id.myself_product_num3);
		productNum4 = (TextView) activity.findViewById(R.id.myself_product_num4);
		allOrderText = (TextView) activity.findViewById(R.id.myself_all_order);
		
		accountSafeText = (TextView) activity.findViewById(R.id.myself_account_safe);
		collectionText = (TextView) activity.findViewById(R.id.myself_collection);
		messageText = (TextView) activity.findViewById(R.id.myself_message);
		phoneText = (TextView) activity.findViewById(R.id.myself_phone_num);
		addressText = (TextView) activity.findViewById(R.id.myself_address_tv);
		
		// A single listener instance handles all 17 views registered below.
		MyselfClickListener clickListener = new MyselfClickListener(MyselfFragment.this);
		moreButton.setOnClickListener(clickListener);
		signButton.setOnClickListener(clickListener);
		friendsButton.setOnClickListener(clickListener);
		paimaiButton.setOnClickListener(clickListener);
		bbsButton.setOnClickListener(clickListener);
		wantSellText.setOnClickListener(clickListener);
		nickText.setOnClickListener(clickListener);
		accountSafeText.setOnClickListener(clickListener);
		messageText.setOnClickListener(clickListener);
		collectionText.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
		productNum1.setOnClickListener(clickListener);
		productNum2.setOnClickListener(clickListener);
		productNum3.setOnClickListener(clickListener);
		productNum4.setOnClickListener(clickListener);
		allOrderText.setOnClickListener(clickListener);
		notLoginButton.setOnClickListener(clickListener);

		// Picks the first panel: with no current user the login prompt is shown, otherwise the
		// login state is refreshed.
		if(AppUtils.currentUser == null){
			showNotLoggedIn();
		}else{
			handleUserLogin();
		}
	}

    /**
     * Online, AppUtils.login receives MyselfLoginStateListener, which gets the outcome. Offline,
     * the cached user data is shown at once without any server check.
     */
    private void handleUserLogin() {
        Logger.logVerbose(tag, "doWhenUserLogin...");
        if(NetworkUtils.isNetworkAvailable(activity)) {
            AppUtils.login(new MyselfLoginStateListener(MyselfFragment.this));
        }else{
        	refreshLoggedInView();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logVerbose(tag, "onActivityResult..."+requestCode+"..."+resultCode);
		// The request code is ignored; only the result code matters. Result 29 reopens the login
		// screen. Any other result re-evaluates login state, so returning from LoginActivity with
		// a user set leads to a refresh of the logged-in view.
		if(resultCode == 29){
			openLogin();
		}else{
		    if(AppUtils.currentUser == null){
		        showNotLoggedIn();
		    }else{
		        handleUserLogin();
		    }
		}
		
	}

	/**
	 * Undoes any earlier badge on the view first. It then adds a new badge only for a non-empty
	 * value other than "0", so passing "0" just clears the badge.
	 */
	private static void setupBadge(Context context, View view, String content){
	    // remove the FrameLayout wrapper left around the view by an earlier badge
	    if(view.getParent().getClass() == FrameLayout.class){
	    	// This relies on the wrapper frame sitting inside a LinearLayout.
	    	LinearLayout linearParent = (LinearLayout) view.getParent().getParent();
	    	FrameLayout frame = (FrameLayout) view.getParent();
	    	// The view has to be detached from the frame first, because adding a view that still
	    	// has a parent throws IllegalStateException.
	    	frame.removeAllViews();
	    	// This drops the frame along with any other children, so the LinearLayout ends up
	    	// holding only this view.
	    	linearParent.removeAllViews();
	    	linearParent.addView(view);
	    	linearParent.invalidate();
	    }
	    
	    // Example: a count of 3 arrives as "3" and produces a badge reading 3. A count of 0
	    // arrives as "0" and leaves the view unbadged.
	    if(!TextUtils.isEmpty(content) && !content.equals("0")) {
	        BadgeView badge = new BadgeView(context, view);
	        badge.setBadgePosition(2);
	        badge.setBadgeCornerRadius(5);//角度
	        badge.setOffset(0, 0);
	        badge.setBadgeBackgroundColor(context.getResources().getColor(R.color.red));
	        badge.toggle();
	        badge.setText(content);
	    }
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Acts only when the fragment becomes visible again: the extra-functions grid is reloaded
		// and login state is checked once more.
		if(!hidden) {
			loadExtraFunctions();
			if (AppUtils.currentUser != null) {
				handleUserLogin();
			} else {
				showNotLoggedIn();
			}
		}
	}

	/**
	 * Does nothing when no user is set. Phone and address get their labels only when present, and
	 * the nickname falls back to the email when it is empty. Cached badge counts are drawn first,
	 * and a fresh server count is requested only when online.
	 */
	final void refreshLoggedInView(){
		if(AppUtils.currentUser != null) {
			logoutButton.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.VISIBLE);
			notLoginLayout.setVisibility(View.GONE);
			String nick=AppUtils.currentUser.userNickName;
			String email=AppUtils.currentUser.userEmail;
			if(!TextUtils.isEmpty(AppUtils.currentUser.phoneNumber)){
				phoneText.setText("手机号："+AppUtils.currentUser.phoneNumber);
			}else{
				phoneText.setText("");
			}

			if(!TextUtils.isEmpty(AppUtils.currentUser.defaultAddress)){
				addressText.setText("收货地址："+AppUtils.currentUser.defaultAddress);
			}else{
				addressText.setText("");
			}
			nickText.setText(TextUtils.isEmpty(nick)?email:nick);
			refreshProductCounts();
			if (NetworkUtils.isNetworkAvailable(activity)) {
				loadUserCount();
			}
		}
	}

	/**
	 * Hides the logged-in controls and passes "0" to each badge, which removes any badges left
	 * from the previous user.
	 */
	final void showNotLoggedIn() {
		Logger.logVerbose(tag, "doWhenUserNotLogin...");
		loginLayout.setVisibility(View.GONE);
		notLoginLayout.setVisibility(View.VISIBLE);
		logoutButton.setVisibility(View.GONE);
		setupBadge(activity, productNum1, "0");
		setupBadge(activity, productNum2, "0");
		setupBadge(activity, productNum3, "0");
		setupBadge(activity, productNum4, "0");
	}

	/**
	 * Needs a non-null current user, and both callers check for one first. Each call uses a new
	 * HttpRequest, and UserInfoCallback handles the reply.
	 */
	private void loadUserCount(){
		String url = UrlBuilder.buildUrl("Ecom_getUserCountInfo", "uid", AppUtils.currentUser.userId);
		new HttpRequest().execute(url, new UserInfoCallback(MyselfFragment.this));
	}


	/**
	 * Request code 1 is shared with logout; onActivityResult tells them apart by result code only.
	 */
	final void openLogin(){
		Intent intent = new Intent(activity, LoginActivity.class);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Reads the current user's counts from the local database and badges the four order views in
	 * the order waitPay, waitSend, waitReceive, waitComment. It also copies the cached integral
	 * onto the in-memory user.
	 */
	final void refreshProductCounts() {
		if(AppUtils.currentUser!=null) {
			countInfo = userDao.getUserExtraInfo(AppUtils.currentUser.userId);
			setupBadge(activity, productNum1, String.valueOf(countInfo.waitPay));
			setupBadge(activity, productNum2, String.valueOf(countInfo.waitSend));
			setupBadge(activity, productNum3, String.valueOf(countInfo.waitReceive));
			setupBadge(activity, productNum4, String.valueOf(countInfo.waitComment));
			AppUtils.currentUser.integral = countInfo.currentIntegral;
		}
	}

	/**
	 * Created once per fragment and posted by logout to clear cached data.
	 */
	Runnable clearDatesRunnable = new ClearDateCacheRunnable(MyselfFragment.this);
	
	/**
	 * Reloads the extra-functions grid on every resume. For a logged-in user it also requests
	 * fresh counts from the server.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadExtraFunctions();
		if(AppUtils.currentUser != null) {
			loadUserCount();
		}
	}

	/**
	 * The item click listener is set again on every load, and each call replaces the previous one.
	 */
	private void loadExtraFunctions(){
		String url = UrlBuilder.buildUrl("GYF_getExtrafuc");
		requestHelper.execute(url, new MyselfListCallback(MyselfFragment.this));

		extraGrid.setOnItemClickListener(new MyselfItemClickListener(MyselfFragment.this));
	}

	/**
	 * Static helper that takes the fragment explicitly. It needs a logged-in user, because the
	 * email is read from currentUser before currentUser is cleared below.
	 */
	static void logout(MyselfFragment fragment) {
		if (AppUtils.currentUser != null) {
			fragment.userDao.clearUserExtraInfo();
		}
		// Posting to a Handler defers the cache clearing until after this method returns, instead
		// of running it inline.
		new Handler().post(fragment.clearDatesRunnable);
		AppUtils.showShortToast(fragment.context, "退出登录成功");
		Intent intent = new Intent(fragment.activity, LoginActivity.class);
		intent.putExtra("loginType", "fromMyselfFragmentLogout");
		// The email lets LoginActivity prefill its field. It must be read here, before currentUser
		// is set to null on the next lines.
		intent.putExtra("userEmail", AppUtils.currentUser.userEmail);
		fragment.startActivityForResult(intent, 1);
		AppUtils.currentUser = null;
		// ScrollBackRunnable runs 2000 ms later, after the login screen has been started.
		new Handler().postDelayed(new ScrollBackRunnable(fragment), 2000L);
	}

}
