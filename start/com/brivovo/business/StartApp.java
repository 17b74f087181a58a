/*
 * Runs as a single test that either plays through start-up or opens one chosen screen. Each screen
 * reached is printed as its visible, non-empty texts, each with its view class and id, found by
 * recursing through view groups. The stub server is started before any screen can send a request.
 * The launcher's start-up work runs first on both paths. Every -D option is read through
 * property(), which treats an unset option and an unexpanded Maven placeholder alike as empty.
 */
package com.brivovo.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.stub.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric against the stub shop server: the launcher screen, through the
 * splash and the welcome guide into the main tabs, printing what each screen shows. With
 * -Dactivity=<class name> (with -Dextras=key=value,... and -Duser=email:password to log in first)
 * it opens that screen instead; -Dpng=<file> saves a picture of the last screen.
 */
@RunWith(ShopTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShopServer.start();
		// The native graphics library must load on this thread first; loaded first by an image
		// loader thread, it cannot find the JDK's classes and aborts.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		String name = property("activity");
		Activity screen;
		if (name.isEmpty()) {
			screen = TestSupport.launch();
			TestSupport.runStartedServices();
			print(screen);
			// Four seconds of looper time pass so that the launcher's timed move to the next
			// screen fires before follow picks up the screen it started.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			screen = TestSupport.follow(screen);
			TestSupport.settle();
			print(screen);
			// The welcome guide is left through its button, which starts the main tabs.
			screen.findViewById(com.brivovo.gongyifang.R.id.welcome_imgbtn).performClick();
			screen = TestSupport.follow(screen);
		} else {
			// The launcher's start-up work (config, services) runs first; -Duser=email:password
			// then logs in through AppUtils.login as a saved login would.
			TestSupport.launch();
			TestSupport.runStartedServices();
			String user = property("user");
			// Without a colon in -Duser no login is done. The email ends at the first colon and
			// the rest is the password, so "a:b:c" gives email "a" and password "b:c".
			if (user.contains(":")) {
				AppUtils.currentUser = new User();
				AppUtils.currentUser.userEmail = user.substring(0, user.indexOf(':'));
				AppUtils.currentUser.userPassword = user.substring(user.indexOf(':') + 1);
				AppUtils.login(null);
				// The wait ends when the login has either failed, clearing currentUser, or filled
				// in userId.
				TestSupport.waitFor(() -> AppUtils.currentUser == null || !AppUtils.currentUser.userId.isEmpty());
			}
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
			// An unset -Dextras splits into one empty pair. That pair, and any pair without '=',
			// gets an empty key and is skipped. A key ending in '#' puts an int under the key
			// without the '#', so "count#=3" gives int 3, and a non-number there throws. Any other
			// key puts a string, so "id=7" gives "7".
			for (String pair : property("extras").split(",")) {
				String key = pair.contains("=") ? pair.substring(0, pair.indexOf('=')) : "";
				String value = pair.substring(pair.indexOf('=') + 1);
				if (key.endsWith("#"))
					intent.putExtra(key.substring(0, key.length() - 1), Integer.parseInt(value));
				else if (!key.isEmpty())
					intent.putExtra(key, value);
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
			screen = Robolectric.buildActivity(type, intent).setup().get();
		}
		// The screen's requests go through the service queue, one each 500 ms.
		for (int i = 0; i < 10; i++)
			TestSupport.settle();
		print(screen);
		if (!property("png").isEmpty())
			savePng(screen, property("png"));
	}

	/** Draws the screen as it is laid out at 480x800 into a PNG file. */
	private static void savePng(Activity activity, String file) throws Exception {
		// The decor view is measured and laid out at exactly 480x800 before drawing, so the view
		// and the bitmap agree in size whatever size the activity had.
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}

	/** A -D property, or "" when unset (Maven passes an unset one as its own ${name}). */
	private static String property(String name) {
		String value = System.getProperty(name, "");
		return value.startsWith("${") ? "" : value;
	}

	private static void print(Activity activity) {
		System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is hidden or gone is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// A view without an id prints an empty id. getResourceEntryName gives just the id's
			// name, without package or type.
			String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
			System.out.println(view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
