/*
 * Stand-in for the game platform's callback interfaces (its sign-in and billing SDK is not part
 * of this code): the three listeners that the game activity implements.
 */
package com.duoku.platform;

public interface DkProCallbackListener {

	interface OnUserLogoutLister {
		void onUserLogout();
	}

	interface OnLoginProcessListener {
		void onLoginProcess(int code);
	}

	interface OnExitChargeCenterListener {
		void doOrderCheck(boolean paid, String tradeNo);
	}
}
