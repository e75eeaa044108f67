package com.android.hjsanguo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.DkPlatform;
import com.hjsanguo.pay.ChanelConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the game activity with no one logged in; the game's native side is ShadowHjPay. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHjPay.class)
public abstract class AppTestBase {

	protected final DkPlatform platform = DkPlatform.getInstance();
	protected ActivityController<hjsanguo> controller;
	protected hjsanguo game;

	@Before
	public void startGame() {
		ShadowHjPay.calls.clear();
		platform.dkWipeUserLoginInfo();
		ChanelConfig.setOpenID("");
		ChanelConfig.setRolerId("");
		controller = Robolectric.buildActivity(hjsanguo.class).setup();
		game = controller.get();
	}

	/** Runs what the static entry points posted to the main looper. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String lastCall() {
		return ShadowHjPay.calls.isEmpty() ? null : ShadowHjPay.calls.get(ShadowHjPay.calls.size() - 1);
	}
}
