package com.android.hjsanguo;

import android.app.Activity;
import android.os.Bundle;

import com.android.hjsanguoDK.R;

/**
 * 欢迎界面: the launcher activity. It shows the welcome screen and opens the game; the game
 * closes it through closeWelcomActivity when it is destroyed.
 */
public class hjsgwelcom extends Activity {

	private static hjsgwelcom welcomActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hjwelcom);
		welcomActivity = this;
		hjsanguo.show(this, false);
	}

	public static void closeWelcomActivity() {
		if (welcomActivity != null) {
			welcomActivity.finish();
			welcomActivity = null;
		}
	}
}
