package fr.galrotec.feature.widget.bookmark.stations.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.WorkerThread
import androidx.core.app.JobIntentService

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger
import fr.galrotec.feature.widget.bookmark.stations.R
import fr.galrotec.feature.widget.bookmark.stations.model.WidgetState
import fr.galrotec.feature.widget.bookmark.stations.model.WidgetUiModel
import fr.galrotec.feature.widget.bookmark.stations.viewmodel.WidgetViewModel

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * Widget job to refresh update UI on screen.
 * This is scheduled with help of [BookmarkStationsWidget].
 * When widgets are updated, it invokes [WidgetViewModel] to build [WidgetUiModel]
 * before passing it to views via [WidgetRemoteViews].
 */
@AndroidEntryPoint
class WidgetJobIntentService : BaseLayoutFragment() {
    //<editor-fold desc="Fields">
    @Inject
    lateinit var appWidgetManager: AppWidgetManager

    @Inject
    lateinit var widgetViewModel: WidgetViewModel

    /**
     * Keys are widget IDs, Values are the last [WidgetUiModel] applied to each widget.
     */
    private val widgetModels = linkedMapOf<Int?, WidgetUiModel>()

    //</editor-fold>

    //<editor-fold desc="Private worker methods">
    private fun updateWidgetView(model: WidgetUiModel) {
        // Large display gets its own layout; both layouts must hold the ids WidgetRemoteViews
        // binds.
        val layoutId = when {
            // Set layout depending on requested size:
            model.isLargeDisplay -> R.layout.bookmark_station_widget_large
            else -> R.layout.bookmark_station_widget
        }

        val views = WidgetRemoteViews(this, layoutId, model)

        // Replaces the whole view hierarchy of this widget with the new one.
        appWidgetManager.updateAppWidget(model.widgetId, views)
    }

    /**
     * Updates widget based on current [WidgetState] and [WidgetViewModel]
     */
    private fun updateWidgetsState(appWidgetIds: IntArray, state: WidgetState) {
        for (id in appWidgetIds) {
            // The try sits per widget so one failing id does not stop the others from updating.
            try {
                Timber.tag("[BookmarkStationWidget]").d("Updating widget #$id with state `$state`")
                // Without the min-width option, getInt returns 0.
                val options = appWidgetManager.getAppWidgetOptions(id)
                val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)

                val model = widgetViewModel.buildWidgetUiModel(id, minWidth, state)

                // Above API 35, only update the widget when its model changed.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.VANILLA_ICE_CREAM ||
                    model != widgetModels[id]
                ) {
                    updateWidgetView(model)
                    // The cache is written only when the view was applied, so it always mirrors
                    // what is on screen.
                    widgetModels[id] = model
                }

                // Ask for updating items in the WidgetList
                if (state == WidgetState.LOADING) {
                    // Makes the list's collection reload its rows; other states reuse the rows
                    // already loaded.
                    appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.bookmark_station_widget_list)
                }
            } catch (e: Exception) {
                Timber.tag("[BookmarkStationWidget]").e(e, "Error while updating widget #$id with state `$state`")
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Lifecycle">
    @WorkerThread
    override fun onHandleWork(intent: Intent) {
        Timber.tag("[BookmarkStationWidget]").d("onHandleWork for Intent: $intent")
        // Without ids there is nothing to update; this returns before the try, so no FAILURE state
        // is shown.
        val appWidgetIds = BookmarkStationsWidgetRefreshTrigger.getWidgetIds(intent)
            ?: run {
                Timber.tag("[BookmarkStationWidget]").w("Required app widget ids array is null")
                return
            }
        try {
            // Blocks this worker thread until the branch has run, so the work does not end before
            // widgets are updated.
            runBlocking {
                when {
                    // Display empty widget state when no bookmark stations added.
                    widgetViewModel.isBookmarkStationsEmpty() -> {
                        updateWidgetsState(appWidgetIds, WidgetState.EMPTY)
                    }

                    // Trigger is ended: widget data updates are finished
                    BookmarkStationsWidgetRefreshTrigger.isWidgetDataUpdateComplete(intent) -> {
                        updateWidgetsState(appWidgetIds, WidgetState.SUCCESS)
                    }

                    // Trigger started: new widget data updates are starting
                    else -> updateWidgetsState(appWidgetIds, WidgetState.LOADING)
                }
            }
        } catch (e: Exception) {
            Timber.tag("[BookmarkStationWidget]").w(e, "Error while invoking `onHandleWork` for widget ids ${appWidgetIds.contentToString()}")
            // Every given widget shows FAILURE; updateWidgetsState catches per widget, so this
            // call does not throw again.
            updateWidgetsState(appWidgetIds, WidgetState.FAILURE)
        } finally {
            stopSelf()
        }
    }
    //</editor-fold>

    companion object {
        /**
         * All work for this service is enqueued under one constant job id.
         */
        private const val JOB_ID = 1

        /**
         * Triggers refresh of provided app widgets with help of the given [Intent].
         */
        fun scheduleRefreshWidgetsTask(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, WidgetJobIntentService::class.java, JOB_ID, intent)
        }

        /**
         * Refreshes the given instances of this widget.
         */
        fun scheduleRefreshWidgetsTask(context: Context, appWidgetIds: IntArray) {
            // Only the ids are carried; the intent has no action.
            val intent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            scheduleRefreshWidgetsTask(context, intent)
        }
    }
}
