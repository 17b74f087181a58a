/*
 * Runs the splash screen. The root view fades in over three seconds, and when the fade ends
 * SplashAnimationListener opens WelcomeActivity and finishes this one. Meanwhile onCreate sets up
 * shared state: the storage folders for the image cache, the region database (copied from assets
 * on first start or after a version change), the splash image, a saved login, and a credit-rate
 * fetch on a background task. It also starts GetDataService, saves the device id under ime once,
 * and requests a device_id token that DeviceIdListener stores.
 */
package com.brivovo.business.activity.start;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.brivovo.business.bean.User;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BasePortaritActivity;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.region.FileUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.region.RegionDatabase;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;

import java.io.File;

public class AppStartActivity extends BasePortaritActivity
{
  public static final String TAG = AppStartActivity.class.getSimpleName();
  /**
   * Assigned in onCreate and read statically by CreditsFetchTask and the network checks, so it
   * must be set before that task runs.
   */
  public static AppStartActivity instance;
  private AppDatabaseHelper startImageCache;
  private ImageView splashImage;
  private View rootView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.appstart);
    instance = this;
    ApplicationManager.getInstance().addActivity(instance);
    ApplicationManager.baiduMapKey = getString(R.string.baiduMapKey);
    // The layout is inflated again so the view whose animation starts is the one shown; it
    // replaces the content set above.
    this.rootView = View.inflate(this, R.layout.appstart, null);
    this.splashImage = ((ImageView)this.rootView.findViewById(R.id.start_layout_img));
    setContentView(this.rootView);
    // Fades from 30% to full opacity over 3000 ms; the end of this fade is what moves on to
    // WelcomeActivity.
    AlphaAnimation fadeIn = new AlphaAnimation(0.3F, 1.0F);
    fadeIn.setDuration(3000L);
    this.rootView.startAnimation(fadeIn);
    fadeIn.setAnimationListener(new SplashAnimationListener(this));
    AppUtils.initScreenMetrics(this);
    // Paths are set only with external storage mounted, e.g. storage /sdcard gives
    // /sdcard/<package> and /sdcard/<package>/imageCache; otherwise only an error is logged.
    if (FileUtils.isExternalStorageMounted())
    {
      AppConfig.sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
      AppConfig.packageName = getPackageName();
      AppConfig.appFolderPath = AppConfig.sdcardPath + File.separator + AppConfig.packageName;
      File appFolder = new File(AppConfig.appFolderPath);
      if (!appFolder.exists())
      {
        appFolder.mkdirs();
        Logger.printString("首次启动，创建项目文件夹:" + AppConfig.appFolderPath);
      }
      ImageLoader.cacheDir = AppConfig.appFolderPath + File.separator + "imageCache";
      File cacheFolder = new File(ImageLoader.cacheDir);
      if (!cacheFolder.exists())
        cacheFolder.mkdirs();
    }
    else
    {
      Logger.logError(TAG, "SD卡不可用");
    }
    AppUtils.initConfig(this);
    try
    {
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      String savedVersion = PreferenceUtils.getString(this, "versionName");
      this.startImageCache = new AppDatabaseHelper(this);
      RegionDatabase regionDatabase = new RegionDatabase(this);
      // False means first start: the database is copied and the current version saved, so later
      // starts compare against it.
      if (!PreferenceUtils.getBoolean(this, "db_has_created"))
      {
        Logger.printString("首次启动，创建数据库...");
        regionDatabase.copyFromAssets();
        PreferenceUtils.save(this, "db_has_created", Boolean.valueOf(true));
        PreferenceUtils.save(this, "versionName", versionName);
      }
      else if (!versionName.equals(savedVersion))
      {
        Logger.printString("新版应用程序，首先删除原数据库，然后重新创建数据库");
        // 1 means deleted, 2 means deletion failed, any other value means none existed; a fresh
        // copy follows in every case.
        int i = RegionDatabase.deleteDatabase();
        if (i == 1)
          Logger.printString("删除原城市数据库成功");
        else if (i == 2)
          Logger.printString("删除原城市数据库失败");
        else
          Logger.printString("原城市数据库不存在");
        regionDatabase.copyFromAssets();
        PreferenceUtils.save(this, "versionName", versionName);
      }
      else
      {
        Logger.printString("程序已经启动过，版本号没有发生比变化，不需要重复创建数据库...");
      }
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    // With cached welcome pages, the first page's picture is shown as the splash; its URL is also
    // set as the view's tag.
    if (this.startImageCache.hasWelcomePages())
    {
      Logger.logVerbose(TAG, "有启动图。。。");
      String picUrl = this.startImageCache.getFirstWelcomePicUrl();
      ImageLoader imageLoader = new ImageLoader();
      this.splashImage.setTag(picUrl);
      imageLoader.loadImage(picUrl, this.splashImage);
    }
    else
    {
      this.splashImage.setImageResource(R.drawable.begin);
      Logger.logVerbose(TAG, "无启动图。。。");
    }
    SharedPreferences userPrefs = getSharedPreferences("user_info_sp", Context.MODE_PRIVATE);
    // A saved login restores a User for userid (default -1) and, when online, logs in again.
    if (userPrefs.getBoolean("hasLogin", false))
    {
      Logger.logVerbose(TAG, "用户登录状态...true");
      String userId = userPrefs.getString("userid", "-1");
      AppUtils.currentUser = new User();
      this.startImageCache.loadUserInfo(userId);
      if (NetworkUtils.isNetworkAvailable(instance))
      {
        AppUtils.login(null);
      }
    }
    else
    {
      Logger.logVerbose(TAG, "用户登录状态...false");
    }
    new CreditsFetchTask(this).execute(new Void[0]);
    startService(new Intent(this, GetDataService.class));
    try
    {
      // The device id is read only when no ime is saved; any failure, such as a null id, is
      // printed and skipped.
      if (PreferenceUtils.getString(this, "ime") == null)
      {
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService("phone");
        PreferenceUtils.save(this, "ime", telephonyManager.getDeviceId().toString());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // A token request goes out only when online and no device_id is stored; DeviceIdListener
    // handles the reply.
    if ((NetworkUtils.isNetworkAvailable(instance)) && (PreferenceUtils.getString(this, "device_id") == null))
    {
      String tokenUrl = UrlBuilder.buildUrl("token", "token", PreferenceUtils.getString(this, "ime"), "sys_type", "1");
      new HttpRequest().execute(tokenUrl, new DeviceIdListener(this));
    }
    // This reads the stored value now, so it only sees a device_id saved before this point.
    if (PreferenceUtils.getString(instance, "device_id") != null)
      AppUtils.startPushAlarm(instance);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back is not passed to the default handling, so the splash cannot be left before
    // it hands over.
    if (keyCode == KeyEvent.KEYCODE_BACK)
      return false;
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }
}
