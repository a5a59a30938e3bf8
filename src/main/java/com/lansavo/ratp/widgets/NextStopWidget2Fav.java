/*
 * Shows real-time next departures for up to two schedule bookmarks in a home-screen widget.
 * updateWidgets reads the non-deleted bookmarks through the content provider in their stored order
 * and keeps the first two whose stop place exists. For each widget it first pushes loading items,
 * then an AsyncTask fetches each bookmark's next stops with Retrofit and swaps in result or error
 * items; 30 seconds later a main-thread handler replaces them with refresh items. Clicks on error
 * or refresh items send WIDGET_CLICKED back to onReceive, which reruns updateWidgets for every
 * instance of this provider, as screen-on and bookmark added/removed broadcasts also do.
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

public class NextStopWidget2Fav extends AppWidgetProvider {

    /**
     * Action that refreshes the widgets.
     */
    public static final String WIDGET_CLICKED = "WidgetClicked";

    /**
     * Maximum number of bookmarks shown per widget; the bookmark loop stops as soon as this many
     * have been resolved to a stop place.
     */
    private static final int FAVORITES_LIMIT_NUMBER = 2;

    /**
     * Runs its provider queries and database lookups on the calling thread, and only the network
     * fetch is moved to a background task. The bookmark list is built once and shared by every
     * widget id, so all instances show the same bookmarks.
     */
    public static void updateWidgets(final Context context, final AppWidgetManager appWidgetManager, final int widgetIds[]) {
        Log.i("Next Stop Widget", "Refreshing...");
        final int N = widgetIds.length;

        // Sorting on "ordre" makes the bookmarks kept by the limit the first ones in the stored
        // order, not the first ones inserted.
        Cursor cursorScheduleBookmark = context.getContentResolver().query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                RATPProvider.ProviderConstants.SCHEDULE_BOOKMARK_COLUMNS,
                "deleted = 0",
                null,
                "ordre");

        final ArrayList<ScheduleBookmark> scheduleBookmarks = new ArrayList<>();
        while (cursorScheduleBookmark.moveToNext()) {

            // Récupérer la donnée depuis le cursor
            int idScheduleBookmark = cursorScheduleBookmark.getInt(cursorScheduleBookmark.getColumnIndex("_id"));
            int lineId = cursorScheduleBookmark.getInt(cursorScheduleBookmark.getColumnIndex("line_id"));
            int directionId = cursorScheduleBookmark.getInt(cursorScheduleBookmark.getColumnIndex("direction_id"));
            int order = cursorScheduleBookmark.getInt(cursorScheduleBookmark.getColumnIndex("ordre"));
            int stopPlaceId = cursorScheduleBookmark.getInt(cursorScheduleBookmark.getColumnIndex("stopplace_id"));

            // Bookmarks without a stop place are skipped before the limit check, so they never
            // take one of the two slots.
            if (stopPlaceId == 0) {
                continue;
            }

            // Essayer de trouver le StopPlace en base
            Cursor cursorStopPlace = context.getContentResolver().query(RATPProvider.STOPPLACE_CONTENT_URI,
                    RATPProvider.ProviderConstants.STOPAREA_COLUMNS,
                    "_id = " + stopPlaceId,
                    null,
                    null);

            // Créer un stopPlace
            if (cursorStopPlace.moveToNext()) {

                // Récupérer la donnée depuis le cursor
                double stopPlaceLatitude = cursorStopPlace.getDouble(cursorStopPlace.getColumnIndex("latitude"));
                double stopPlaceLongitude = cursorStopPlace.getDouble(cursorStopPlace.getColumnIndex("longitude"));
                String stopPlaceName = cursorStopPlace.getString(cursorStopPlace.getColumnIndex("name"));
                double stopPlaceX = cursorStopPlace.getDouble(cursorStopPlace.getColumnIndex("x"));
                double stopPlaceY = cursorStopPlace.getDouble(cursorStopPlace.getColumnIndex("y"));

                // The StopPlace is rebuilt from the provider row rather than loaded elsewhere; its
                // id, name and coordinates are what the item builders and the click intent use
                // later.
                StopPlace stopPlace = new StopPlace();
                stopPlace.setId(stopPlaceId);
                stopPlace.setLatitude(stopPlaceLatitude);
                stopPlace.setLongitude(stopPlaceLongitude);
                stopPlace.setName(stopPlaceName);
                stopPlace.setX(stopPlaceX);
                stopPlace.setY(stopPlaceY);

                ScheduleBookmark tempScheduleBookmark = new ScheduleBookmark(
                        idScheduleBookmark,
                        stopPlace,
                        directionId,
                        lineId,
                        order,
                        false
                );

                scheduleBookmarks.add(tempScheduleBookmark);
            }
            // Closed on every pass, whether or not a row was found; when no row matches, the
            // bookmark is dropped silently.
            cursorStopPlace.close();

            // Only bookmarks that resolved are counted. Example: with bookmarks A (stop 0), B
            // (stop not found), C, D and E in that order, A and B are skipped and the loop stops
            // after adding D, keeping C and D.
            if (scheduleBookmarks.size() == FAVORITES_LIMIT_NUMBER) {
                break;
            }
        }
        cursorScheduleBookmark.close();

        // Each widget id gets its own RemoteViews and its own AsyncTask, so with two widget
        // instances the realtime calls are made twice.
        for (int i = 0; i < N; ++i) {
            final int appWidgetId = widgetIds[i];

            final RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.widget_trafic);

            // Recording a clear action on the new RemoteViews makes the host drop the children
            // left by the previous update before the new items are added.
            views.removeAllViews(R.id.parent);

            // With no usable bookmark, the cleared container is pushed so the widget no longer
            // shows removed bookmarks.
            if (scheduleBookmarks.size() > 0) {

                for (ScheduleBookmark tempScheduleBookmark : scheduleBookmarks) {
                    if (tempScheduleBookmark != null) {
                        RemoteViews loadingItem = getLoadingNextStopsItem(context, tempScheduleBookmark);
                        if (loadingItem != null) {
                            views.addView(R.id.parent, loadingItem);
                        }
                    }
                }
                // The loading items are shown right away, before any network call, so the widget
                // has content while the background fetch runs.
                appWidgetManager.updateAppWidget(appWidgetId, views);

                new AsyncTask<RemoteViews, String, RemoteViews>() {

                    Handler mHandler;

                    @Override
                    protected void onPreExecute() {
                        // onPreExecute runs on the main thread, so this Handler is tied to the
                        // main looper and the runnable posted later from doInBackground runs
                        // there, not on the worker thread.
                        mHandler = new Handler();
                    }

                    @Override
                    protected RemoteViews doInBackground(RemoteViews... params) {

                        // params[0] is the same RemoteViews that was just pushed with loading
                        // items; clearing it again keeps the results from being appended after
                        // those items.
                        RemoteViews views = params[0];

                        views.removeAllViews(R.id.parent);

                        for (ScheduleBookmark tempScheduleBookmark : scheduleBookmarks) {

                            Response<NextStopsResultat> resultat = null;
                            try {
                                // Calls are made one after the other with the synchronous
                                // execute(). An IOException leaves resultat null, and an
                                // unsuccessful HTTP response has a null body, so both end in the
                                // error item below.
                                resultat = RetrofitManager.getApixApi(context)
                                        .getNextStopsRealtime(tempScheduleBookmark.stopPlace.getId().intValue(), tempScheduleBookmark.line.intValue(), tempScheduleBookmark.direction.intValue())
                                        .execute();
                            } catch (IOException e) {
                                Log.e("NextStopWidget1Fav", "Error lors de la récupération des prochains passages.");
                            }

                            if (resultat != null && resultat.body() != null && resultat.body().nextStopsOnLines != null && resultat.body().nextStopsOnLines.size() > 0) {
                                // Only the first entry of nextStopsOnLines is shown, even if the
                                // service returns several.
                                NextStopsOnLine nextStops = resultat.body().nextStopsOnLines.get(0);

                                if (tempScheduleBookmark != null) {
                                    RemoteViews item = getNextStopsItem(context,  tempScheduleBookmark, (ArrayList)nextStops.nextStops);
                                    if (item != null) {
                                        views.addView(R.id.parent, item);
                                    }
                                }
                            } else {
                                if (tempScheduleBookmark != null) {
                                    RemoteViews item = getErrorNextStopsItem(context,  tempScheduleBookmark);
                                    if (item != null) {
                                        views.addView(R.id.parent, item);
                                    }
                                }
                            }
                        }

                        // Switch to the refresh items after 30 seconds
                        mHandler.postDelayed(refreshRunnable, 30000L);

                        return views;
                    }

                    // Uses the views and appWidgetId of the enclosing loop iteration, so it
                    // rewrites the same RemoteViews object and pushes the refresh items only to
                    // the widget this task was started for.
                    private final Runnable refreshRunnable = new Runnable() {

                        @Override
                        public void run() {

                            views.removeAllViews(R.id.parent);

                            for (ScheduleBookmark tempScheduleBookmark : scheduleBookmarks) {
                                if (tempScheduleBookmark != null) {
                                    RemoteViews refreshNextStopItem = getRefreshNextStopsItem(context, tempScheduleBookmark);
                                    if (refreshNextStopItem != null) {
                                        views.addView(R.id.parent, refreshNextStopItem);
                                    }
                                }
                            }

                            appWidgetManager.updateAppWidget(appWidgetId, views);
                        }
                    };

                    @Override
                    protected void onPostExecute(final RemoteViews result) {

                        // Each task pushes its result to every id in widgetIds, not only to the
                        // one it was started for; the loop variables shadow the outer i and
                        // appWidgetId.
                        for (int i = 0; i < N; ++i) {

                            final int appWidgetId = widgetIds[i];

                            appWidgetManager.updateAppWidget(appWidgetId, result);
                        }
                        super.onPostExecute(result);
                    }
                }.execute(views);
            } else {
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Return the RemoteViews showing the next stops of a bookmark.
     *
     * @param context          the application context
     * @param scheduleBookmark the bookmark
     * @param nextStops        the next stops
     * @return the remoteViews, or null if the line is unknown
     */
    private static RemoteViews getNextStopsItem(final Context context, final ScheduleBookmark scheduleBookmark, final ArrayList<NextStop> nextStops) {

        // Every item builder fills the same header (group icon, line icon, station, direction) and
        // returns null when the bookmark's line is not in the database; callers then simply add no
        // row for that bookmark.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop);

        final Line ligne = DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line);

        if (ligne != null) {
            // Both icons are resolved from the line's group id; a null bitmap leaves the layout's
            // default image in place.
            Bitmap img1 = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId().intValue(), IconManager.ICON_SIZE.LARGE));
            Bitmap img2 = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId().intValue(), ligne, IconManager.ICON_SIZE.LARGE));

            if (img1 != null) {
                remoteView.setImageViewBitmap(R.id.ico_reseau, img1);
            }

            if (img2 != null) {
                remoteView.setImageViewBitmap(R.id.ico_ligne, img2);
            }

            remoteView.setTextViewText(R.id.station, scheduleBookmark.stopPlace.getName());

            // retrouver la bonne direction
            for (Direction tempDirection : ligne.getDirections()) {

                // If no direction of the line matches the bookmark's direction id, the direction
                // text keeps its layout default.
                if (tempDirection.getId() == scheduleBookmark.direction) {
                    remoteView.setTextViewText(R.id.direction, tempDirection.getName());
                    break;
                }
            }

            // With no next stops, firstNext and otherNext keep their layout text and only the
            // header and click handler are set.
            if (nextStops != null && nextStops.size() > 0) {

                StringBuilder stringBuilder = new StringBuilder();

                for (int i = 0; i < nextStops.size(); i++) {

                    NextStop tempNextStop = nextStops.get(i);

                    if (i == 0) {
                        remoteView.setTextViewText(R.id.firstNext, tempNextStop.waitingTimeRaw);

                        // For bookmarks whose line id is 19 or 20, otherNext receives the first
                        // stop's destination name instead of later waiting times, and the loop
                        // ends after the first stop.
                        if (scheduleBookmark.line == 19 || scheduleBookmark.line == 20) {
                            stringBuilder.append(tempNextStop.destinationName);
                            break;
                        }
                    } else {
                        stringBuilder.append(tempNextStop.waitingTimeRaw);
                        stringBuilder.append(", ");
                    }
                }
                
                if (stringBuilder.length() > 2 && scheduleBookmark.line != 19 && scheduleBookmark.line != 20) {
                    stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }

                remoteView.setTextViewText(R.id.otherNext, stringBuilder.toString());
            }

            Intent intent = new Intent(context, NextStopsActivity.class);

            // Clicking a result item opens NextStopsActivity with this object under
            // "StopAreaExtra", built from the bookmark's stop place, its line and direction looked
            // up again in the database, and the stop place coordinates.
            NextStopsOnLineCache nextStopOnLine = new NextStopsOnLineCache(context, null, null);
            nextStopOnLine.setStopPlace(scheduleBookmark.stopPlace);
            nextStopOnLine.setLine(context, DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line));
            nextStopOnLine.setDirection(DatabaseManager.getInstance(context).getDirection(scheduleBookmark.direction.intValue()));
            nextStopOnLine.setScheduleBookmark(scheduleBookmark);
            nextStopOnLine.setLocation(new LatLng(scheduleBookmark.stopPlace.getLatitude(), scheduleBookmark.stopPlace.getLongitude()));
            
            intent.putExtra("StopAreaExtra", nextStopOnLine);

            // Using the stop place, line and direction as request code keeps PendingIntents for
            // different bookmarks distinct. FLAG_UPDATE_CURRENT replaces the extras of an existing
            // one with the same code.
            int requestCode = (scheduleBookmark.stopPlace.getId() * 31 + scheduleBookmark.line) * 31 + scheduleBookmark.direction;
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            remoteView.setOnClickPendingIntent(R.id.item_widget, pendingIntent);
            return remoteView;
        }

        return null;
    }

    /**
     * Return the RemoteViews shown while the next stops of a bookmark are loading.
     *
     * @param context          the application context
     * @param scheduleBookmark the bookmark
     * @return the remoteViews, or null if the line is unknown
     */
    private static RemoteViews getLoadingNextStopsItem(final Context context, final ScheduleBookmark scheduleBookmark) {

        // Same header as the result item but with a loading layout and no click handler, so
        // tapping a loading row does nothing.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_loading);

        final Line ligne = DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line);

        if (ligne != null) {
            Bitmap img1 = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId().intValue(), IconManager.ICON_SIZE.LARGE));
            Bitmap img2 = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId().intValue(), ligne, IconManager.ICON_SIZE.LARGE));

            if (img1 != null) {
                remoteView.setImageViewBitmap(R.id.ico_reseau, img1);
            }

            if (img2 != null) {
                remoteView.setImageViewBitmap(R.id.ico_ligne, img2);
            }

            remoteView.setTextViewText(R.id.station, scheduleBookmark.stopPlace.getName());

            // retrouver la bonne direction
            for (Direction tempDirection : ligne.getDirections()) {

                if (tempDirection.getId() == scheduleBookmark.direction) {
                    remoteView.setTextViewText(R.id.direction, tempDirection.getName());
                    break;
                }
            }
            return remoteView;
        }

        return null;
    }

    /**
     * Return the RemoteViews shown when the next stops of a bookmark could not be loaded.
     *
     * @param context          the application context
     * @param scheduleBookmark the bookmark
     * @return the remoteViews, or null if the line is unknown
     */
    private static RemoteViews getErrorNextStopsItem(final Context context, final ScheduleBookmark scheduleBookmark) {

        // Built when the realtime call failed or returned no next stops on line.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_error);

        final Line ligne = DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line);

        if (ligne != null) {
            Bitmap img1 = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId().intValue(), IconManager.ICON_SIZE.LARGE));
            Bitmap img2 = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId().intValue(), ligne, IconManager.ICON_SIZE.LARGE));

            if (img1 != null) {
                remoteView.setImageViewBitmap(R.id.ico_reseau, img1);
            }

            if (img2 != null) {
                remoteView.setImageViewBitmap(R.id.ico_ligne, img2);
            }

            remoteView.setTextViewText(R.id.station, scheduleBookmark.stopPlace.getName());

            // retrouver la bonne direction
            for (Direction tempDirection : ligne.getDirections()) {

                if (tempDirection.getId() == scheduleBookmark.direction) {
                    remoteView.setTextViewText(R.id.direction, tempDirection.getName());
                    break;
                }
            }

            // add intent to error TextView
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 992, new Intent(context, NextStopWidget2Fav.class).setAction(WIDGET_CLICKED), 0);
            // Every error item uses request code 992 with the same intent, so all error rows share
            // one PendingIntent and a tap on any of them refreshes every widget through onReceive.
            remoteView.setOnClickPendingIntent(R.id.error, pendingIntent);
            return remoteView;
        }

        return null;
    }

    /**
     * Return the RemoteViews offering to refresh the next stops of a bookmark.
     *
     * @param context          the application context
     * @param scheduleBookmark the bookmark
     * @return the remoteViews, or null if the line is unknown
     */
    private static RemoteViews getRefreshNextStopsItem(final Context context, final ScheduleBookmark scheduleBookmark) {

        // Shown by refreshRunnable 30 seconds after a fetch, in place of the timed results.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.item_widget_nextstop_refresh);

        final Line ligne = DatabaseManager.getInstance(context).getLineById(scheduleBookmark.line);

        if (ligne != null) {
            Bitmap img1 = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId().intValue(), IconManager.ICON_SIZE.LARGE));
            Bitmap img2 = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId().intValue(), ligne, IconManager.ICON_SIZE.LARGE));

            if (img1 != null) {
                remoteView.setImageViewBitmap(R.id.ico_reseau, img1);
            }

            if (img2 != null) {
                remoteView.setImageViewBitmap(R.id.ico_ligne, img2);
            }

            remoteView.setTextViewText(R.id.station, scheduleBookmark.stopPlace.getName());

            // retrouver la bonne direction
            for (Direction tempDirection : ligne.getDirections()) {

                if (tempDirection.getId() == scheduleBookmark.direction) {
                    remoteView.setTextViewText(R.id.direction, tempDirection.getName());
                    break;
                }
            }

            // add intent to refresh view
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 993, new Intent(context, NextStopWidget2Fav.class).setAction(WIDGET_CLICKED), 0);
            // Same pattern as the error item but with request code 993, so a tap on the refresh
            // view triggers a full refresh of all widgets.
            remoteView.setOnClickPendingIntent(R.id.refresh, pendingIntent);
            return remoteView;
        }

        return null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // TextUtils.isEmpty guards against a null action before equals is called; only these four
        // actions trigger a refresh here.
        if (!TextUtils.isEmpty(intent.getAction())
                && (intent.getAction().equals(WIDGET_CLICKED) ||
                intent.getAction().equals(Intent.ACTION_SCREEN_ON) ||
                intent.getAction().equals("ScheduleBookmarkAdded") ||
                intent.getAction().equals("ScheduleBookmarkRemoved"))) {
            AppWidgetManager man = AppWidgetManager.getInstance(context);
            // Refreshes every placed instance of this provider, not only the one that was tapped.
            int[] ids = man.getAppWidgetIds(new ComponentName(context.getPackageName(), NextStopWidget2Fav.class.getName()));
            updateWidgets(context, man, ids);
        }
        // AppWidgetProvider.onReceive still runs for every intent, so standard widget broadcasts
        // such as APPWIDGET_UPDATE reach onUpdate, while the custom actions above are not handled
        // there.
        super.onReceive(context, intent);
    }

    /**
     * Update the given widgets
     *
     * @param context          the application context
     * @param appWidgetManager the current AppWidgetManager
     * @param appWidgetIds     the identifiers list of the widgets to update
     */
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // System-driven updates go through the same path as clicks and bookmark broadcasts,
        // limited to the ids the system passes.
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }
}
