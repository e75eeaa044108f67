/*
 * Tests two paths out of the game: jumpUrl opens WebBaseActivity on the given url, and the daily
 * alarm posts the reminders that savePushSetData allows. The alarm is fired by sending its
 * PendingIntent directly, so no time has to pass.
 */
package com.android.hjsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.android.hjsanguoDK.R;
import com.hjsanguo.web.WebBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebPushTest extends AppTestBase {

	@Test
	public void jumpUrlOpensTheWebPageOnThatUrl() {
		hjsanguo.jumpUrl("http://127.0.0.1/notice");
		idle();
		Intent started = shadowOf(game).getNextStartedActivity();
		WebBaseActivity page = Robolectric.buildActivity(WebBaseActivity.class, started).setup().get();
		WebView view = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1/notice", shadowOf(view).getLastLoadedUrl());
		// Started without a url, the page closes at once.
		assertTrue(Robolectric.buildActivity(WebBaseActivity.class).setup().get().isFinishing());
	}

	/** Fires the reminder alarm that starting the game scheduled; gives the titles posted. */
	private List<String> remindersAfterAlarm() throws Exception {
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing earlier notifications lets each firing report only what it posted itself.
		manager.cancelAll();
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		// The alarm found here is the daily one that starting the game scheduled.
		assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().interval);
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		idle();
		List<String> titles = new ArrayList<>();
		for (Notification n : shadowOf(manager).getAllNotifications()) {
			titles.add(n.extras.getString(Notification.EXTRA_TITLE));
			Intent open = shadowOf(n.contentIntent).getSavedIntent();
			// Every reminder opens the launcher activity, which is the welcome screen.
			assertEquals(hjsgwelcom.class.getName(), open.getComponent().getClassName());
		}
		return titles;
	}

	@Test
	public void remindersFollowThePushSettings() throws Exception {
		String warm = game.getString(R.string.push_text_Warmtitle);
		String daily = game.getString(R.string.push_text_Daylogintitle);
		assertEquals(List.of(warm, daily), remindersAfterAlarm());
		// savePushSetData takes the warm switch first and the daily one second, and 0 turns a kind
		// off, so (1, 0) keeps only the warm reminder.
		hjsanguo.savePushSetData(1, 0);
		assertEquals(List.of(warm), remindersAfterAlarm());
		hjsanguo.savePushSetData(0, 1);
		assertEquals(List.of(daily), remindersAfterAlarm());
	}
}
