package com.hjsanguo.pay;

/**
 * The bridge to the game's native code: each method tells the game of an event.
 */
public class hjPay {

	public static native void notifyLoginResult(int result, String openId, String chanelId, String subChanelId);

	public static native void notifyLogOutGame(int id);

	public static native void notifyBugInfo(String info);

	public static native void notifyInputResult(int id, String text);
}
