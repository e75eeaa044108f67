/*
 * Tests login and logout through the platform's login page and account screen. logIn opens the
 * login page and answers it with code 1021, which logs the uid in. The game then reports result 0
 * with the uid and the channel ids "duoku" and "0". Each test starts with no one logged in and
 * with empty ids.
 */
package com.android.hjsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hjsanguo.pay.ChanelConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTestBase {

	private void logIn(String uid) {
		hjsanguo.hjsanguoShowLogin(0, 0, 0);
		idle();
		platform.finishLogin(1021, uid);
		idle();
	}

	@Test
	public void loginPageSuccessTellsTheGameTheUid() {
		logIn("u1");
		assertEquals("u1", ChanelConfig.getOpenID());
		assertEquals("login 0 u1 duoku 0", lastCall());
	}

	@Test
	public void alreadyLoggedInIsToldAtOnce() {
		logIn("u1");
		ShadowHjPay.calls.clear();
		ChanelConfig.setOpenID("");
		// The platform is still logged in, so ShowLoginAgain reports the uid without opening a
		// page and restores the cleared openId.
		hjsanguo.hjsanguoShowLoginAgain();
		idle();
		assertEquals("u1", ChanelConfig.getOpenID());
		assertEquals("login 0 u1 duoku 0", lastCall());
	}

	@Test
	public void failedLoginOpensTheLoginAgainAndClosingItAsksToExit() {
		hjsanguo.hjsanguoShowLogin(0, 0, 0);
		idle();
		// finishLogin drops its listener after each call, so each later code only arrives if the
		// game reopened the login page after the previous one. Codes 1101 to 1105 send nothing,
		// and 1106 leaves an alert dialog showing.
		for (int code = 1101; code <= 1105; code++) {
			platform.finishLogin(code, null);
			idle();
		}
		assertTrue(ShadowHjPay.calls.isEmpty());
		platform.finishLogin(1106, null);
		idle();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void hiddenLoginDoesNothing() {
		// With the hide flag set, neither login entry opens the page, so the later login result
		// reaches no listener.
		hjsanguo.isNeedHideLogin = 1;
		hjsanguo.hjsanguoShowLogin(0, 0, 0);
		hjsanguo.hjsanguoShowLoginAgain();
		idle();
		platform.finishLogin(1021, "u1");
		idle();
		assertTrue(ShadowHjPay.calls.isEmpty());
	}

	@Test
	public void logoffByTheGameClearsTheIdsAndKeepsTheGame() {
		logIn("u1");
		ChanelConfig.setRolerId(7);
		ShadowHjPay.calls.clear();
		// The game's own logoff clears both ids and the platform login, sends no logout back to
		// the game, and keeps the activity running.
		hjsanguo.hjsanguologoff(1);
		idle();
		assertEquals("", ChanelConfig.getOpenID());
		assertFalse(ChanelConfig.checkConfigDataForPay());
		assertFalse(platform.dkIsLogined());
		assertTrue(ShadowHjPay.calls.isEmpty());
		assertFalse(game.isFinishing());
	}

	@Test
	public void logoutOnTheAccountScreenTellsTheGameAndEndsIt() {
		logIn("u1");
		// A game logoff excuses only its own callback.
		hjsanguo.hjsanguologoff(1);
		idle();
		logIn("u2");
		ChanelConfig.setRolerId(7);

		hjsanguo.hjsanguoAccountManger();
		idle();
		assertSame(game, platform.accountScreen);
		platform.logoutFromAccountScreen();
		// A logout on the account screen is reported to the game with id 0 and ends the game.
		assertEquals("logout 0", lastCall());
		assertEquals("", ChanelConfig.getOpenID());
		assertFalse(ChanelConfig.checkConfigDataForPay());
		assertFalse(platform.dkIsLogined());
		assertTrue(hjsanguo.isExitApp);
		assertTrue(game.isFinishing());
	}
}
