/*
 * Stand-in for the Cocos2d-x engine's activity, which is not part of this code and is not
 * rebuilt here. Its content is a main view; showGameView() puts a plain view where the engine
 * would put its game view, and resetMainView() empties the main view again.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	private FrameLayout mMainView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainView = new FrameLayout(this);
		setContentView(mMainView);
	}

	public void showGameView() {
		View gameView = new View(this);
		gameView.setBackgroundColor(Color.rgb(30, 90, 40));
		mMainView.removeAllViews();
		mMainView.addView(gameView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public void resetMainView() {
		mMainView.removeAllViews();
	}
}
