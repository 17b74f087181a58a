package com.brivovo.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovo.business.activity.start.AppStartActivity;
import com.brivovo.stub.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric against the stub shop server: the launcher screen, through the
 * splash and the welcome guide into the main tabs, printing what each screen shows. With
 * -Dactivity=<class name> (and -Dextras=key=value,...) it opens that screen directly instead.
 */
@RunWith(ShopTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShopServer.start();
		String name = System.getProperty("activity", "");
		Activity screen;
		if (name.isEmpty() || name.startsWith("$")) {
			screen = TestSupport.launch();
			TestSupport.runStartedServices();
			print(screen);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			screen = TestSupport.follow(screen);
			TestSupport.settle();
			print(screen);
			screen.findViewById(com.brivovo.gongyifang.R.id.welcome_imgbtn).performClick();
			screen = TestSupport.follow(screen);
		} else {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
			for (String pair : System.getProperty("extras", "").split(",")) {
				if (pair.contains("="))
					intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
			screen = Robolectric.buildActivity(type, intent).setup().get();
		}
		TestSupport.settle();
		print(screen);
	}

	private static void print(Activity activity) {
		System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
			System.out.println(view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
