/*
 * Replaces hjPay's native methods in tests: each call is added to calls as one space-separated
 * line. For example, notifyLoginResult(0, "u1", "duoku", "0") becomes "login 0 u1 duoku 0".
 */
package com.android.hjsanguo;

import com.hjsanguo.pay.hjPay;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's native side, as the tests see it: each call of hjPay, written out in order. */
@Implements(hjPay.class)
public class ShadowHjPay {

	/**
	 * Shared by every test; AppTestBase clears it before each one.
	 */
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void notifyLoginResult(int result, String openId, String chanelId, String subChanelId) {
		calls.add("login " + result + " " + openId + " " + chanelId + " " + subChanelId);
	}

	@Implementation
	protected static void notifyLogOutGame(int id) {
		calls.add("logout " + id);
	}

	@Implementation
	protected static void notifyBugInfo(String info) {
		calls.add("bug " + info);
	}

	@Implementation
	protected static void notifyInputResult(int id, String text) {
		calls.add("input " + id + " " + text);
	}
}
