/*
 * Starts the app as the launcher would, without the other tests' base class, and prints each
 * activity's view tree. The launcher intent starts the welcome screen, whose next started activity
 * is the game. entryGameModeNotify(1001) then shows the game view once the main looper idles, and
 * the game view and the wake lock state are printed last.
 */
package com.android.hjsanguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Starts the app under Robolectric as Android's launcher does and prints what is on screen:
 * mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity welcome = launch(intent);
		Activity game = launch(shadowOf(welcome).getNextStartedActivity());
		hjsanguo.entryGameModeNotify(1001);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("after entryGameModeNotify(1001), the game view:");
		print(game.findViewById(android.R.id.content), "  ");
		System.out.println("screen kept on: " + ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	private static Activity launch(Intent intent) throws Exception {
		// The class comes from the intent's component, so the same helper starts whichever
		// activity the previous step started.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println(type.getName() + " running, finishing: " + activity.isFinishing() + "; it shows:");
		print(activity.findViewById(android.R.id.content), "  ");
		return activity;
	}

	/**
	 * Walks the tree depth first, indenting two more spaces per level and printing each view's
	 * laid-out size.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
