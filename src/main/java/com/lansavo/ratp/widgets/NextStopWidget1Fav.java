/*
 * Shows realtime next departures for the first live schedule bookmark in every instance of this
 * home-screen widget. updateWidgets reads the bookmark and its stop place from the content
 * provider and draws a loading row at once. It then starts one AsyncTask per widget, which calls
 * Apix getNextStopsRealtime off the main thread and swaps in a result row or an error row. Thirty
 * seconds after each fetch, a Handler swaps in a refresh row. The error and refresh buttons
 * broadcast WIDGET_CLICKED back to onReceive, which starts a new round. The four row builders
 * share the same icon, station and direction setup, and each returns null when the line id is not
 * in DatabaseManager.
 */
package com.lansavo.ratp.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.NextStopsActivity;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * {@link AppWidgetProvider} affichant les prochains passages du premier favori horaire.
 */
public class NextStopWidget1Fav extends AppWidgetProvider {

    /**
     * Action of the broadcasts sent by the error and refresh buttons; onReceive handles it like
     * screen-on or a bookmark change and refreshes every instance.
     */
    public static final String WIDGET_CLICKED = "WidgetClicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.isEmpty is true for a null action, so the equals calls below never run on
        // null.
        if (!TextUtils.isEmpty(intent.getAction())) {
            if (
                    intent.getAction().equals(WIDGET_CLICKED)
                            || intent.getAction().equals(Intent.ACTION_SCREEN_ON)
                            || intent.getAction().equals("ScheduleBookmarkAdded")
                            || intent.getAction().equals("ScheduleBookmarkRemoved")
                    ) {
                AppWidgetManager man = AppWidgetManager.getInstance(context);
                // Looks up the ids of all instances of this provider instead of reading ids from
                // the intent, since the WIDGET_CLICKED intents built below carry none.
                int[] ids = man.getAppWidgetIds(new ComponentName(context.getPackageName(),
                        NextStopWidget1Fav.class.getName()));
                updateWidgets(context, man, ids);
            }
        }
        // Still called after a custom refresh, so standard widget broadcasts such as updates reach
        // onUpdate through the base class.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // System-scheduled updates take the same path as clicks and bookmark changes.
        updateWidgets(context, appWidgetManager, appWidgetIds);

    }

    /**
     * Rafraichissement asynchrone des widgets
     */
    public static void updateWidgets(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {

        // The provider queries below run synchronously on the caller's thread; only the network
        // fetch is moved to a background thread.
        Log.i("Next Stop Widget", "Refreshing...");

        //On recupere l'information du premier itineraire programmé
        ScheduleBookmark scheduleBookmark;

        //get firstItem
        Cursor c = context.getContentResolver().query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, RATPProvider.ProviderConstants.SCHEDULE_BOOKMARK_COLUMNS,
                "deleted = 0", null,
                "ordre");
        // deleted = 0 with ascending ordre makes the first row the top-ranked live favourite. With
        // no row, scheduleBookmark stays null and the widgets are cleared.
        if (c.moveToNext()) {

            // All columns are read before the cursor is closed on the next lines, because nothing
            // reads from it afterwards.
            int i_id = c.getInt(c.getColumnIndex("_id"));
            int i_lineId = c.getInt(c.getColumnIndex("line_id"));
            int i_directionId = c.getInt(c.getColumnIndex("direction_id"));
            int i_ordre = c.getInt(c.getColumnIndex("ordre"));
            int i_stopAreaId = c.getInt(c.getColumnIndex("stopplace_id"));
            // This branch closes the first cursor, and the else branch closes it when there is no
            // row, so each path closes it exactly once.
            c.close();

            // A stop place id of 0 is treated as no stop, and the widgets are cleared.
            if (i_stopAreaId != 0) {
                // Second query: fetches the stop place row by the bookmark's stop place id; the id
                // is an int, so it is concatenated straight into the selection.
                c = context.getContentResolver().query(RATPProvider.STOPPLACE_CONTENT_URI, RATPProvider.ProviderConstants.STOPAREA_COLUMNS,
                        "_id = " + i_stopAreaId, null,
                        null);
                if (c.moveToNext()) {

                    double i_latitude = c.getDouble(c.getColumnIndex("latitude"));
                    double i_longitude = c.getDouble(c.getColumnIndex("longitude"));
                    String s_name = c.getString(c.getColumnIndex("name"));
                    // The x and y columns are stored on the StopPlace next to latitude and
                    // longitude.
                    double i_apx_x = c.getDouble(c.getColumnIndex("x"));
                    double i_apx_y = c.getDouble(c.getColumnIndex("y"));

                    StopPlace stopAreaTmp = new StopPlace();

                    stopAreaTmp.setId(i_stopAreaId);
                    stopAreaTmp.setLatitude(i_latitude);
                    stopAreaTmp.setLongitude(i_longitude);
                    stopAreaTmp.setName(s_name);
                    stopAreaTmp.setX(i_apx_x);
                    stopAreaTmp.setY(i_apx_y);

                    scheduleBookmark = new ScheduleBookmark(i_id, stopAreaTmp, i_directionId, i_lineId, i_ordre, false);
                } else {
                    scheduleBookmark = null;
                }
                // Closes the second cursor whether or not a stop place row was found.
                c.close();
            } else {
                scheduleBookmark = null;
            }

        } else {
            scheduleBookmark = null;
            c.close();
        }

        // Without a bookmark, an empty layout is pushed, so the widgets drop what they last showed.
        if(scheduleBookmark != null) {
            // Perform this loop procedure for each App Widget.
            for (int appWidgetId : appWidgetIds) {

                // Get the layout for the App Widget.
                final RemoteViews views = new RemoteViews(context.getPackageName(),
                        R.layout.widget_trafic);

                //reset the layout
                views.removeAllViews(R.id.parent);

                if (scheduleBookmark != null) {
                    // The loading row shows station, line and direction right away, while the
                    // network call is still in flight.
                    views.addView(R.id.parent, getLoadingNextStopsItem(context, scheduleBookmark));
                }

                // Pushes the loading state now; the AsyncTask replaces it when the fetch ends.
                appWidgetManager.updateAppWidget(appWidgetId, views);

                // Copied into a final local so the anonymous AsyncTask and Runnable can capture
                // it; scheduleBookmark is assigned in several branches and so is not effectively
                // final.
                final ScheduleBookmark bookmark = scheduleBookmark;
                // One task per widget id. Each task has its own views object and refreshRunnable,
                // and captures the appWidgetId of its loop iteration.
                new AsyncTask<RemoteViews, String, RemoteViews>() {
                    // Created in onPreExecute, which AsyncTask runs on the main thread, so
                    // postDelayed callbacks run on the main thread too.
                    Handler mHandler;
                    //Refresh proxy
                    private final Runnable refreshRunnable = new Runnable() {
                        @Override
                        public void run() {//reset the layout of the widget
                            // After the delay, this clears the same views and shows the refresh
                            // row. No new fetch happens here; pressing its button starts the next
                            // one.
                            views.removeAllViews(R.id.parent);
                            if (bookmark != null) {
                                RemoteViews refreshView = getRefreshNextStopsItem(context, bookmark);
                                views.addView(R.id.parent, refreshView);

                                // Tell the AppWidgetManager to perform an update on the current app widget
                                appWidgetManager.updateAppWidget(appWidgetId, views);
                            }
                        }
                    };

                    @Override
                    protected void onPreExecute() {
                        mHandler = new Handler();
                    }

                    @Override
                    protected RemoteViews doInBackground(RemoteViews... params) {
                        // v is the same object as views, so the removeAllViews and addView calls
                        // below also change what this method returns.
                        RemoteViews v = params[0];
                        Response<NextStopsResultat> resultat = null;
                        try {
                            // The synchronous execute() blocks only this background thread. An
                            // IOException leaves resultat null, and a non-success reply has a null
                            // body; both end in the error row.
                            resultat = RetrofitManager.getApixApi(context)
                                    .getNextStopsRealtime(bookmark.stopPlace.getId(), bookmark.line, bookmark.direction).execute();
                        } catch (IOException e) {
                            Log.e("NextStopWidget1Fav", "Error lors de la récupération des prochains passages.");
                        }

                        //reset the layout of the widget
                        views.removeAllViews(R.id.parent);

                        // Only the first NextStopsOnLine is shown. A failed call, a null body, a
                        // null list or an empty list all lead to the error row.
                        if (resultat != null && resultat.body() != null && resultat.body().nextStopsOnLines != null && resultat.body().nextStopsOnLines.size() > 0) {
                            NextStopsOnLine nsol = resultat.body().nextStopsOnLines.get(0);

                            if (bookmark != null) {
                                // The cast requires nextStops to be an ArrayList at runtime; any
                                // other List type throws ClassCastException here.
                                views.addView(R.id.parent, getNextStopsItem(context, bookmark, (ArrayList<NextStop>) nsol.nextStops));
                            }

                        } else {
                            if (bookmark != null) {
                                RemoteViews errorWidget = getErrorNextStopsItem(context, bookmark);
                                views.addView(R.id.parent, errorWidget);
                            }

                        }

                        //and relaunch refresh after 30 secs
                        mHandler.postDelayed(refreshRunnable, 30000);

                        // The refresh runnable is posted before this return, so it replaces the
                        // result or error row 30000 ms after the fetch ends.
                        return v;
                    }

                    @Override
                    protected void onPostExecute(RemoteViews v) {
                        for (int appWidgetId : appWidgetIds) {
                            // onPostExecute runs on the main thread and pushes v to each id in
                            // appWidgetIds.
                            appWidgetManager.updateAppWidget(appWidgetId, v);
                        }
                        super.onPostExecute(v);
                    }

                }.execute(views);
            }
        } else {
            // With no bookmark, each widget gets a layout with its parent emptied.
            for (int appWidgetId : appWidgetIds) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_trafic);
                views.removeAllViews(R.id.parent);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }


    /**
     * Builds the result row: network and line icons, station name, direction name, the first
     * waiting time in firstNext and the later ones in otherNext. Tapping the row opens
     * NextStopsActivity.
     */
    private static RemoteViews getNextStopsItem(Context context, ScheduleBookmark c, ArrayList<NextStop> nsl) {
        RemoteViews nextStopItem = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop);
        // Returns null when the bookmark's line id is not found.
        Line ligne = DatabaseManager.getInstance(context).getLineById(c.line);
        if (ligne != null) {

            //group and line icons
            Bitmap groupIcon = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
            // The group id comes from the line's own group of lines.
            Bitmap lineIcon = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
            if (groupIcon != null) {
                nextStopItem.setImageViewBitmap(R.id.ico_reseau, groupIcon);
            }
            if (lineIcon != null) {
                nextStopItem.setImageViewBitmap(R.id.ico_ligne, lineIcon);
            }

            nextStopItem.setTextViewText(R.id.station, c.stopPlace.getName());
            // Finds the direction name by a linear scan of the line's directions for the
            // bookmark's direction id; with no match, the layout's default text stays.
            for (Direction directionPairId : ligne.getDirections()) {
                if (directionPairId.getId() == c.direction) {
                    nextStopItem.setTextViewText(R.id.direction, directionPairId.getName());
                    break;
                }
            }

            // A null or empty list leaves firstNext and otherNext as the layout defines them.
            if (nsl != null && nsl.size() > 0) {

                StringBuilder next = new StringBuilder();
                NextStop tmp;

                for (int i = 0; i < nsl.size(); i++) {
                    tmp = nsl.get(i);
                    if (i == 0) {
                        //First next stop
                        nextStopItem.setTextViewText(R.id.firstNext, tmp.waitingTimeRaw);
                        // For line ids 19 and 20, otherNext gets the first stop's destinationName
                        // instead of the later waiting times, and the loop stops after the first
                        // element.
                        if (c.line == 19 || c.line == 20) {
                            //RER A - B
                            // Add a better rendering
                            next.append(tmp.destinationName);
                            break;
                        }
                    } else {
                        //Other next 2,3
                        next.append(tmp.waitingTimeRaw);
                        next.append(", ");
                    }
                }
                //Remove last , and space
                if (next.length() > 2 && c.line != 19 && c.line != 20) {
                    // Example: waiting times "2 mn", "5 mn" and "9 mn" give firstNext "2 mn" and a
                    // builder of "5 mn, 9 mn, "; these two deletes drop the trailing comma and
                    // space, leaving "5 mn, 9 mn". With one stop the builder is empty and the
                    // length > 2 guard skips the trim. Line ids 19 and 20 are excluded so the
                    // destination name is kept whole.
                    next = next.deleteCharAt(next.length() - 1);
                    next = next.deleteCharAt(next.length() - 1);
                }
                nextStopItem.setTextViewText(R.id.otherNext, next.toString());

            }

            // Build Intents
            Intent nextStopIntent = new Intent(context, NextStopsActivity.class);
            // Packs the stop place, line, direction, bookmark and the stop's coordinates into one
            // object, which NextStopsActivity receives as the StopAreaExtra extra.
            NextStopsOnLineCache next_line_cache = new NextStopsOnLineCache(context, null, null);
            next_line_cache.setStopPlace(c.stopPlace);
            next_line_cache.setLine(context, DatabaseManager.getInstance(context).getLineById(c.line));
            next_line_cache.setDirection(DatabaseManager.getInstance(context).getDirection(c.direction));
            next_line_cache.setScheduleBookmark(c);
            next_line_cache.setLocation(new LatLng(c.stopPlace.getLatitude(), c.stopPlace.getLongitude()));
            nextStopIntent.putExtra("StopAreaExtra", next_line_cache);

            //There should be a unique pending intent for every AppWidget instance
            PendingIntent stopPendingIntent = PendingIntent.getActivity(context, c.stopPlace.getId(), nextStopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The request code is the stop place id, so with FLAG_UPDATE_CURRENT, rows for the
            // same stop share one PendingIntent whose extras are overwritten by the latest build.
            nextStopItem.setOnClickPendingIntent(R.id.item_widget, stopPendingIntent);
        } else {
            nextStopItem = null;
        }
        return nextStopItem;
    }

    /**
     * Builds the loading row with the same header fields as the result row, and no click target.
     */
    private static RemoteViews getLoadingNextStopsItem(Context context, ScheduleBookmark c) {
        RemoteViews trtafficItem = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_loading);
        Line ligne = DatabaseManager.getInstance(context).getLineById(c.line);
        if (ligne != null) {

            //group and line icons
            Bitmap groupIcon = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
            Bitmap lineIcon = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
            if (groupIcon != null) {
                trtafficItem.setImageViewBitmap(R.id.ico_reseau, groupIcon);
            }
            if (lineIcon != null) {
                trtafficItem.setImageViewBitmap(R.id.ico_ligne, lineIcon);
            }

            trtafficItem.setTextViewText(R.id.station, c.stopPlace.getName());
            for (Direction directionPairId : ligne.getDirections()) {
                if (directionPairId.getId() == c.direction) {
                    trtafficItem.setTextViewText(R.id.direction, directionPairId.getName());
                    break;
                }
            }
        } else {
            trtafficItem = null;
        }
        return trtafficItem;
    }

    /**
     * Builds the error row with the same header plus a button that sends WIDGET_CLICKED to this
     * provider.
     */
    private static RemoteViews getErrorNextStopsItem(Context context, ScheduleBookmark c) {
        RemoteViews trtafficItem = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_error);
        Line ligne = DatabaseManager.getInstance(context).getLineById(c.line);
        if (ligne != null) {

            //group and line icons
            Bitmap groupIcon = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
            Bitmap lineIcon = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
            if (groupIcon != null) {
                trtafficItem.setImageViewBitmap(R.id.ico_reseau, groupIcon);
            }
            if (lineIcon != null) {
                trtafficItem.setImageViewBitmap(R.id.ico_ligne, lineIcon);
            }

            trtafficItem.setTextViewText(R.id.station, c.stopPlace.getName());
            for (Direction directionPairId : ligne.getDirections()) {
                if (directionPairId.getId() == c.direction) {
                    trtafficItem.setTextViewText(R.id.direction, directionPairId.getName());
                    break;
                }
            }

            //make the error button refresh the widget content
            Intent intent = new Intent(context, NextStopWidget1Fav.class).setAction(WIDGET_CLICKED);
            // Request codes 0x3E0 here and 0x3E1 for the refresh row keep the two broadcast
            // PendingIntents distinct, although their intents match; flag 0 reuses an existing
            // matching one as it is.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0x3E0, intent, 0);
            trtafficItem.setOnClickPendingIntent(R.id.error, pendingIntent);

        } else {
            trtafficItem = null;
        }
        return trtafficItem;
    }

    /**
     * Builds the refresh row that refreshRunnable shows 30 seconds after a fetch; its button
     * starts a new fetch.
     */
    private static RemoteViews getRefreshNextStopsItem(Context context, ScheduleBookmark c) {
        RemoteViews refreshItem = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_refresh);
        Line ligne = DatabaseManager.getInstance(context).getLineById(c.line);
        if (ligne != null) {

            //group and line icons
            Bitmap groupIcon = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
            Bitmap lineIcon = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
            if (groupIcon != null) {
                refreshItem.setImageViewBitmap(R.id.ico_reseau, groupIcon);
            }
            if (lineIcon != null) {
                refreshItem.setImageViewBitmap(R.id.ico_ligne, lineIcon);
            }

            refreshItem.setTextViewText(R.id.station, c.stopPlace.getName());
            for (Direction directionPairId : ligne.getDirections()) {
                if (directionPairId.getId() == c.direction) {
                    refreshItem.setTextViewText(R.id.direction, directionPairId.getName());
                    break;
                }
            }

            //make the refresh button refresh the widget content
            Intent intent = new Intent(context, NextStopWidget1Fav.class).setAction(WIDGET_CLICKED);
            // The broadcast goes to this class, and onReceive then refreshes every instance, not
            // only the tapped one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0x3E1, intent, 0);
            refreshItem.setOnClickPendingIntent(R.id.refresh, pendingIntent);

        } else {
            refreshItem = null;
        }
        return refreshItem;
    }
}
