package com.hjsanguo.pay;

/**
 * This channel build's configuration and the player's ids.
 */
public class ChanelConfig {

	private static final String CHANEL_ID = "duoku";
	private static final String SUB_CHANEL_ID = "0";

	private static String openId = "";
	private static String rolerId = "";

	public static String getChanelId() {
		return CHANEL_ID;
	}

	public static String getSubChanelId() {
		return SUB_CHANEL_ID;
	}

	public static void setOpenID(String id) {
		openId = id;
	}

	public static String getOpenID() {
		return openId;
	}

	public static void setRolerId(String id) {
		rolerId = id;
	}

	public static void setRolerId(int id) {
		rolerId = String.valueOf(id);
	}

	/** 订单号: the role id and the time of the order. */
	public static String getTradeNo() {
		return rolerId + "_" + System.currentTimeMillis();
	}

	/** The game's data that the platform hands back with the order. */
	public static String getCpInfo() {
		return rolerId + "|" + openId;
	}

	public static boolean checkConfigDataForPay() {
		return openId.length() > 0 && rolerId.length() > 0;
	}

	public static String getCheckConfigDataMsg() {
		String msg = "";
		if (openId.length() == 0) {
			msg += "用户未登录 ";
		}
		if (rolerId.length() == 0) {
			msg += "角色ID为空";
		}
		return msg.trim();
	}
}
