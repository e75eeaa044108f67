package com.hjsanguo.pay;

import android.content.Context;

/**
 * Holds the context of the client that the game runs in.
 */
public class GetClientInfo {

	private static Context mContext = null;

	public static void setContext(Context context) {
		mContext = context;
	}
}
