/*
 * Tests the game activity's life cycle through its static entry points: the launch path from the
 * welcome screen, when the game view appears, the screen wake lock, the exit prompt raised by Back
 * or Home, and logoff. Each test starts from the activity that AppTestBase has just set up. Work
 * posted by the static calls only runs after idle().
 */
package com.android.hjsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.android.hjsanguoDK.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

public class GameActivityTest extends AppTestBase {

	/**
	 * The first child of the content frame is the main view; a child count of 1 means the game
	 * view is shown and 0 means it is not.
	 */
	private ViewGroup mainView() {
		return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Reads the most recent wake lock, so after a release and a new acquire it reports the new
	 * lock.
	 */
	private static boolean screenKeptOn() {
		return ShadowPowerManager.getLatestWakeLock().isHeld();
	}

	@Test
	public void launcherOpensTheGameWhichTakesTheScreenAndThePlatform() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher is the welcome screen, which then starts the game activity
		// itself.
		assertEquals(hjsgwelcom.class.getName(), launch.getComponent().getClassName());
		hjsgwelcom welcome = Robolectric.buildActivity(hjsgwelcom.class, launch).setup().get();
		assertNotNull(welcome.findViewById(android.R.id.content));

		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(hjsanguo.class.getName(), next.getComponent().getClassName());
		controller = Robolectric.buildActivity(hjsanguo.class, next).setup();
		game = controller.get();
		// Starting the game puts it in the static g_Appactivity, takes a wake lock and schedules
		// the reminder alarm.
		assertSame(game, hjsanguo.g_Appactivity);
		assertTrue(screenKeptOn());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

		// The platform's logout listener is the game's: a logout on the account screen ends it.
		platform.logoutFromAccountScreen();
		assertTrue(game.isFinishing());

		// The game's end closes the welcome screen behind it.
		controller.destroy();
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void gameViewShowsForItsModeAndAfterItsDelay() {
		// Mode 1002 leaves the main view empty, while 1001 shows the game view.
		hjsanguo.entryGameModeNotify(1002);
		idle();
		assertEquals(0, mainView().getChildCount());
		hjsanguo.entryGameModeNotify(1001);
		idle();
		assertEquals(1, mainView().getChildCount());

		game.resetMainView();
		hjsanguo.hjsanguoShowGameViewDelay(500);
		// The delay is checked at its edge: after 499 of the 500 ms nothing is shown, and one more
		// millisecond shows the view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertEquals(0, mainView().getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(1, mainView().getChildCount());
	}

	@Test
	public void screenLightTurnsOffAfterBeingSetAgain() {
		// Kept so the test can prove that hjsanguoSetUnLight releases the lock taken at start, not
		// only a later one.
		PowerManager.WakeLock takenOnStart = ShadowPowerManager.getLatestWakeLock();
		hjsanguo.hjsanguoSetLight();
		idle();
		assertTrue(screenKeptOn());
		hjsanguo.hjsanguoSetUnLight();
		idle();
		assertFalse(takenOnStart.isHeld());
		assertFalse(screenKeptOn());
		hjsanguo.hjsanguoSetLight();
		idle();
		assertTrue(screenKeptOn());
	}

	/**
	 * Both key down and key up must be consumed. The prompt is then showing with the exittip text
	 * and cannot be cancelled.
	 */
	private AlertDialog exitPromptAfterKey(int keyCode) {
		assertTrue(game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
		assertTrue(game.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode)));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(game.getString(R.string.exittip), shadowOf(prompt).getMessage().toString());
		assertFalse(shadowOf(prompt).isCancelable());
		return prompt;
	}

	@Test
	public void exitPromptOkEndsTheGame() {
		exitPromptAfterKey(KeyEvent.KEYCODE_BACK).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(hjsanguo.isExitApp);
		assertTrue(game.isFinishing());
		// Showing the game view while the activity is finishing must not throw; the destroy below
		// still leaves the main view empty.
		game.showGameView();

		controller.destroy();
		assertFalse(screenKeptOn());
		assertNull(hjsanguo.g_Appactivity);
		assertEquals(0, mainView().getChildCount());
	}

	@Test
	public void exitPromptCancelLogsInAgainOnlyWhenNoOneIs() {
		// Home raises the same prompt as Back. With no one logged in, Cancel opens the login page,
		// and a successful login there reaches the game.
		exitPromptAfterKey(KeyEvent.KEYCODE_HOME).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(game.isFinishing());
		platform.finishLogin(1021, "u1");
		idle();
		assertEquals("login 0 u1 duoku 0", lastCall());

		// Logged in now: Cancel opens no login page, so no result comes back.
		ShadowHjPay.calls.clear();
		exitPromptAfterKey(KeyEvent.KEYCODE_BACK).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		platform.finishLogin(1021, "u2");
		idle();
		assertTrue(ShadowHjPay.calls.isEmpty());
	}

	@Test
	public void logoffTo3kwEndsTheGame() {
		// Ends the game as the prompt's OK does, setting isExitApp.
		game.logoffTo3kw();
		assertTrue(hjsanguo.isExitApp);
		assertTrue(game.isFinishing());
	}
}
