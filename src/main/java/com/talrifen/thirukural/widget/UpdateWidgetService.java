/*
 * Picks a random kural record from the numbered JSON assets and shows its two lines on each widget
 * named in the start intent, then posts them as a notification. Tapping either one opens
 * MainActivity with the record's index. The service does its work inside onStartCommand and then
 * stops itself.
 */
package com.talrifen.thirukural.widget;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.talrifen.thirukural.MainActivity;
import com.talrifen.thirukural.R;

import java.io.InputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateWidgetService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Context context = getApplicationContext();

        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(context);

        // Without widget ids, one kural is still chosen, with -1 meaning that only the
        // notification is shown.
        int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        if(appWidgetIds != null){
	        // Each widget gets its own random kural, and the notification keeps the last one
	        // chosen.
	        for (int appWidgetId : appWidgetIds) {
	        	updateWidget(context, appWidgetManager, appWidgetId);
	        }
        } else {
        	updateWidget(context, appWidgetManager, -1);
        }
        // All work is synchronous, so the service stops right away; START_NOT_STICKY keeps the
        // system from restarting it if it is killed.
        stopSelf();
        return START_NOT_STICKY;
    }
    
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
    	 
        // row ranges from 1 to 133 and picks the file; col ranges from 0 to 9 and picks the record
        // within it.
        int row = new Random().nextInt(133) + 1;
        int col = new Random().nextInt(10); 
        
        System.out.println("@@##@@##@@##@@##");
        
        String[] kural = loadKural(context, row,col);
        // The index is zero-based: row 3 and col 4 give 24.
        int index = (row-1)*10 + col;
        
        PendingIntent pIntent = getPendingIntent(context, index);
        
        // The -1 from onStartCommand skips the widget update but still posts the notification.
        if(appWidgetId != -1){
	        RemoteViews views = new RemoteViews(context.getPackageName(),
	                        R.layout.widget_layout);
	        views.setTextViewText(R.id.line1, kural[0] + "\n" + kural[1]);
	        views.setOnClickPendingIntent(R.id.widget_layout, pIntent);
	        appWidgetManager.updateAppWidget(appWidgetId, views);
        
        }
        
        showNotification(context, pIntent, kural, index);
    }
    
    private PendingIntent getPendingIntent(Context context, int id){
    	// Prepare intent which is triggered if the
        // notification or widget is selected
        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.putExtra("details", String.valueOf(id)); 

        // With request code 0 and FLAG_UPDATE_CURRENT, every call returns the same PendingIntent
        // and replaces its "details" extra. Every widget and the notification therefore open the
        // most recently chosen index.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT); 
        return resultPendingIntent;
    }
    
    private void showNotification(Context context, PendingIntent resultPendingIntent, String[] kural, int id){
    	 NotificationCompat.Builder mBuilder =
                 new NotificationCompat.Builder(context)
                 .setSmallIcon(R.drawable.icon)
                 .setContentTitle(getResources().getString(R.string.daily_kural))
                 .setContentText(kural[0]+"\n"+kural[1]);
			 mBuilder.setContentIntent(resultPendingIntent);
		         
			 NotificationManager mNotificationManager =
					 (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			 // Fixed id, so each new kural replaces the previous notification.
			 mNotificationManager.notify(1, mBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is only started.
        return null;
    }
    
	public String[] loadKural(Context context, int row, int col){
		String[] values = null;
		try {
		  String filename = row+".json";
		  InputStream is = context.getAssets().open(filename);
		  // The buffer is sized from available(), and one read call is used to fill it.
		  int size = is.available();

		  byte[] buffer = new byte[size];
		  is.read(buffer);
		  is.close();

		  String json = new String(buffer);
		  JSONArray array = new JSONArray(json);
		  JSONObject obj = (JSONObject) array.get(col);
		  values = new String[2];
		  
		  // Each record stores its two lines under the keys "1" and "2".
		  values[0] = obj.getString("1");
		  values[1] = obj.getString("2");
		  
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		return values;
	}
}
