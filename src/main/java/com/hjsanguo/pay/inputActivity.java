/*
 * Shows a dialog in which the game reads a piece of text. The constructor fixes the settings,
 * onCreate builds the field and the Submit and Cancel buttons from them, and submit uses them
 * again to check the text. Submit checks the length first and then, for type 1, the numeric limit.
 * Only text that passes both checks goes to hjPay.notifyInputResult with the field's id, and then
 * the dialog closes. Cancel closes the dialog without telling the game anything.
 */
package com.hjsanguo.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.hjsanguoDK.R;

/**
 * The game's text input dialog. Its text goes back to the game with the id of the field.
 * type 1 takes digits only, up to limitMax; isSingle 1 keeps it to one line; no more than
 * maxChar characters are taken.
 */
public class inputActivity extends Dialog {

	private final int id;
	private final int type;
	private final int limitMax;
	private final int maxChar;
	private final int isSingle;
	private final String dftStr;
	/**
	 * Created in onCreate and read in submit, which can only run from the Submit button that
	 * onCreate adds.
	 */
	private EditText editText;

	public inputActivity(Context context, int id, int type, int limitMax, int maxChar, int isSingle, String dftStr) {
		super(context);
		this.id = id;
		this.type = type;
		this.limitMax = limitMax;
		this.maxChar = maxChar;
		this.isSingle = isSingle;
		this.dftStr = dftStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		editText = new EditText(getContext());
		editText.setText(dftStr);
		editText.setSingleLine(isSingle == 1);
		if (type == 1) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}

		Button submit = new Button(getContext());
		submit.setText(R.string.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		Button cancel = new Button(getContext());
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout buttons = new LinearLayout(getContext());
		buttons.addView(submit);
		buttons.addView(cancel);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(editText);
		layout.addView(buttons);
		setContentView(layout);
	}

	private void submit() {
		String text = editText.getText().toString();
		// The length counts every character in the field, including any kept default: with maxChar
		// 3, "abcd" shows the tip and the dialog stays open.
		if (text.length() > maxChar) {
			Toast.makeText(getContext(), getContext().getString(R.string.onlyinput_maxlength_tip, maxChar), Toast.LENGTH_SHORT).show();
			return;
		}
		// The length test keeps an empty field away from parseLong, and an empty field is sent as
		// it is. A value above limitMax is refused: with limitMax 100, 101 shows the tip and 100
		// passes.
		if (type == 1 && text.length() > 0 && Long.parseLong(text) > limitMax) {
			Toast.makeText(getContext(), getContext().getString(R.string.onlyinput_limited_tip, limitMax), Toast.LENGTH_SHORT).show();
			return;
		}
		hjPay.notifyInputResult(id, text);
		dismiss();
	}
}
