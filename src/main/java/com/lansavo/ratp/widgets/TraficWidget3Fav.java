/*
 * Home-screen widget provider showing the trafic status of the first three favourite alert lines.
 * updateWidgets reads the distinct non-deleted alert lines from RATPProvider, pushes an immediate
 * view of loading rows plus a loading footer, then starts a GetTraficWidgetTask with a
 * TraficWidgetFav listener to produce the final rows. onUpdate and onReceive both lead to
 * updateWidgets, and the click intent handed to the task targets this provider with
 * WIDGET_CLICKED, which onReceive treats as a refresh.
 */
package com.lansavo.ratp.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.lansavo.ratp.R;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.widgets.Fav.TraficWidgetFav;

import fr.bramero.mobile.asynctask.GetTraficWidgetTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TraficWidget3Fav extends AppWidgetProvider {

	/**
	 * Action of the click intent; onReceive refreshes all instances when it arrives.
	 */
	public static final String WIDGET_CLICKED = "WidgetClicked";

	public static void updateWidgets(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		Log.i("Trafic Widget", "Refreshing...");

		int N = appWidgetIds.length;
		final SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.widget_update_date_format), Locale.getDefault());

		// DISTINCT(line) with deleted = 0 yields each favourite line once, sorted by ordre, so the
		// first entries are the ones displayed.
		Cursor cursor = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[] {"DISTINCT (line)"}, "deleted = 0", null, "ordre");
		ArrayList<String> alertLines = new ArrayList<String>();
		
		// A null cursor leaves the list empty, and the widget then shows only the loading footer.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				alertLines.add(cursor.getString(cursor.getColumnIndex("line")));
			}
			cursor.close();
		}

		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];

			final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_trafic_1fav);
			views.removeAllViews(R.id.parent);
			// Adds at most three loading rows; with fewer favourites only those are added.
			for (int j = 0; j < 3; j++) {
				if (alertLines.size() > j) {
					views.addView(R.id.parent, TraficWidgetFav.getLoadingTraficItem(context, alertLines.get(j)));
				}
			}

			RemoteViews loading = new RemoteViews(context.getPackageName(), R.layout.widget_loading);
			views.addView(R.id.parent, loading);
			// The placeholder is pushed before the async task runs so the loading state appears at
			// once.
			appWidgetManager.updateAppWidget(appWidgetId, views);

			// 3 sets the row count for both the task and the listener; the anonymous subclass
			// supplies the click intent.
			new GetTraficWidgetTask(context, alertLines.toArray(new String[alertLines.size()]), 3, format, appWidgetManager, appWidgetIds, new TraficWidgetFav(3)) {
				@Override
				protected Intent getOnClickIntent() {
					Intent intentToBroadcast = new Intent(context, TraficWidget3Fav.class);
					intentToBroadcast.setAction(WIDGET_CLICKED);
					return intentToBroadcast;
				}
			}.execute(views);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		TraficWidget3Fav.updateWidgets(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Rejects a null or empty action before any equals call.
		if (!TextUtils.isEmpty(intent.getAction())) {
			if(intent.getAction().equals(WIDGET_CLICKED) || intent.getAction().equals(Intent.ACTION_SCREEN_ON) || 
					intent.getAction().equals("TraficEventsUpdated") ||
					intent.getAction().equals("AlertAdded") ||
					intent.getAction().equals("AlertModified") ||
					intent.getAction().equals("AlertDeleted")) {
				AppWidgetManager man = AppWidgetManager.getInstance(context);
				// Refreshes every instance of this provider, not only the one involved.
				int[] ids = man.getAppWidgetIds(new ComponentName(context.getPackageName(), TraficWidget3Fav.class.getName()));
				updateWidgets(context, man, ids);
			}
		}
		// The base class still routes standard widget broadcasts such as APPWIDGET_UPDATE to
		// onUpdate.
		super.onReceive(context, intent); // Super always at the end!
	}
}
