/*
 * Runs when widgets are placed or updated and schedules the daily alarm through
 * DeviceBootReceiver.
 */
package com.talrifen.thirukural.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * Daily kural widget: placing it schedules the alarm that starts UpdateWidgetService.
 */
public class WidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// WidgetTest expects exactly one daily RTC alarm, aimed at UpdateWidgetService, after a
		// widget is placed.
		new DeviceBootReceiver().startAlarm(context);
	}
}
