/*
 * Hosts the main screen: a TabHost with four tabs (index, search, shopcart, user). The tab
 * indicators are inflated from one layout and sized to the screen width. The four show* methods
 * each create their fragment on the first call and only show it after that. They do not commit
 * anything: they write into the shared transaction field, so the caller must begin that
 * transaction before calling them and commit it afterwards, as onNewIntent does. A broadcast
 * receiver registered in onCreate is kept in a static field and unregistered on the double-back
 * exit. That exit also saves the login state and logs out.
 */
package com.brivovo.business.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brivovo.business.activity.product.ProductFragment;
import com.brivovo.business.activity.search.SearchFragment;
import com.brivovo.business.activity.shopcart.ShopcartFragment;
import com.brivovo.business.activity.user.MyselfFragment;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.gongyifang.R;
import com.umeng.analytics.MobclickAgent;

public class MainTabFragment extends BaseActivity {


	TabHost tabHost;
    final String TAG = MainTabFragment.class.getSimpleName();
    FragmentManager fragmentManager = getSupportFragmentManager();
    ProductFragment productFragment;
    SearchFragment searchFragment;
    ShopcartFragment shopcartFragment;
    MyselfFragment myselfFragment;
    /**
     * Because this field is static, onKeyDown reaches the receiver through the class name; each
     * onCreate overwrites it with a new receiver.
     */
    public static BroadcastReceiver tabReceiver;

    /**
     * The pending transaction that the show* methods add to; in this class it is assigned only in
     * onNewIntent, by beginTransaction.
     */
    FragmentTransaction transaction;
	Activity activity;
	private TabWidget tabWidget;
	private RelativeLayout searchTab;
	private RelativeLayout indexTab;
	private RelativeLayout shopcartTab;
	private RelativeLayout userTab;
	/**
	 * Time in milliseconds of the previous back press; it starts at 0, so the first press always
	 * falls into the toast branch.
	 */
	private long lastBackTime;
	
	/**
	 * Each show* method adds its fragment under the same tag string as its tab spec ("search",
	 * "index", "user", "shopcart").
	 */
	public final void showSearch(){
    	if(null == searchFragment){
			searchFragment = new SearchFragment();
			transaction.add(R.id.realtabcontent, searchFragment, "search");
		}else{
			transaction.show(searchFragment);
		}	
    }
    public final void showProduct(){
    	if(null == productFragment){
			productFragment = new ProductFragment();
			transaction.add(R.id.realtabcontent, productFragment, "index");
		}else{
			transaction.show(productFragment);
		}	
    }
    public final void showMyself(){
    	if(null == myselfFragment){
			myselfFragment = new MyselfFragment();
			transaction.add(R.id.realtabcontent, myselfFragment, "user");
		}else{
			transaction.show(myselfFragment);
		}	
    }
 
    public final void showShopcart(){
    	if(null == shopcartFragment){
    		shopcartFragment = new ShopcartFragment();
			transaction.add(R.id.realtabcontent, shopcartFragment, "shopcart");
		}else{
			transaction.show(shopcartFragment);
		}	
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs the restored bundle, then removes the support library's saved fragment entry from
		// it.
		if(savedInstanceState!=null){
			System.out.println(savedInstanceState.toString());
			savedInstanceState.remove("android:support:fragments");
		}
		setContentView(R.layout.maintab_fragment);
		activity = this;
		ApplicationManager.getInstance().addActivity(activity);
	
		
		// Listens for the three product-related actions; the only unregister call shown is on the
		// double-back exit path.
		tabReceiver = new MainTabBroadcastReceiver(MainTabFragment.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("fromProductDetail");
        filter.addAction("fromProductProperty1");
        filter.addAction("fromProductProperty2");
        registerReceiver(tabReceiver, filter);
        
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// Takes the TabWidget by position in the layout (second child of the TabHost's first
		// LinearLayout); it is used only as the parent for inflating the indicators.
		TabWidget indicatorParent = (TabWidget) ((LinearLayout) tabHost.getChildAt(0)).getChildAt(1);
		int screenWidth = AppUtils.getScreenWidth(MainTabFragment.this);
		
		// 按 640 宽的设计稿等比计算标签栏高度
		int tabbarHeight = (int) (98.0F / (640.0F / screenWidth));
		tabWidget.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				tabbarHeight));
		LayoutInflater inflater = LayoutInflater.from(MainTabFragment.this);
		// Indicators are inflated with attachToRoot false; child 0 is the icon and child 1 is the
		// label, and the four blocks below rely on that order.
		indexTab = (RelativeLayout) inflater.inflate(R.layout.tab_indicator, indicatorParent, false);
		TextView indexLabel = (TextView) indexTab.getChildAt(1);
		ImageView indexIcon = (ImageView) indexTab.getChildAt(0);
		indexIcon.setImageResource(R.drawable.xml_page3);
		indexLabel.setText(activity.getString(R.string.main_tabbar_index));
		indexTab.setGravity(Gravity.BOTTOM);

		searchTab = (RelativeLayout) inflater.inflate(R.layout.tab_indicator, indicatorParent, false);
		TextView searchLabel = (TextView) searchTab.getChildAt(1);
		ImageView searchIcon = (ImageView) searchTab.getChildAt(0);
		searchIcon.setImageResource(R.drawable.xml_page4);
		searchLabel.setText(activity.getString(R.string.main_tabbar_search));
		searchTab.setGravity(Gravity.BOTTOM);

		shopcartTab = (RelativeLayout) inflater.inflate(R.layout.tab_indicator, indicatorParent, false);
		TextView shopcartLabel = (TextView) shopcartTab.getChildAt(1);
		ImageView shopcartIcon = (ImageView) shopcartTab.getChildAt(0);
		shopcartIcon.setImageResource(R.drawable.xml_page5);
		shopcartLabel.setText(activity.getString(R.string.main_tabbar_shopcart));
		shopcartTab.setGravity(Gravity.BOTTOM);

