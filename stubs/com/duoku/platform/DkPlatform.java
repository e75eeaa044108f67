/*
 * Stand-in for the game platform's sign-in and billing SDK, which is not part of this code and
 * is not rebuilt here. It keeps who is logged in and the listeners it is given. Its screens do
 * not exist: a test plays them with finishLogin (the login page's result) and
 * logoutFromAccountScreen (the user logging out on the account screen). A coin pay is kept for
 * a test to read and is always answered unpaid.
 */
package com.duoku.platform;

import android.app.Activity;

public class DkPlatform {

	private static final DkPlatform INSTANCE = new DkPlatform();

	private String loginUid;
	private DkProCallbackListener.OnUserLogoutLister logoutListener;
	private DkProCallbackListener.OnLoginProcessListener loginListener;

	/** The activity the account screen was opened from, or null while it is not open. */
	public Activity accountScreen;

	/** The last coin pay asked for. */
	public int payRatio;
	public String payProductName;
	public String payTradeNo;
	public int payAmount;
	public String payCpInfo;

	public static DkPlatform getInstance() {
		return INSTANCE;
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		logoutListener = listener;
	}

	public boolean dkIsLogined() {
		return loginUid != null;
	}

	public String dkGetLoginUid() {
		return loginUid;
	}

	/** Opens the login page; its result comes with finishLogin. */
	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
		loginListener = listener;
	}

	/** The login page's result: 1021 logs uid in; the listener of the open page gets the code. */
	public void finishLogin(int code, String uid) {
		if (code == 1021) {
			loginUid = uid;
		}
		DkProCallbackListener.OnLoginProcessListener listener = loginListener;
		loginListener = null;
		if (listener != null) {
			listener.onLoginProcess(code);
		}
	}

	public void dkWipeUserLoginInfo() {
		loginUid = null;
	}

	public void dkLogout(Activity activity) {
		loginUid = null;
		if (logoutListener != null) {
			logoutListener.onUserLogout();
		}
	}

	public void dkAccountManager(Activity activity) {
		accountScreen = activity;
	}

	/** The user logs out on the account screen. */
	public void logoutFromAccountScreen() {
		accountScreen = null;
		dkLogout(null);
	}

	public void dkUniPayForCoin(Activity activity, int ratio, String productName, String tradeNo,
			int amount, String cpInfo, DkProCallbackListener.OnExitChargeCenterListener listener) {
		payRatio = ratio;
		payProductName = productName;
		payTradeNo = tradeNo;
		payAmount = amount;
		payCpInfo = cpInfo;
		listener.doOrderCheck(false, tradeNo);
	}
}
