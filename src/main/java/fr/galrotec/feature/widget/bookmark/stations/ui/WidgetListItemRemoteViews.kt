/*
 * Binds one bookmark station row of the widget list in one of two states. bindError shows the
 * error root, hides the content views and every next-stop block, and makes a click open the
 * generic schedules screen. bindSuccess shows the content and fills the icons and the title. It
 * then fills up to MAX_NEXT_STOPS pairs of direction name and next stops, and makes a click open
 * the schedules for that station's transit extras. The per-pair view ids are found at runtime by
 * joining a name prefix with a 1-based index, so the layout's view names must follow that pattern.
 */
package fr.galrotec.feature.widget.bookmark.stations.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.core.graphics.drawable.toBitmap

import fr.galrotec.feature.widget.bookmark.stations.R
import fr.galrotec.feature.widget.bookmark.stations.model.WidgetListItemUiModel
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.navigation.DeepLinkIntents
import fr.galrotec.library.navigation.extras.TransitExtras

/**
 * Remote views of a single bookmark station row in the widget list.
 */
class WidgetListItemRemoteViews(private val context: Context, @LayoutRes layoutId: Int) :
    RemoteViews(context.packageName, layoutId) {

    //<editor-fold desc="Private worker methods">

    @SuppressLint("DiscouragedApi")
    private fun findViewId(name: String): Int = context.resources.getIdentifier(
        name,
        RESOURCE_TYPE_ID,
        context.packageName,
    )

    /**
     * The status icon is hidden here, but showContentState never restores it, so bindSuccess sets
     * its visibility itself.
     */
    private fun showErrorState() {
        setViewVisibility(R.id.bookmark_station_error_root, View.VISIBLE)
        setViewVisibility(R.id.bookmark_station_group_of_line_icon, View.GONE)
        setViewVisibility(R.id.bookmark_station_line_icon, View.GONE)
        setViewVisibility(R.id.bookmark_station_status_icon, View.GONE)
        setViewVisibility(R.id.bookmark_station_name, View.GONE)
    }

    private fun showContentState() {
        setViewVisibility(R.id.bookmark_station_error_root, View.GONE)
        setViewVisibility(R.id.bookmark_station_group_of_line_icon, View.VISIBLE)
        setViewVisibility(R.id.bookmark_station_line_icon, View.VISIBLE)
        setViewVisibility(R.id.bookmark_station_name, View.VISIBLE)
    }
    //</editor-fold>

    //<editor-fold desc="Public methods">

    /**
     * Updates views with given error state.
     */
    fun bindError() {
        showErrorState()
        // repeat counts from 0 while the view names start at 1. Indexes 0 to 3 map to
        // next_stop_block_1 through next_stop_block_4.
        repeat(MAX_NEXT_STOPS) { index ->
            val nextStopBlockId = findViewId("${NEXT_STOP_BLOCK_PREFIX}_${index + 1}")
            setViewVisibility(nextStopBlockId, View.GONE)
        }
        // A null TransitExtras makes buildIntentOpeningSchedules fall back to
        // DeepLinkIntents.openSchedules.
        setOnClickFillInIntent(R.id.bookmark_station_item_root, buildIntentOpeningSchedules(null))
    }

    /**
     * Updates views with given success state.
     */
    fun bindSuccess(widgetItemUiModel: WidgetListItemUiModel) {
        showContentState()
        // If getDrawableCompat returns null, a null bitmap is passed for the mode icon.
        setImageViewBitmap(
            R.id.bookmark_station_group_of_line_icon,
            context.getDrawableCompat(widgetItemUiModel.modeIconRes)?.toBitmap(),
        )

        // A null statusIcon hides the view and yields null, so the let block below is skipped. A
        // non-null one is set and made visible again after any earlier error binding.
        val statusIcon = widgetItemUiModel.statusIcon ?: run {
            setViewVisibility(R.id.bookmark_station_status_icon, View.GONE)
            null
        }
        statusIcon?.let {
            setImageViewResource(R.id.bookmark_station_status_icon, it)
            setViewVisibility(R.id.bookmark_station_status_icon, View.VISIBLE)
        }

        setImageViewBitmap(
            R.id.bookmark_station_line_icon,
            widgetItemUiModel.lineDrawable.toBitmap(),
        )
        setTextViewText(R.id.bookmark_station_name, widgetItemUiModel.title)
        setContentDescription(R.id.bookmark_station_name, widgetItemUiModel.contentDescription)

        // Each map entry holds a direction name as its key and the next stops text as its value.
        // The map's iteration order sets the block order.
        val nextStops = widgetItemUiModel.nextStopGroups
        val nextStopCount = nextStops.size
        // For example, with 2 groups, blocks 1 and 2 become visible and blocks 3 and 4 become
        // gone.
        for (index in 1..MAX_NEXT_STOPS) {
            val nextStopBlockId = findViewId("${NEXT_STOP_BLOCK_PREFIX}_$index")
            if (index <= nextStopCount) {
                setViewVisibility(nextStopBlockId, View.VISIBLE)
            } else {
                setViewVisibility(nextStopBlockId, View.GONE)
            }
        }

        // The suffix uses index + 1 so that each entry lands in the same 1-based block whose
        // visibility the loop above has just set.
        nextStops.entries.forEachIndexed { index, entry ->
            val suffix = "_${index + 1}"
            val directionNameId = findViewId("$DIRECTION_NAME_PREFIX$suffix")
            val nextStopsId = findViewId("$NEXT_STOPS_PREFIX$suffix")
            setTextViewText(directionNameId, entry.key)
            // The model's text color is applied to the next stops text only, not to the direction
            // name.
            setTextColor(nextStopsId, widgetItemUiModel.textColor)
            setTextViewText(nextStopsId, entry.value)
        }

        // The row root gets the station-specific schedules intent as its click fill-in.
        setOnClickFillInIntent(
            R.id.bookmark_station_item_root,
            buildIntentOpeningSchedules(widgetItemUiModel.transitParameters),
        )
    }
    //</editor-fold>

    @VisibleForTesting
    fun buildIntentOpeningSchedules(extras: TransitExtras?): Intent =
        extras
            ?.let { DeepLinkIntents.openSchedulesTransit(context, it) }
            ?: DeepLinkIntents.openSchedules(context)

    /**
     * MAX_NEXT_STOPS bounds both block loops. The three prefixes plus "_1" to "_4" form the view
     * names passed to getIdentifier.
     */
    companion object {
        private const val MAX_NEXT_STOPS = 4

        // The resource type that findViewId passes to getIdentifier, so that names resolve to view
        // ids.
        private const val RESOURCE_TYPE_ID = "id"

        private const val DIRECTION_NAME_PREFIX = "bookmark_station_direction_name"
        private const val NEXT_STOP_BLOCK_PREFIX = "bookmark_station_next_stop_block"
        private const val NEXT_STOPS_PREFIX = "bookmark_station_next_stops"
    }
}
