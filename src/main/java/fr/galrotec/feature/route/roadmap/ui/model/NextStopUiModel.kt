/*
 * Describes a clickable roadmap row for upcoming departures at a stop, bound by
 * NextStopViewHolder. It holds the segment id, stop navigation extras, next-time data and an error
 * model (both nullable), and an optional line colour.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import androidx.annotation.ColorInt
import fr.galrotec.feature.nextstops.apix.model.NextTimeErrorUiModel
import fr.galrotec.feature.nextstops.apix.model.RouteNextTimeUiModel
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.NextStopViewHolder
import fr.galrotec.library.navigation.extras.NextStopsExtras

internal data class NextStopUiModel(
    val segmentId: Int,
    val nextStopsExtras: NextStopsExtras,
    val routeNextTimeUiModel: RouteNextTimeUiModel?,
    val nextTimeErrorUiModel: NextTimeErrorUiModel?,
    @ColorInt val lineColor: Int? = null
) : RoadmapUiModel {

    override val layoutResId: Int = R.layout.roadmap_segment_transport_next_stop

    /**
     * Keyed by stop area rather than content, so the id stays stable while times or errors change,
     * and rows for the same stop area share it.
     */
    override val itemId: String
        get() = nextStopsExtras.stopAreaId

    override fun createViewHolder(itemView: View): NextStopViewHolder {
        return NextStopViewHolder(itemView)
    }

    /**
     * Unlike the eco and cost rows, this row reports itself clickable.
     */
    override val isClickable: Boolean = true
}
