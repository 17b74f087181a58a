/*
 * Shows the welcome guide after the splash and leads into MainTabFragment. onCreate starts an
 * UpdateCheckTask when online, then fills the ViewPager either from cached ad pages (through
 * AdPagesHandler, which can fall back to initPages) or from four bundled pages. When online it
 * also asks GetDataService for request 34. A non-empty result is written to the cache on a worker
 * thread through run, so new pages appear only when the cache is read again. The main screen opens
 * from the enter button or from a leftward swipe on the last page.
 */
package com.brivovo.business.activity.start;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.bean.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BasePortaritActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.region.BitmapUtil;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.gongyifang.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The activity is itself the pager's touch and page listener, the GetDataService callback, and the
 * Runnable for the save thread.
 */
public class WelcomeActivity extends BasePortaritActivity
  implements View.OnTouchListener, ViewPager.OnPageChangeListener, ServiceCallback, Runnable
{
  final String TAG = WelcomeActivity.class.getSimpleName();
  /**
   * Points to this activity once onCreate has run; the listeners and helpers here use it as their
   * context.
   */
  WelcomeActivity self;
  AppConfig appConfig;
  ViewPager viewPager;
  AppDatabaseHelper startImageCache;
  /**
   * When true, showUpgradeDialog makes the dialog non-cancellable and labels its second button as
   * exit.
   */
  boolean forceUpgrade = false;
  /**
   * adList, currentPageView and currentBitmap are written by AdPagesHandler while it builds cached
   * pages.
   */
  ArrayList adList;
  View currentPageView;
  Bitmap currentBitmap;
  /**
   * Chooses the job run performs: 1 saves pendingAdList, any other value does nothing.
   */
  private int taskState = 0;
  private ArrayList pendingAdList;
  private UpdateCheckTask versionCheckTask;
  /**
   * Updated by onPageSelected and compared in onTouch to detect the last page.
   */
  private int currentPage = 0;
  ArrayList pageViews;
  /**
   * X position of the latest ACTION_DOWN, the start point for the swipe distance.
   */
  private int touchStartX = 0;
  /**
   * Cleared on the first swipe that opens the main screen, so later move events cannot open it
   * again.
   */
  private boolean canEnterMain = false;
  private ImageButton enterButton;
  /**
   * Analytics resume is reported only when both pageName and pageTitle are set; this class leaves
   * them null.
   */
  String pageName = null;
  String pageTitle = null;
  private View page1;
  private View page2;
  private View page3;
  private View page4;
  private ImageView page1Image;
  private ImageView page2Image;
  private ImageView page3Image;
  private ImageView page4Image;
  private Bitmap bitmap1;
  private Bitmap bitmap2;
  private Bitmap bitmap3;
  private Bitmap bitmap4;
  private View.OnClickListener enterClickListener = new EnterMainClickListener(this);
  /**
   * Built at field initialization, so it is ready before onCreate sends its message.
   */
  Handler handler = new AdPagesHandler(this);

  /**
   * Replaces pageViews with the four bundled pages and sets them as the pager's adapter. It reads
   * bitmaps through self, so it must run after onCreate has set self.
   */
  void initPages()
  {
    this.pageViews = new ArrayList();
    this.page1 = LayoutInflater.from(this).inflate(R.layout.welcome_page1, null);
    this.page1Image = ((ImageView)this.page1.findViewById(R.id.welcome_img1));
    this.bitmap1 = BitmapUtil.readBitmap(this.self, R.drawable.welcome_photo1);
    this.page1Image.setImageBitmap(this.bitmap1);
    this.page2 = LayoutInflater.from(this).inflate(R.layout.welcome_page2, null);
    this.page2Image = ((ImageView)this.page2.findViewById(R.id.welcome_img2));
    this.bitmap2 = BitmapUtil.readBitmap(this.self, R.drawable.welcome_photo2);
    this.page2Image.setImageBitmap(this.bitmap2);
    this.page3 = LayoutInflater.from(this).inflate(R.layout.welcome_page3, null);
    this.page3Image = ((ImageView)this.page3.findViewById(R.id.welcome_img3));
    this.bitmap3 = BitmapUtil.readBitmap(this.self, R.drawable.welcome_photo3);
    this.page3Image.setImageBitmap(this.bitmap3);
    this.page4 = LayoutInflater.from(this).inflate(R.layout.welcome_page4, null);
    this.page4Image = ((ImageView)this.page4.findViewById(R.id.welcome_img4));
    this.bitmap4 = BitmapUtil.readBitmap(this.self, R.drawable.welcome_photo4);
    this.page4Image.setImageBitmap(this.bitmap4);
    this.pageViews.add(this.page1);
    this.pageViews.add(this.page2);
    this.pageViews.add(this.page3);
    this.pageViews.add(this.page4);
    this.viewPager.setAdapter(new GuidePagerAdapter(this, this.pageViews));
  }

  /**
   * Returns the trimmed version name, or null if the package lookup fails; null makes onCreate
   * skip the update check.
   */
  private String getVersionName()
  {
    String versionName;
    try
    {
      versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.trim();
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
      versionName = null;
    }
    return versionName;
  }

  /**
   * Copies the share login keys and redirect URLs from the config into preferences under fixed
   * keys.
   */
  void saveShareKeys(AppConfig info)
  {
    PreferenceUtils.save(this.self, "sina_app_key", info.sinaWeiboKey);
    PreferenceUtils.save(this.self, "sina_app_secret", info.sinaWeiboSecret);
    PreferenceUtils.save(this.self, "sina_redirect_url", info.sinaWeiboUrl);
    PreferenceUtils.save(this.self, "qq_app_key", info.tencentWeiboKey);
    PreferenceUtils.save(this.self, "qq_app_secret", info.tencentWeiboSecret);
    PreferenceUtils.save(this.self, "qq_redirect_url", info.tencentWeiboUrl);
    PreferenceUtils.save(this.self, "weichat_key", info.weChatKey);
  }

  /**
   * Each flag is stored as true only when its config value is exactly 1; e.g. canWapPay 2 is saved
   * as false.
   */
  void savePayOptions(AppConfig info)
  {
    PreferenceUtils.save(this.self, "can_wappay", Boolean.valueOf(info.canWapPay == 1));
    PreferenceUtils.save(this.self, "can_embed", Boolean.valueOf(info.canEmbed == 1));
    PreferenceUtils.save(this.self, "can_comepay", Boolean.valueOf(info.canComePay == 1));
    PreferenceUtils.save(this.self, "can_return", Boolean.valueOf(info.canReturn == 1));
    PreferenceUtils.save(this.self, "can_pay_on_delivery", Boolean.valueOf(info.canPayOnDelivery == 1));
    PreferenceUtils.save(this.self, "support_shop_delivery", Boolean.valueOf(info.supportShopDelivery == 1));
  }

  /**
   * Shows the upgrade prompt unless the activity is gone or finishing. appConfig must be set
   * first, since its updateContent fills the message.
   */
  void showUpgradeDialog()
  {
    if ((this.self != null) && (!this.self.isFinishing()))
    {
      View dialogView = LayoutInflater.from(this).inflate(R.layout.common_dialog, null);
      TextView messageView = (TextView)dialogView.findViewById(R.id.dialog_message);
      TextView titleView = (TextView)dialogView.findViewById(R.id.dialog_title);
      Button cancelButton = (Button)dialogView.findViewById(R.id.dialog_cancel);
      Button sureButton = (Button)dialogView.findViewById(R.id.dialog_sure);
      Dialog dialog = new Dialog(this, R.style.blank_dialog);
      titleView.setText("提示");
      messageView.setText(this.appConfig.updateContent);
      sureButton.setText("立即升级");
      if (this.forceUpgrade)
      {
        // a forced upgrade can only be accepted or the app left
        cancelButton.setText("退出");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
      }
      else
      {
        cancelButton.setText("暂不升级");
      }
      dialog.setContentView(dialogView);
      dialog.show();
      sureButton.setOnClickListener(new UpgradeLinkClickListener(this, dialog));
      cancelButton.setOnClickListener(new DialogExitListener(this, dialog));
    }
    else
    {
      Logger.logError(this.TAG, "WelcomeActivity已经finish,更新对话框不再显示");
    }
  }

  @Override
  public final void onServiceResult(Object... results)
  {
    // results[0] is the request code as an Integer and results[1] is its payload.
    int eventType = ((Integer)results[0]).intValue();
    Object payload = results[1];
    switch (eventType)
    {
    // 34 matches the request queued in onCreate; other codes are ignored.
    case 34:
      if (this.self != null)
        AppUtils.dismissLoading();
      try
      {
        // A payload that is not an ArrayList throws ClassCastException, which the catch below
        // absorbs.
        ArrayList adPages = (ArrayList)payload;
        if ((adPages != null) && (adPages.size() > 0))
        {
          // The list is handed to run through pendingAdList and taskState, so the database write
          // happens off the main thread.
          this.pendingAdList = adPages;
          this.taskState = 1;
          new Thread(this).start();
        }
      }
      catch (Exception e)
      {
        // a malformed result leaves the cached pages untouched
      }
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.welcome);
    // self must be set before the calls below, because they and the listeners use it as their
    // context.
    this.self = this;
    String versionName = getVersionName();
    if ((versionName != null) && (NetworkUtils.isNetworkAvailable(this.self)))
    {
      this.versionCheckTask = new UpdateCheckTask(this);
      this.versionCheckTask.execute(new String[] { versionName });
    }
    this.canEnterMain = true;
    this.startImageCache = new AppDatabaseHelper(this);
    this.viewPager = ((ViewPager)findViewById(R.id.welcome_vp));
    this.enterButton = ((ImageButton)findViewById(R.id.welcome_imgbtn));
    this.viewPager.setOnTouchListener(this);
    this.viewPager.setOnPageChangeListener(this);
    this.enterButton.setOnClickListener(this.enterClickListener);
    // Sending a message defers page building to the handler, after onCreate has returned.
    if (this.startImageCache.hasWelcomePages())
      this.handler.sendMessage(this.handler.obtainMessage());
    else
      initPages();
    if (NetworkUtils.isNetworkAvailable(this.self))
    {
      // Registering before queuing request 34 lets its result come back through onServiceResult.
      GetDataService.registerActivity(this.self);
      GetDataService.enqueueTask(new ServiceRequest(34));
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back is not passed on, so the guide cannot be left with the Back key.
    if (keyCode == KeyEvent.KEYCODE_BACK)
      return false;
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    this.currentPage = position;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Pause is always reported to analytics, while resume depends on the page names being set.
    MobclickAgent.onPause(this.self);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if ((this.pageName != null) && (this.pageTitle != null))
      MobclickAgent.onResume(this.self, this.pageName, this.pageTitle);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    // Example: a down at x=500 and a move at x=390
    // differ by 110, which is over 100 px and counts as a swipe.
    case MotionEvent.ACTION_DOWN:
      this.touchStartX = (int)event.getX();
      break;
    case MotionEvent.ACTION_MOVE:
      Logger.printString("adListImg.size() - 1=====>" + (this.pageViews.size() - 2));
      // swiping left past the last page opens the main screen
      if ((this.touchStartX - event.getX() > 100.0F) && (this.currentPage == this.pageViews.size() - 1) && (this.canEnterMain))
      {
        // Cleared before the activity starts, so further move events before finish cannot start a
        // second one.
        this.canEnterMain = false;
        startActivity(new Intent(this, MainTabFragment.class));
        finish();
      }
      break;
    default:
      break;
    }
    // Returning false lets the ViewPager still handle the touch and scroll.
    return false;
  }

  @Override
  public void run()
  {
    // Runs on the thread started in onServiceResult; an error while saving is only logged.
    switch (this.taskState)
    {
    case 1:
      try
      {
        this.startImageCache.saveWelcomePages(this.pendingAdList);
      }
      catch (Exception e)
      {
        Logger.printObject(e);
      }
      break;
    default:
      break;
    }
  }
}
