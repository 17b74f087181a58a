/*
 * Robolectric tests for the app's start-up path, each run against the ShopServer that setUp
 * starts. They drive AppStartActivity, WelcomeActivity and MainTabFragment through TestSupport.
 * They advance the main looper by fixed amounts of virtual time so posted work runs. Started
 * activities, dialogs, alarms and notifications are read back through Robolectric shadows. Static
 * state such as AppConfig.baseUrl and stored preferences carries between steps, so a second launch
 * in one test finds what the first one stored.
 */
package com.brivovo.business.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.brivovo.business.ShopTestRunner;
import com.brivovo.business.TestSupport;
import com.brivovo.business.activity.MainTabFragment;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.PushMessageCache;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.region.RegionDatabase;
import com.brivovo.business.service.PushService;
import com.brivovo.gongyifang.R;
import com.brivovo.stub.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Launch, welcome, main tabs and the background services. */
@RunWith(ShopTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		// Runs before every test, so the URLs asserted below can point at this local server on
		// port 8765.
		TestSupport.startServer();
	}

	@Test
	public void launchSetsUpAndHandsOverToWelcome() {
		// Clearing it makes the launch derive the base URL again, and the next assertion checks
		// the value it sets.
		AppConfig.baseUrl = null; // as in a new process
		AppStartActivity start = TestSupport.launch();
		assertEquals("http://127.0.0.1:8765/shop/", AppConfig.baseUrl);
		// Cities for "2" must already be present, so the launch has filled the region database.
		assertFalse(new RegionDatabase(start).getCities("2").isEmpty());
		// The device id arrives asynchronously, and waiting for it first means the hand-over below
		// is only checked after it is stored.
		TestSupport.waitFor(() -> PreferenceUtils.getString(start, "device_id") != null);
		// Four seconds of virtual main-looper time covers the start screen's delayed switch to
		// WelcomeActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void welcomeOffersUpgradeOnlyWhenServerVersionIsNewer() {
		// The first open sees the server's default version, so no upgrade dialog may appear.
		TestSupport.open(WelcomeActivity.class, null);
		TestSupport.settle();
		assertNull(ShadowDialog.getLatestDialog());

		// Raising the server's version to 2.0 makes the second open find a newer release and show
		// the dialog.
		ShopServer.setLatestVersion("2.0");
		WelcomeActivity welcome = TestSupport.open(WelcomeActivity.class, null);
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The welcome screen's start also stores this preference.
		assertNotNull(PreferenceUtils.getString(welcome, "sina_app_key"));
		// The welcome button still leads on to the main tabs while the upgrade dialog is showing.
		welcome.findViewById(R.id.welcome_imgbtn).performClick();
		assertEquals(MainTabFragment.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainTabsShowTheirFragmentsAndFollowTheCartBroadcast() throws Exception {
		// One main screen: later starts reach it through onNewIntent.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
				.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainTabFragment.class), 0).launchMode);
		MainTabFragment main = TestSupport.open(MainTabFragment.class, null);
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		// Tab index i must show the fragment tagged tags[i]; settle lets the switch complete
		// before visibility is checked.
		assertEquals(4, tabs.getTabWidget().getTabCount());
		String[] tags = { "index", "search", "shopcart", "user" };
		for (int i = 0; i < 4; i++) {
			tabs.setCurrentTab(i);
			TestSupport.settle();
			assertTrue(main.getSupportFragmentManager().findFragmentByTag(tags[i]).isVisible());
		}
		// Starting from tab 0 makes the switch observable: the fromProductDetail broadcast must
		// move the host to index 2, the shopcart tab.
		tabs.setCurrentTab(0);
		main.sendBroadcast(new Intent("fromProductDetail"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, tabs.getCurrentTab());

		// Back is a two-press exit: the first press leaves the screen open and the second finishes
		// it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void queuedRequestReachesScreenAndPushPollNotifies() {
		AppStartActivity start = TestSupport.launch();
		// Runs the services the launch started, so their work can finish before the checks below.
		TestSupport.runStartedServices();
		TestSupport.waitFor(() -> PreferenceUtils.getString(start, "device_id") != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Opens the activity the start screen handed over to.
		Activity welcome = TestSupport.follow(start);
		// The welcome pages count as fetched once they are in the local database.
		TestSupport.waitFor(() -> new AppDatabaseHelper(welcome).hasWelcomePages());

		// The next launch finds the stored device id and sets the push alarm.
		TestSupport.launch();
		Context context = RuntimeEnvironment.getApplication();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent carries the push intent, and creating PushService with it
		// plays the part of the alarm firing.
		Intent push = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		Robolectric.buildService(PushService.class, push).create();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		TestSupport.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
		// Beyond at least one notification, exactly two messages must end up in the cache.
		assertEquals(2, PushMessageCache.messages.size());
	}
}
