package fr.galrotec.feature.widget.bookmark.stations

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import fr.galrotec.feature.widget.bookmark.stations.ui.BookmarkStationsWidget
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends broadcasts asking the bookmark stations widgets to refresh.
 */
@Singleton
class BookmarkStationsWidgetRefreshTrigger @Inject constructor(
    private val appWidgetManager: AppWidgetManager,
) {
    /**
     * Broadcast the platform refresh action to every placed widget instance.
     */
    fun refreshAllWidgets(context: Context) {
        // getAppWidgetIds returns an empty array when no widget is placed, and the broadcast is
        // still sent with that empty array.
        val component = ComponentName(context, BookmarkStationsWidget::class.java)

        // Collect current instances
        val instanceIds = appWidgetManager.getAppWidgetIds(component)

        // The explicit intent targets the widget class, so the custom action reaches only that
        // receiver.
        val intent = Intent(context, BookmarkStationsWidget::class.java).apply {
            action = ACTION_REFRESH_BY_PLATFORM
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, instanceIds)
        }

        context.sendBroadcast(intent)
    }

    /**
     * Broadcast the platform refresh action to a single widget instance.
     */
    internal fun refreshWidget(context: Context, appWidgetId: Int) {
        val intent = Intent(context, BookmarkStationsWidget::class.java).apply {
            action = ACTION_REFRESH_BY_PLATFORM
            // A single id is wrapped in an array so receivers read it through getWidgetIds, the
            // same way as the bulk refresh.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        }

        context.sendBroadcast(intent)
    }

    /**
     * Broadcast the platform refresh action to a single widget instance,
     * flagging that its data update is complete.
     */
    internal fun refreshWidgetAfterDataUpdate(context: Context, appWidgetId: Int) {
        // This uses the same action as refreshWidget and differs only by the extra.
        // isWidgetDataUpdateComplete defaults to false, so every other intent reads as not
        // complete.
        val intent = Intent(context, BookmarkStationsWidget::class.java).apply {
            action = ACTION_REFRESH_BY_PLATFORM
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            // Flag the completed data update
            putExtra(DATA_UPDATE_COMPLETE_EXTRA, true)
        }

        context.sendBroadcast(intent)
    }

    /**
     * Broadcast the refresh with position action to every placed widget instance.
     */
    internal fun refreshWidgetsWithPosition(context: Context) {
        val component = ComponentName(context, BookmarkStationsWidget::class.java)

        // Collect current instances
        val instanceIds = appWidgetManager.getAppWidgetIds(component)

        val intent = Intent(context, BookmarkStationsWidget::class.java).apply {
            action = ACTION_REFRESH_WITH_POSITION
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, instanceIds)
        }
        context.sendBroadcast(intent)
    }

    /**
     * The action strings are private, so receivers must test intents through the predicates
     * below.
     */
    companion object {
        // Define a custom action for user-initiated refresh
        private const val ACTION_REFRESH_BY_USER = "appwidget.action.refreshByUser"

        // Define a custom action for platform-initiated refresh
        private const val ACTION_REFRESH_BY_PLATFORM = "appwidget.action.refreshByPlatform"

        // Define a custom action for position-initiated refresh
        private const val ACTION_REFRESH_WITH_POSITION = "appwidget.action.refreshWithPosition"

        // Extra flagging that a data update has completed
        private const val DATA_UPDATE_COMPLETE_EXTRA = "appwidget.extra.dataUpdateComplete"

        /**
         * Build an Intent notifying that the widget is refreshed by user.
         */
        fun buildIntentNotifyingUserRefresh(context: Context, appWidgetId: Int): Intent =
            Intent(
                context,
                BookmarkStationsWidget::class.java,
            ).apply {
                // The intent is returned rather than sent, so the caller decides how to deliver
                // it. getWidgetIds yields null if the ids extra is absent.
                action = ACTION_REFRESH_BY_USER
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
            }

        /**
         * Retrieve widget ids from the custom action intent
         */
        fun getWidgetIds(intent: Intent): IntArray? =
            intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)

        /**
         * Returns true when the intent carries the platform refresh action.
         */
        fun isPlatformRefreshAction(intent: Intent) = intent.action == ACTION_REFRESH_BY_PLATFORM

        /**
         * Returns true when the refresh needs to account for user position.
         */
        fun isRefreshPositionAction(intent: Intent) = intent.action == ACTION_REFRESH_WITH_POSITION

        /**
         * Returns true when the intent carries the user refresh action.
         */
        fun isUserRefreshAction(intent: Intent) = intent.action == ACTION_REFRESH_BY_USER

        /**
         * Returns true when the data update complete extra has been set.
         */
        fun isWidgetDataUpdateComplete(intent: Intent) =
            intent.getBooleanExtra(DATA_UPDATE_COMPLETE_EXTRA, false)
    }
}