		userTab = (RelativeLayout) inflater.inflate(R.layout.tab_indicator, indicatorParent, false);
		TextView userLabel = (TextView) userTab.getChildAt(1);
		ImageView userIcon = (ImageView) userTab.getChildAt(0);
		userIcon.setImageResource(R.drawable.xml_page2);
		userLabel.setText(activity.getString(R.string.main_tabbar_user));
		userTab.setGravity(Gravity.BOTTOM);

		// setup() must run before addTab when the TabHost is found by id. The listener is set
		// before the first addTab, and that addTab selects tab 0, so the listener already sees
		// "index"; the later setCurrentTab(0) then changes nothing.
		tabHost.setup();
		MainTabChangeListener tabChangeListener = new MainTabChangeListener(MainTabFragment.this);
		tabHost.setOnTabChangedListener(tabChangeListener);
		TabHost.TabSpec index = tabHost.newTabSpec("index");
		index.setIndicator(indexTab);
		// Each tab spec gets its own TabViewFactory built on the base context.
		index.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(index);
		
		
		TabHost.TabSpec search = tabHost.newTabSpec("search");
		search.setIndicator(searchTab);
		search.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(search);
		
		TabHost.TabSpec shopcart = tabHost.newTabSpec("shopcart");
		shopcart.setIndicator(shopcartTab);
		shopcart.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(shopcart);

		TabHost.TabSpec user = tabHost.newTabSpec("user");
		user.setIndicator(userTab);
		user.setContent(new TabViewFactory(getBaseContext()));
		tabHost.addTab(user);

		tabHost.setCurrentTab(0);
		
	}
	
	@Override
    protected void onDestroy() {
       Logger.logVerbose(TAG, TAG + " onDestory");
        super.onDestroy();
    }
	
	/**
	 * Once set, this flag makes every further back press return at once while the exit is in
	 * progress.
	 */
	private boolean exiting = false;
	//返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
			  if (keyCode == KeyEvent.KEYCODE_BACK) {
		        	// On the shopcart tab (index 2), back first goes to exitEditMode; if that
		        	// returns true, the press is used up and the exit logic is skipped.
		        	if(tabHost.getCurrentTab()==2 && shopcartFragment.exitEditMode()){
		        		handled = true;
		        	}else{
			        	if (exiting)
			                return true;
			            long currentTime = System.currentTimeMillis();
			            // Two presses less than 2000 ms apart exit. A press at 10000 followed by
			            // one at 11500 gives 1500 ms and exits; a second press at 12500 gives 2500
			            // ms, so it resets the timer and shows the toast again.
			            if (currentTime - lastBackTime < 2000) {
			                exiting = true;
			                
			                unregisterReceiver(MainTabFragment.tabReceiver);
			                
			                // Saves "hasLogin", and "userid" when logged in, to "user_info_sp".
			                // These reads of AppUtils.currentUser happen before AppUtils.logout
			                // runs.
			                SharedPreferences spf = getSharedPreferences("user_info_sp", Context.MODE_APPEND);
			                SharedPreferences.Editor editor = spf.edit();
			                if(AppUtils.currentUser!=null){
			                	 Logger.logVerbose(TAG, "用户是登录状态，存储用户信息...");
			                	 editor.putBoolean("hasLogin", true);
					    		 editor.putString("userid", AppUtils.currentUser.userId);
					    		 
				    		     //save user info
					    		 AppDatabaseHelper databaseHelper = new AppDatabaseHelper(MainTabFragment.this);
					    		 databaseHelper.saveUserInfo();
			                }else{
			                	 Logger.logVerbose(TAG, "用户是注销状态...");
			                	 editor.putBoolean("hasLogin", false);
			                }
			               // commit writes synchronously, so the preferences are stored before
			               // logout and finish.
			               editor.commit();
			                AppUtils.logout(activity);
							MobclickAgent.onKillProcess(activity);
			                finish();
			                
			            } else {
			                lastBackTime = currentTime;
			                AppUtils.showShortToast(activity, "再按一次返回键关闭程序");
			            }
		        	}
		            // Every back press on this branch counts as handled: edit-mode exit, toast, or
		            // app exit.
		            handled = true;
		            
		        } else {
		        	handled = super.onKeyDown(keyCode, event);
		        }
		return handled;
	}
	
	  @Override
	  protected void onNewIntent (Intent intent){
		  Logger.logVerbose(TAG, "on new intent");
      // tab_index 0 together with fresh=true rebuilds the product tab. The old fragment is removed
      // and the field set to null, so showProduct adds a new fragment inside the same transaction.
      if(intent.getIntExtra("tab_index", -1)==0){
    	  boolean fresh = intent.getBooleanExtra("fresh", false);
    	  if(fresh){
    		  transaction = fragmentManager.beginTransaction();
    		  transaction.remove(productFragment);
    		  productFragment = null;
    		  showProduct();
    		  // commitAllowingStateLoss lets the commit go through even if this intent arrives
    		  // after the activity's state has been saved.
    		  transaction.commitAllowingStateLoss();
    		  tabHost.setCurrentTab(0);
    	  }
    	  super.onNewIntent(intent);	  
      }else{
    	  super.onNewIntent(intent);	
      }

	  }

    @Override
    protected void onPause() {
    	super.onPause();
    	// Umeng's session pause and resume calls are paired with the activity lifecycle.
    	MobclickAgent.onPause(activity);
    }
	
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);
        System.out.println("mainTabFragment_onResume");
        
    }
}
