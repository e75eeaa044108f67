/*
 * Posts daily local reminders. startPushService sets a repeating RTC_WAKEUP alarm that first fires
 * one day from now, and its broadcast comes to this receiver. onReceive reads two switches from
 * the "hjsanguoData" preferences and posts up to two notifications, each of which opens the app's
 * launch activity. A stored 0 turns a reminder off; a missing key counts as on.
 */
package com.hjsanguo.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.hjsanguoDK.R;

/**
 * The game's local reminders. startPushService schedules a daily alarm whose broadcast comes
 * back here; each reminder that the game has not turned off (savePushSetData stores 0 for off)
 * is then posted as a notification that opens the game.
 */
public class PushActivity extends BroadcastReceiver {

	private static final String CHANNEL_ID = "push";
	private static final int WARM_ID = 1;
	private static final int DAYLOGIN_ID = 2;

	public static void startPushService(Context context) {
		// Request code 0 and FLAG_UPDATE_CURRENT give the same PendingIntent on a repeated call,
		// so a new alarm replaces the earlier one instead of adding a second.
		PendingIntent alarm = PendingIntent.getBroadcast(context, 0, new Intent(context, PushActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, alarm);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preference = context.getSharedPreferences("hjsanguoData", Context.MODE_PRIVATE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel has to exist before a notification is posted to it. Creating it again with
		// the same id changes nothing, so it is created on every broadcast.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.push_text_Warmtitle), NotificationManager.IMPORTANCE_DEFAULT));
		if (preference.getInt("WARMPUSHTIPSTYPE", 1) != 0) {
			notify(context, manager, WARM_ID, R.string.push_text_Warmtitle, R.string.push_text_Warmcontent);
		}
		if (preference.getInt("DAYLOGINPUSHTIPSTYPE", 1) != 0) {
			notify(context, manager, DAYLOGIN_ID, R.string.push_text_Daylogintitle, R.string.push_text_Daylogincontent);
		}
	}

	private static void notify(Context context, NotificationManager manager, int id, int title, int content) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The notification id is also the request code, so the two reminders get separate
		// PendingIntents.
		PendingIntent open = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon_push)
				.setContentTitle(context.getString(title))
				.setContentText(context.getString(content))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		// Posting the same id again replaces the earlier reminder of that kind instead of stacking
		// a new one.
		manager.notify(id, notification);
	}
}
