/*
 * Tests the widget path. Placing a widget schedules a daily alarm for UpdateWidgetService. Running
 * that service fills the widget and posts notification 1, whose intent reopens the app on the
 * picked kural. Only the boot broadcast declared in the manifest schedules the alarm again.
 * alarms() reads the shadow AlarmManager, and the tests check the alarm count before and after
 * each step.
 */
package com.talrifen.thirukural;

import static com.talrifen.thirukural.Screen.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.talrifen.thirukural.widget.DeviceBootReceiver;
import com.talrifen.thirukural.widget.UpdateWidgetService;
import com.talrifen.thirukural.widget.WidgetProvider;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Jobs 7 to 9: the daily kural widget, after a reboot, open the picked kural. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * The application context is shared by the widget, alarm, notification and package managers.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/**
	 * Fires the alarm's service start until its random pick lands in the sample's chapters; a pick
	 * outside them throws (the sample's known limit).
	 */
	private void fire(Intent intent) {
		// Retries are silenced so that failed starts do not flood the output; the finally block
		// restores both streams before the AssertionError is thrown.
		PrintStream out = System.out, err = System.err;
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		System.setErr(new PrintStream(OutputStream.nullOutputStream()));
		try {
			// Each try builds and starts a new service instance, so each draws a new pick; the
			// first one that completes returns at once.
			for (int i = 0; i < 2000; i++) {
				try {
					Robolectric.buildService(UpdateWidgetService.class, intent).create().startCommand(0, 1);
					return;
				} catch (NullPointerException outsideTheSample) {
				}
			}
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		throw new AssertionError("no pick landed in the sample");
	}

	@Test
	public void placedWidgetShowsTheDailyKuralWhichOpensTheApp() {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Creating the widget calls WidgetProvider.onUpdate, which schedules the alarm.
		int widgetId = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_layout);

		assertEquals(1, alarms().size());
		ScheduledAlarm alarm = alarms().get(0);
		assertEquals(AlarmManager.RTC, alarm.getType());
		// RTC repeats by wall-clock time, once every day.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// The alarm's saved intent carries the widget ids and is reused as the service start
		// intent in fire.
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(UpdateWidgetService.class.getName(), intent.getComponent().getClassName());
		assertArrayEquals(new int[] {widgetId}, intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));

		fire(intent);
		Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		// "details" is 0-based, so adding 1 gives the kural number: "1083" means kural 1084.
		int id = Integer.parseInt(open.getStringExtra("details")) + 1;
		String lines = "குறள் " + id + " வரி 1\nகுறள் " + id + " வரி 2";
		// The widget's line1 view holds both lines of the kural joined by a newline.
		assertEquals(lines, ((TextView) shadowOf(manager).getViewFor(widgetId).findViewById(R.id.line1)).getText().toString());
		assertEquals(context.getString(R.string.daily_kural), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(lines, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Building the activity from the notification's intent takes the "details" path in
		// MainActivity.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		assertEquals("குறள்: " + id, text(activity, R.id.kuralnum));
		assertEquals(lines, text(activity, R.id.kural));
	}

	@Test
	public void detailsThatIsNoNumberLeavesTheHomeScreen() {
		// "abc" is not a number, so the parse falls back to -1.
		Intent open = new Intent(context, MainActivity.class).putExtra("details", "abc");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		assertEquals("அறத்துப்பால்\n(Virtue)", text(activity, R.id.cat1));
		// No kuralnum view means that no kural screen was added.
		assertNull(activity.findViewById(R.id.kuralnum));
	}

	@Test
	public void onlyBootCompletedSchedulesTheAlarm() throws Exception {
		// Sent straight to the receiver, this custom action schedules nothing.
		new DeviceBootReceiver().onReceive(context, new Intent(DeviceBootReceiver.BROADCAST));
		assertEquals(0, alarms().size());

		// Delivered as the system does, to the receivers that the manifest declares for it.
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(boot, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context, boot);
		}
		assertEquals(1, alarms().size());
		// The boot path schedules the same UpdateWidgetService alarm that placing a widget does.
		assertEquals(UpdateWidgetService.class.getName(), shadowOf(alarms().get(0).operation).getSavedIntent().getComponent().getClassName());
	}
}
