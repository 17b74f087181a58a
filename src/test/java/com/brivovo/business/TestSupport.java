/*
 * Provides the steps the app's Robolectric tests share. startServer puts the stub shop server and
 * the app's static state back to a fresh start before each test, and open, follow and launch build
 * activities through their full create-start-resume path. Requests answer on other threads and
 * post back to the main looper, which runs posted work only when idled, so waitFor and settle
 * alternate idling with real-time sleeps. The one state kept between calls is the data service
 * controller, held so the next startServer can destroy it; tap and unthrottle clear the click
 * guard's static time by reflection.
 */
package com.brivovo.business;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivovo.business.activity.start.AppStartActivity;
import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.service.GetDataService;
import com.brivovo.stub.server.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

/** Shared steps of the app's tests: the stub server, waiting for background work, navigation. */
public final class TestSupport {

	/**
	 * Controller of the service started by startDataService; null when none runs, and kept only so
	 * the next startServer can destroy it.
	 */
	private static ServiceController<GetDataService> dataService;

	/**
	 * Starts the stub shop server once per JVM, puts its data back to the seed and the app back to
	 * a fresh start: config read, nobody logged in, no loading dialog, no queued requests and no
	 * data service left running by the test before.
	 */
	public static void startServer() {
		ShopServer.start();
		ShopServer.reset();
		// Clears the static last-click time so this test's first click is not taken as a double
		// tap of the previous test's last click.
		unthrottle();
		// The previous test's service is destroyed rather than left created before its reference
		// is dropped.
		if (dataService != null)
			dataService.destroy();
		dataService = null;
		GetDataService.clearAll();
		// Config is read again against the current test's application object.
		AppUtils.initConfig(RuntimeEnvironment.getApplication());
		AppUtils.currentUser = null;
		AppUtils.dismissLoading();
	}

	/** Runs the data service, as the launch screen starts it, for screens opened directly. */
	public static void startDataService() {
		// Only create runs, no start command; the controller goes into the static field so
		// startServer can destroy it later.
		dataService = Robolectric.buildService(GetDataService.class).create();
	}

	/** Logs in through the app's own login request, as a saved login is restored; true when accepted. */
	public static boolean login(String email, String password) {
		User user = new User();
		user.userEmail = email;
		user.userPassword = password;
		// The credentials travel on AppUtils.currentUser, which is set before the request is sent.
		AppUtils.currentUser = user;
		// result[0] records that the callback ran and result[1] its outcome, so a refusal can be
		// told apart from no answer yet; an array is used because the lambda can capture only
		// effectively final locals.
		final boolean[] result = new boolean[2];
		AppUtils.login(ok -> { result[0] = true; result[1] = ok; });
		// If the callback never runs, waitFor fails the test after 10 s instead of login returning
		// false.
		waitFor(() -> result[0]);
		return result[1];
	}

	/** Idles the main looper until the condition holds, for at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is wall-clock time because background threads take real time, and idling
		// the paused main looper does not advance it.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs what background threads have posted so far; the condition is checked after
			// this, so a result posted just now counts.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				// The short real sleep gives worker threads time to progress; at 20 ms per round a
				// full wait is about 500 rounds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as an error instead of returning as if the condition
				// held.
				throw new IllegalStateException(e);
			}
		}
		// Reached only once the deadline passes; fail throws AssertionError, so the test stops
		// here.
		fail("condition not reached in 10 s");
	}

	/** Lets pending background work finish for a moment and runs what it posted. */
	public static void settle() {
		// Ten rounds of idle plus a 30 ms sleep give about 300 ms, for work whose effect is that
		// nothing changes and so cannot be waited for.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// A last idle runs whatever was posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates, starts and resumes the activity the intent names. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the activity that the given one started last. */
	public static Activity follow(Activity from) {
		// getNextStartedActivity removes the intent from the queue, so each started activity can
		// be followed only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		// fail throws, so a null intent never reaches the code below.
		if (next == null)
			fail("no activity started from " + from.getClass().getSimpleName());
		try {
			// The intent names its target only as a class name string, so the class is loaded by
			// name and the cast cannot be checked.
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			// Built with the started intent itself, so the new activity reads the extras the app
			// put in.
			return Robolectric.buildActivity(type, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the launcher screen through its start-up work and hands back the started activity. */
	public static AppStartActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// Permission, device id and mounted storage are all set before the activity is built, so
		// its create already sees them.
		app().grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return Robolectric.buildActivity(AppStartActivity.class).setup().get();
	}

	/** Creates the services the app started, as the system would. */
	public static void runStartedServices() {
		Intent intent;
		// Each call removes one intent, so the loop ends once every queued service has been
		// created, including services started while others were being created.
		while ((intent = app().getNextStartedService()) != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
				// startCommand(0, 0) passes no flags and start id 0.
				Robolectric.buildService(type, intent).create().startCommand(0, 0);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * The view must be a TextView or a subclass such as Button, or the cast throws; an id missing
	 * from the layout gives a NullPointerException.
	 */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks as a user would after a pause: the app's 600 ms double-tap guard (real time) is reset. */
	public static void tap(View view) {
		unthrottle();
		click(view);
	}

	public static void unthrottle() {
		try {
			// The field is private and static, so it is set reflectively on a null target;
			// renaming it in ClickThrottle makes every call throw IllegalStateException.
			java.lang.reflect.Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void click(View view) {
		// performClick runs the listener at once and the idle then runs what it posted, but
		// background work still needs waitFor; unlike tap, the click guard is not reset here.
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pulls the list down from its top and lets go, as a user asks for a refresh. */
	public static void pullToRefresh(View list) {
		// All three events share t as the down time; move and up come 50 and 100 ms later, a drag
		// from y 10 down to y 600.
		long t = SystemClock.uptimeMillis();
		// onTouchEvent is called directly, so touch listeners and a parent's interception play no
		// part.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	/**
	 * The application's shadow, through which permissions are granted and started services are
	 * read.
	 */
	public static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}
}
