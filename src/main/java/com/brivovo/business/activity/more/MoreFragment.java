/*
 * Builds the More page once the host activity exists. It sets the top bar, shows the app version
 * and starts an update check with it, fills a four-page banner pager with remote images, attaches
 * a listener to each menu row and requests the QR code. Views are looked up through the activity's
 * window, so activity must be assigned first. The update dialog, its buttons, countdown, timer and
 * countdownTask are package fields shared with the static helpers, the click listeners and
 * MoreHandler. Pausing dismisses a showing dialog, and destroying cancels the update task.
 */
package com.brivovo.business.activity.more;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.QrCodeInfo;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.BaseFragment;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MoreFragment extends BaseFragment {

	private final String TAG = MoreFragment.class.getSimpleName();
	/**
	 * Null until onActivityCreated; the static helpers and listeners read it, so they must not run
	 * earlier.
	 */
	BaseActivity activity;
	private TextView titleText;
	private Button leftButton;
	
	private ViewPager viewPager;
	/**
	 * The four banner pages, added first to fourth before the pager adapter is created.
	 */
	List viewList;
	View firstPage;
	View secondPage;
	View thirdPage;
	View fourthPage;
	private ImageView firstPageImage;
	private ImageView secondPageImage;
	private ImageView thirdPageImage;
	private ImageView fourthPageImage;
	ImageView qrcImage;

	QrCodeInfo qrCodeInfo;
	ImageView versionImage;
	ImageLoader imageLoader;

	Dialog updateDialog;
	String versionName;
	Timer timer;

	TextView dialogMessage;
	Button sureButton;
	Button cancelButton;
	TextView versionText;
	/**
	 * Fully qualified because the imported AppConfig is a different class with the same simple
	 * name.
	 */
	com.brivovo.business.bean.AppConfig shopInfo;

	UpdateCheckTask versionTask;

	Boolean silentCheck = true;
	boolean updateAvailable = false;
	int countdown = 0;
	/**
	 * Created during field initialisation, so it binds to the looper of the thread that constructs
	 * the fragment.
	 */
	Handler handler = new MoreHandler(this);

	/**
	 * Kept so that restarting the countdown can cancel the task still scheduled from the last run.
	 */
	DismissCountdownTask countdownTask = null;

	// 显示“正在检查更新”对话框
	static void showUpdateCheckDialog(MoreFragment fragment) {
		// Both buttons start hidden, so the dialog opens as a plain notice; their listeners are
		// attached after show and need fragment.activity already set.
		View view = LayoutInflater.from(fragment.activity).inflate(R.layout.common_dialog, null);
		fragment.dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
		((TextView) view.findViewById(R.id.dialog_title)).setText("\u63d0\u793a");
		fragment.dialogMessage.setText("\u6b63\u5728\u68c0\u67e5\u66f4\u65b0\uff0c\u8bf7\u7a0d\u540e...");
		fragment.cancelButton = (Button) view.findViewById(R.id.dialog_cancel);
		fragment.cancelButton.setVisibility(View.GONE);
		fragment.cancelButton.setText("\u53d6\u6d88");
		fragment.sureButton = (Button) view.findViewById(R.id.dialog_sure);
		fragment.sureButton.setVisibility(View.GONE);
		fragment.sureButton.setText("\u786e\u5b9a");
		fragment.updateDialog = new Dialog(fragment.activity, R.style.blank_dialog);
		fragment.updateDialog.setContentView(view);
		fragment.updateDialog.show();
		fragment.sureButton.setOnClickListener(new UpdateDownloadClickListener(fragment));
		fragment.cancelButton.setOnClickListener(new UpdateCancelClickListener(fragment));
	}

	// 每秒计时一次，倒数结束后由 handler 关闭对话框
	static void startDismissCountdown(MoreFragment fragment) {
		// Worked through MoreHandler: on successive what 1 messages, 3 falls to 2, 1 and 0, and
		// the next message closes the dialog. That is about four seconds after start if each
		// one-second tick sends one message.
		fragment.countdown = 3;
		// A daemon timer, so its thread does not keep the process alive; the first tick runs at
		// once.
		fragment.timer = new Timer(true);
		if (fragment.countdownTask != null) {
			fragment.countdownTask.cancel();
		}
		fragment.countdownTask = new DismissCountdownTask(fragment);
		fragment.timer.schedule(fragment.countdownTask, 0L, 1000L);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.logVerbose(this.TAG, "MoreFragment onActivityCreated!");
		this.activity = (BaseActivity) getActivity();
		ApplicationManager.getInstance().addActivity(this.activity);
		this.imageLoader = new ImageLoader();
		titleText = (TextView) this.activity.findViewById(R.id.topbar_title_tv);
		this.leftButton = (Button)this.activity.findViewById(R.id.topbar_left_btn);
		this.leftButton.setVisibility(View.VISIBLE);
		this.leftButton.setOnClickListener(new FinishClickListener(this));
		this.titleText.setText(this.getString(R.string.more_fragment_title));
		
		this.versionText = (TextView)this.activity.findViewById(R.id.more_version_tv);
		versionImage = (ImageView) this.activity.findViewById(R.id.more_version_iv);
		this.qrcImage = (ImageView)this.activity.findViewById(R.id.more_qrc_iv);
		
		// Any failure here, such as an unknown package name, skips both the version label and the
		// update check but lets the rest of the page build.
		try {
			this.versionName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
			this.versionText.setText("V"+this.versionName);
			this.versionTask = new UpdateCheckTask(this);
			// The update task receives the current version name as its only argument.
			this.versionTask.execute(new String[] { this.versionName });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.viewPager = (ViewPager) this.activity.findViewById(R.id.viewpager1);
		// One millisecond timestamp shared by all four URLs, so each page creation asks for them
		// under a new query string.
		String random = "?ramdon=" + System.currentTimeMillis();
		this.viewList = new ArrayList<View>(); // 将要分页显示的View装入数组中
		this.firstPage = LayoutInflater.from(this.activity).inflate(R.layout.more_viewpager_item,null);
		this.firstPageImage = (ImageView)this.firstPage.findViewById(R.id.more_viewpager_item_image);
		// Each address is baseUrl, then a string resource, then the timestamp query.
		String bitmap_url = AppConfig.baseUrl + this.getString(R.string.web_more1)
				+ random;
		this.firstPageImage.setTag(bitmap_url);
		this.imageLoader.loadImage(bitmap_url, this.firstPageImage);
		
		this.secondPage = LayoutInflater.from(this.activity).inflate(R.layout.more_viewpager_item,null);
		this.secondPageImage = (ImageView)this.secondPage.findViewById(R.id.more_viewpager_item_image);
		String bitmap_url2 = AppConfig.baseUrl + this.getString(R.string.web_more2)
				+ random;
		this.secondPageImage.setTag(bitmap_url2);
		this.imageLoader.loadImage(bitmap_url2, this.secondPageImage);
		
		this.thirdPage = LayoutInflater.from(this.activity).inflate(R.layout.more_viewpager_item,null);
		this.thirdPageImage = (ImageView)this.thirdPage.findViewById(R.id.more_viewpager_item_image);
		String bitmap_url3 = AppConfig.baseUrl + this.getString(R.string.web_more3)
				+ random;
		this.thirdPageImage.setTag(bitmap_url3);
		this.imageLoader.loadImage(bitmap_url3, this.thirdPageImage);
		
		this.fourthPage = LayoutInflater.from(this.activity).inflate(R.layout.more_viewpager_item,null);
		this.fourthPageImage = (ImageView)this.fourthPage.findViewById(R.id.more_viewpager_item_image);
		String bitmap_url4 = AppConfig.baseUrl + this.getString(R.string.web_more4)
				+ random;
		this.fourthPageImage.setTag(bitmap_url4);
		this.imageLoader.loadImage(bitmap_url4, this.fourthPageImage);
		
		this.viewList.add(this.firstPage);
		this.viewList.add(this.secondPage);
		this.viewList.add(this.thirdPage);
		this.viewList.add(this.fourthPage);
		
		BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this);
		this.viewPager.setAdapter(pagerAdapter);
		BannerClickListener bannerListener = new BannerClickListener(this);
		this.firstPage.setOnClickListener(bannerListener);
		this.secondPage.setOnClickListener(bannerListener);
		this.thirdPage.setOnClickListener(bannerListener);
		this.fourthPage.setOnClickListener(bannerListener);
		
		this.activity.findViewById(R.id.more_fragment_abortus_ll).setOnClickListener(new AboutUsClickListener(this));
		this.activity.findViewById(R.id.more_fragment_share_ll).setOnClickListener(new ShareAppClickListener(this));
		this.activity.findViewById(R.id.more_fragment_update_ll).setOnClickListener(new CheckUpdateClickListener(this));
		this.activity.findViewById(R.id.more_fragment_helpbook_ll).setOnClickListener(new HelpClickListener(this));
		this.activity.findViewById(R.id.more_fragment_protect_ll).setOnClickListener(new PrivacyClickListener(this));
		this.activity.findViewById(R.id.more_fragment_copyright_ll).setOnClickListener(new CopyrightClickListener(this));
		this.activity.findViewById(R.id.more_fragment_service_ll).setOnClickListener(new ServiceClickListener(this));
		
		String requestUrl = UrlBuilder.buildUrl("qrc");
		HttpRequest request = new HttpRequest();
		request.execute(requestUrl, new QrCodeCallback(this));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logVerbose(this.TAG, "MoreFragment onCreate!");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		Logger.logVerbose(this.TAG, "MoreFragment onCreateView!");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.more_fragment, container, false);
	}

	@Override
	public void onDestroy() {
		if (this.versionTask != null) {
			// Passing true lets a running background step be interrupted.
			this.versionTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closing a showing dialog here keeps it from staying on screen once the fragment is
		// paused.
		if ((this.updateDialog != null) && (this.updateDialog.isShowing())) {
			this.updateDialog.dismiss();
		}
	}
}
