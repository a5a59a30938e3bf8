/*
 * Turns widget lifecycle callbacks and broadcasts into refresh jobs by passing either widget ids
 * or the received intent to WidgetJobIntentService.scheduleRefreshWidgetsTask. Install, uninstall
 * and user-requested refreshes are also reported to the injected WidgetTracker. A user refresh
 * also starts WidgetLocationService to request a position before the job is queued.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger
import fr.galrotec.feature.widget.bookmark.stations.tracker.WidgetTracker

import javax.inject.Inject

import timber.log.Timber

/**
 * Widget showing schedules of bookmark stations.
 */
@AndroidEntryPoint
class BookmarkStationsWidget : ArrowSpec() {
    //<editor-fold desc="Fields">
    @Inject
    lateinit var widgetTracker: WidgetTracker
    //</editor-fold>

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        Timber.tag("[BookmarkStationWidget]").d("onAppWidgetOptionsChanged (e.g. resize) for widget #$appWidgetId")
        // Only the resized widget is queued, because the job reads OPTION_APPWIDGET_MIN_WIDTH
        // again when it builds the model.
        WidgetJobIntentService.scheduleRefreshWidgetsTask(context, intArrayOf(appWidgetId))
    }

    override fun onDisabled(context: Context) {
        widgetTracker.trackWidgetUninstall()
    }

    override fun onEnabled(context: Context) {
        widgetTracker.trackWidgetInstall()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // getWidgetIds can return null, and contentToString then logs "null".
        Timber.tag("[BookmarkStationWidget]").d("onReceive for widget ids ${BookmarkStationsWidgetRefreshTrigger.getWidgetIds(intent).contentToString()}")
        // The base handling runs before the action matching, so an exception in the branches below
        // cannot skip it.
        super.onReceive(context, intent)

        try {
            // The branches are tested in order and only the first match runs. An intent that
            // matches none of them gets only the super call.
            when {
                BookmarkStationsWidgetRefreshTrigger.isRefreshPositionAction(intent) -> {
                    // Do not track this broadcast.
                    WidgetJobIntentService.scheduleRefreshWidgetsTask(context, intent)
                }

                BookmarkStationsWidgetRefreshTrigger.isUserRefreshAction(intent) -> {
                    Timber.tag("[BookmarkStationWidget]").d("Broadcast received to refresh widget from user action")
                    widgetTracker.trackWidgetRefreshByUser()
                    // The position request is started before the refresh job is queued. Both
                    // receive the same intent context.
                    WidgetLocationService.startActionGetPosition(context)
                    WidgetJobIntentService.scheduleRefreshWidgetsTask(context, intent)
                }

                BookmarkStationsWidgetRefreshTrigger.isPlatformRefreshAction(intent) -> {
                    Timber.tag("[BookmarkStationWidget]").d("Broadcast received to refresh widgets from platform action")
                    WidgetJobIntentService.scheduleRefreshWidgetsTask(context, intent)
                }
            }
        } catch (e: Exception) {
            // Failures in tracking or scheduling are only logged, so onReceive always returns
            // normally.
            Timber.tag("[BookmarkStationWidget]").e(e, "Error while invoking `onReceive` with Intent: $intent")
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        Timber.tag("[BookmarkStationWidget]").d("onUpdate widgets #${appWidgetIds.contentToString()}")
        // All ids from one update are sent in a single job intent.
        WidgetJobIntentService.scheduleRefreshWidgetsTask(context, appWidgetIds)
    }
}
