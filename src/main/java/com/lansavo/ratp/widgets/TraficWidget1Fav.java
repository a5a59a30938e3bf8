/*
 * Shows the traffic status of the first favorite alert line in a home-screen widget. updateWidgets
 * reads at most one non-deleted alert in ordre order and pushes a loading row for its line plus a
 * generic loading view. It then hands the line, a count of 1, a date format, the widget ids and a
 * TraficWidgetFav(1) to a GetTraficWidgetTask. onReceive reruns the same path on widget clicks,
 * screen-on and alert or traffic-event broadcasts.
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
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.widgets.Fav.TraficWidgetFav;

import fr.bramero.mobile.asynctask.GetTraficWidgetTask;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TraficWidget1Fav extends AppWidgetProvider {

    public static final String WIDGET_CLICKED = "WidgetClicked";

    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.i("Trafic Widget", "Refreshing...");
        int widgetCount = appWidgetIds.length;
        // Built from a string resource in the device locale and passed to the task together with
        // the widget manager and ids.
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.widget_update_date_format), Locale.getDefault());

        Cursor cursor = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, new String[]{"DISTINCT (line)", "_id", "days", "end_hour", "start_hour", "end_hour_b", "start_hour_b", "ordre"}, "deleted = 0", null, "ordre");
        Alert tmpAlert = null;

        if (cursor != null) {
            // An if rather than a loop: only the first alert in ordre order is read, so the widget
            // covers at most one line.
            if (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String line = cursor.getString(cursor.getColumnIndex("line"));
                String mDays = cursor.getString(cursor.getColumnIndex("days"));
                String mStartHour = cursor.getString(cursor.getColumnIndex("start_hour"));
                String mEndHour = cursor.getString(cursor.getColumnIndex("end_hour"));
                String mStartHourB = cursor.getString(cursor.getColumnIndex("start_hour_b"));
                String mEndHourB = cursor.getString(cursor.getColumnIndex("end_hour_b"));
                int mOrdre = cursor.getInt(cursor.getColumnIndex("ordre"));
                tmpAlert = new Alert(id, line, mDays, mStartHour, mEndHour, mStartHourB, mEndHourB, false, mOrdre);
            }
            cursor.close();
        }
        // Stays null when the cursor is null or has no rows; every later step checks it before
        // using alert.line.
        final Alert alert = tmpAlert;


        for (int i = 0; i < widgetCount; i++) {
            int appWidgetId = appWidgetIds[i];

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_trafic);

            views.removeAllViews(R.id.parent);

            // With no alert, only the generic loading view is added below.
            if (alert != null) {
                views.addView(R.id.parent, TraficWidgetFav.getLoadingTraficItem(context, alert.line));
            }

            RemoteViews loadingViews = new RemoteViews(context.getPackageName(), R.layout.widget_loading);
            views.addView(R.id.parent, loadingViews);

            appWidgetManager.updateAppWidget(appWidgetId, views);

            // An empty line array is passed when there is no alert. Each widget id starts its own
            // task, yet each task receives the whole appWidgetIds array.
            GetTraficWidgetTask asyncTask = new GetTraficWidgetTask(context, alert == null ? new String[]{} : new String[]{alert.line}, 1, format, appWidgetManager, appWidgetIds, new TraficWidgetFav(1)) {

                @Override
                protected Intent getOnClickIntent() {
                    Intent intent = new Intent(context, TraficWidget1Fav.class);
                    intent.setAction(WIDGET_CLICKED);
                    return intent;
                }

            };

            RemoteViews[] views2 = new RemoteViews[1];
            views2[0] = views;
            asyncTask.execute(views2);

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TextUtils.isEmpty(intent.getAction())) {
            // Clicks, screen-on, traffic-event refreshes and any added, modified or deleted alert
            // all trigger a reload of every instance of this provider.
            if (intent.getAction().equals(WIDGET_CLICKED) || intent.getAction().equals(Intent.ACTION_SCREEN_ON) || intent.getAction().equals("TraficEventsUpdated") || intent.getAction().equals("AlertAdded") || intent.getAction().equals("AlertModified") || intent.getAction().equals("AlertDeleted")) {
                AppWidgetManager man = AppWidgetManager.getInstance(context);
                int[] ids = man.getAppWidgetIds(new ComponentName(context.getPackageName(), TraficWidget1Fav.class.getName()));
                updateWidgets(context, man, ids);
            }
        }
        super.onReceive(context, intent);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

}
