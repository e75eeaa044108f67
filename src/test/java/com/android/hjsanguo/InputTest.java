/*
 * Tests the two input screens: the text dialog opened by hjsanguoInput or showInputView, and the
 * bug report activity opened by hjsanguoInputBug. The helpers find the dialog's views by position:
 * the field first, then the row of Submit and Cancel. They therefore depend on the order in which
 * inputActivity adds its views. What reaches the game is read from ShadowHjPay.calls.
 */
package com.android.hjsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.hjsanguoDK.R;
import com.hjsanguo.pay.inputActivity;
import com.hjsanguo.pay.input_dbg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InputTest extends AppTestBase {

	/**
	 * The dialog under test; openInput replaces it and the view helpers read it.
	 */
	private Dialog dialog;

	private Dialog openInput(int id, int type, int limitMax, int maxChar, String dftStr) {
		// isSingle is 1 in these tests. The static entry posts its work, so idle() has to run
		// before the dialog is looked up.
		hjsanguo.hjsanguoInput(id, type, limitMax, maxChar, 1, dftStr);
		idle();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof inputActivity);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private ViewGroup layout() {
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private EditText field() {
		return (EditText) layout().getChildAt(0);
	}

	/**
	 * Button 0 is Submit and 1 is Cancel; idle lets any posted work finish.
	 */
	private void press(int button) {
		((ViewGroup) layout().getChildAt(1)).getChildAt(button).performClick();
		idle();
	}

	private void typeAndSubmit(String text) {
		field().setText(text);
		press(0);
	}

	@Test
	public void inputShowsTheDefaultAndSendsTheTextWithItsId() {
		openInput(5, 0, 0, 10, "abc");
		assertEquals("abc", field().getText().toString());
		typeAndSubmit("hello");
		assertEquals("input 5 hello", lastCall());
		assertFalse(dialog.isShowing());

		// showInputView opens the dialog at once, so no idle is needed before looking it up.
		game.showInputView(6, 0, 0, 10, 1, "x");
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("x", field().getText().toString());
		press(1);
		assertFalse(dialog.isShowing());
		// Cancel sends nothing, so the only call is still the one from the first submit.
		assertEquals(1, ShadowHjPay.calls.size());
	}

	@Test
	public void tooLongTextOrTooBigNumberShowsItsTipAndSendsNothing() {
		// Type 0 skips the number limit, so only the length check applies here.
		openInput(5, 0, 0, 3, "");
		typeAndSubmit("abcd");
		assertEquals(game.getString(R.string.onlyinput_maxlength_tip, 3), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		openInput(6, 1, 100, 5, "");
		assertEquals(InputType.TYPE_CLASS_NUMBER, field().getInputType());
		typeAndSubmit("101");
		assertEquals(game.getString(R.string.onlyinput_limited_tip, 100), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// Neither refused submit reached the game.
		assertTrue(ShadowHjPay.calls.isEmpty());

		// The limit itself passes, because only values above limitMax are refused.
		typeAndSubmit("100");
		assertEquals("input 6 100", lastCall());
	}

	@Test
	public void bugReportReachesTheGameUnlessEmpty() {
		hjsanguo.hjsanguoInputBug();
		idle();
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(input_dbg.class.getName(), started.getComponent().getClassName());
		input_dbg report = Robolectric.buildActivity(input_dbg.class, started).setup().get();

		// An empty report neither reaches the game nor closes the screen.
		report.findViewById(R.id.btnDbg1).performClick();
		idle();
		assertTrue(ShadowHjPay.calls.isEmpty());
		assertFalse(report.isFinishing());

		((EditText) report.findViewById(R.id.editText1)).setText("crash on map");
		report.findViewById(R.id.btnDbg1).performClick();
		idle();
		assertEquals("bug crash on map", lastCall());
		assertTrue(report.isFinishing());
	}
}
