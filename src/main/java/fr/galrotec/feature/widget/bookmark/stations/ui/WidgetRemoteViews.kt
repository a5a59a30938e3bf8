/*
 * Builds the views of one bookmark stations widget from a WidgetUiModel, all inside the
 * initializer, so a new instance is needed for each model to show. The header gets the update text
 * and a click that broadcasts a refresh for this widget id. The list is bound to
 * WidgetRemoteViewsService through an intent carrying the widget id and size flag, which the
 * companion helpers read back on the service side. The widget state then picks which of the
 * loader, error, list and empty views are visible, and which click actions are wired.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting

import fr.galrotec.feature.widget.bookmark.stations.BookmarkStationsWidgetRefreshTrigger
import fr.galrotec.feature.widget.bookmark.stations.R
import fr.galrotec.feature.widget.bookmark.stations.model.WidgetState
import fr.galrotec.feature.widget.bookmark.stations.model.WidgetUiModel
import fr.galrotec.library.navigation.DeepLinkIntents

/**
 * Usual [RemoteViews] used for bookmark stations widgets.
 *
 * @param widgetUiModel the [WidgetUiModel] used to fill up the different [RemoteViews] parts of this widget.
 *
 * @see WidgetListItemRemoteViews
 */
internal class WidgetRemoteViews(
    private val context: Context,
    @LayoutRes layoutId: Int,
    private val widgetUiModel: WidgetUiModel,
) : RemoteViews(context.packageName, layoutId) {

    /**
     * The header broadcast uses the widget id as request code, so each widget keeps its own
     * PendingIntent, and FLAG_UPDATE_CURRENT replaces that PendingIntent's extras instead of
     * reusing stale ones.
     */
    init {
        // Set last update text
        setTextViewText(
            R.id.bookmark_station_widget_last_update,
            widgetUiModel.widgetHeaderText,
        )

        // Set overall refresh action
        setOnClickPendingIntent(
            R.id.bookmark_station_widget_header,
            PendingIntent.getBroadcast(
                context,
                widgetUiModel.widgetId,
                buildRefreshIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ),
        )

        // Set the remote adapter
        setRemoteAdapter(
            R.id.bookmark_station_widget_list,
            buildIntentInitializingBookmarkStationsList(),
        )

        // Depending on widget state, update parts visibility and click actions
        when (widgetUiModel.widgetState) {
            WidgetState.LOADING -> {
                setViewVisibility(R.id.bookmark_station_widget_loader, View.VISIBLE)
                setViewVisibility(R.id.bookmark_station_error_root, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_list, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_empty_root, View.GONE)
            }

            // Only this state sets the item click template; the collection host merges it with
            // each item's fill-in intent when an item is tapped.
            WidgetState.SUCCESS -> {
                setViewVisibility(R.id.bookmark_station_widget_loader, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_error_view, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_list, View.VISIBLE)
                setViewVisibility(R.id.bookmark_station_widget_empty_root, View.GONE)

                // Set the template for the list items pending intent
                setPendingIntentTemplate(
                    R.id.bookmark_station_widget_list,
                    buildListItemPendingIntentTemplate(),
                )
            }

            // Request code 0 and the same schedules intent are shared with EMPTY, so both states
            // resolve to one immutable PendingIntent.
            WidgetState.FAILURE -> {
                setViewVisibility(R.id.bookmark_station_widget_loader, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_error_view, View.VISIBLE)
                setViewVisibility(R.id.bookmark_station_widget_list, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_empty_root, View.GONE)

                setOnClickPendingIntent(
                    R.id.bookmark_station_widget_error_view,
                    PendingIntent.getActivity(
                        context,
                        0,
                        buildIntentOpeningSchedules(),
                        PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            }

            WidgetState.EMPTY -> {
                // With an empty view registered, the host shows empty_root by itself whenever the
                // adapter reports zero items, on top of the explicit visibility set below.
                setEmptyView(
                    R.id.bookmark_station_widget_list,
                    R.id.bookmark_station_widget_empty_root,
                )

                setViewVisibility(R.id.bookmark_station_widget_loader, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_error_view, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_list, View.GONE)
                setViewVisibility(R.id.bookmark_station_widget_empty_root, View.VISIBLE)

                setOnClickPendingIntent(
                    R.id.bookmark_station_widget_empty_root,
                    PendingIntent.getActivity(
                        context,
                        0,
                        buildIntentOpeningSchedules(),
                        PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            }
        }
    }

    /**
     * The refresh broadcast is built by the trigger so its receiver can tell which widget the user
     * tapped.
     */
    private fun buildRefreshIntent(): Intent {
        return BookmarkStationsWidgetRefreshTrigger.buildIntentNotifyingUserRefresh(
            context = context,
            appWidgetId = widgetUiModel.widgetId,
        )
    }

    @VisibleForTesting
    fun buildIntentInitializingBookmarkStationsList(): Intent {
        // For widget 7 the data becomes this intent's URI string followed by "7", so widgets 7 and
        // 8 get distinct service intents, and each gets its own list factory instead of sharing
        // one. The URI is taken before data is assigned, so it encodes only the component and
        // extras.
        val intent = Intent(context, WidgetRemoteViewsService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetUiModel.widgetId)
            putExtra(EXTRA_IS_LARGE_WIDGET, widgetUiModel.isLargeDisplay)

            // When intents are compared, the extras are ignored, so we need to embed the extras into
            // the data so that the extras will not be ignored.
            data = Uri.parse(
                this.toUri(Intent.URI_INTENT_SCHEME) + widgetUiModel.widgetId,
            )
        }
        return intent
    }

    @VisibleForTesting
    fun buildIntentOpeningSchedules(): Intent {
        // NEW_TASK is required to start an activity from a widget's non-activity context;
        // CLEAR_TASK also drops whatever task the schedules screen already had.
        return DeepLinkIntents.openSchedules(context).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    private fun buildListItemPendingIntentTemplate(): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            buildIntentTemplateForListItems(),
            when {
                // The template has no component, so on API 34 and above a mutable PendingIntent
                // for it also needs FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT. On API 31 and above it must
                // be declared mutable so fill-in intents can complete it. Older versions need no
                // flag.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    PendingIntent.FLAG_MUTABLE
                }

                else -> 0
            },
        )
    }

    @VisibleForTesting
    fun buildIntentTemplateForListItems(): Intent {
        // Create a template Intent for each list item
        return Intent().apply {
            // No action or component is set; every target comes from the fill-in intent of the
            // tapped item.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    companion object {
        /**
         * The widget's current display mode. When true, the big version will be displayed. False shows the smaller version.
         */
        private const val EXTRA_IS_LARGE_WIDGET = "appwidget.extra.isLargeWidget"

        /**
         * Extracts the widget's id out of an intent.
         */
        fun getWidgetId(intent: Intent): Int {
            // Returns -1 when the intent carries no widget id.
            return intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        }

        /**
         * Returns the widget's current display mode.
         *
         * @return true if the large widget should be shown, false otherwise.
         */
        fun isLargeDisplayWidget(intent: Intent): Boolean {
            // A missing extra reads as false, so the compact item layout is used by default.
            return intent.getBooleanExtra(EXTRA_IS_LARGE_WIDGET, false)
        }
    }
}
