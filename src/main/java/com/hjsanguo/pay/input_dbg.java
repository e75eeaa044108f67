/*
 * Shows a bug report screen whose layout supplies a text field and two buttons. The first button
 * sends a non-empty report to the game through hjsanguo.sendDugMsg and closes the screen; the
 * second closes it without sending.
 */
package com.hjsanguo.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.hjsanguo.hjsanguo;
import com.android.hjsanguoDK.R;

/**
 * The bug report screen: a report that is not empty goes to the game through
 * hjsanguo.sendDugMsg.
 */
public class input_dbg extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_debug);
		final EditText editText = (EditText) findViewById(R.id.editText1);

		findViewById(R.id.btnDbg1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String info = editText.getText().toString();
				// An empty report is ignored and the screen stays open, so the user can type and
				// press again.
				if (info.length() > 0) {
					hjsanguo.sendDugMsg(info);
					finish();
				}
			}
		});
		findViewById(R.id.btnDbg2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
