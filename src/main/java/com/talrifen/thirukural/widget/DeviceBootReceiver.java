/*
 * When the device finishes booting, schedules a repeating daily alarm. The alarm starts
 * UpdateWidgetService with the ids of all placed WidgetProvider widgets. The first trigger is set
 * to the start of the current hour.
 */
package com.talrifen.thirukural.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class DeviceBootReceiver extends BroadcastReceiver {
	
	public static final String BROADCAST = "com.talrifen.thirukural.START_ALARM";
	 
	@Override 
    public void  onReceive (Context context, Intent intent) {

        // Broadcasts with any other action are ignored.
        if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
        	startAlarm(context);
        }
        
    }
	
	public void startAlarm(Context context){
		try{
			
			AlarmManager am=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Minutes, seconds and milliseconds are cleared, so the first trigger time is already
			// in the past, and AlarmManager fires such an alarm at once.
			Calendar time = Calendar.getInstance();
			time.set(Calendar.MINUTE, 0);
			time.set(Calendar.SECOND, 0);
			time.set(Calendar.MILLISECOND, 0);
			
			ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);

		    AppWidgetManager manager = AppWidgetManager.getInstance(context);
		    int[] appWidgetIds = manager.getAppWidgetIds(thisWidget);
		    
			
			Intent in = new Intent(context, UpdateWidgetService.class);
	        in.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
	        
	        // Request code 0 with the same intent matches the PendingIntent of any earlier
	        // schedule. cancel therefore removes a previous alarm before the new one is set, so
	        // the alarms are not doubled.
	        PendingIntent pi = PendingIntent.getService(context, 0, in, 0);
	        am.cancel(pi);
	        // RTC alarms do not wake the device; they are delivered when it is next awake.
	        am.setRepeating(AlarmManager.RTC, time.getTime().getTime(), AlarmManager.INTERVAL_DAY, pi);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
