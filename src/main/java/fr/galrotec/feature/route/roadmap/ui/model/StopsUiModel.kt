/*
 * Roadmap row for a public-transport segment: line or group of lines, destination, stop points,
 * stop count and duration, bound by StopsViewHolder. Its only mutable state is the expanded flag
 * and the privately set clickable flag.
 */
package fr.galrotec.feature.route.roadmap.ui.model

import android.view.View
import androidx.annotation.ColorInt
import fr.galrotec.domain.itineraries.model.SegmentGroupOfLines
import fr.galrotec.domain.itineraries.model.SegmentLine
import fr.galrotec.domain.itineraries.model.point.PublicTransportationStopPoint
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.viewholder.StopsViewHolder

data class StopsUiModel(
    val line: SegmentLine?,
    val groupOfLines: SegmentGroupOfLines?,
    val destination: CharSequence?,
    val lineContentDescription: CharSequence?,
    val stopPoints: List<PublicTransportationStopPoint>?,
    val stopCount: CharSequence?,
    val duration: CharSequence,
    @ColorInt val lineColor: Int?,
    val isArrowVisible: Boolean,
    val isLastLineSegment: Boolean = false,
    var isStopsExpanded: Boolean = false,
) : RoadmapUiModel {

    override var isClickable: Boolean = false
        private set

    override fun createViewHolder(itemView: View) = StopsViewHolder(itemView)

    // Computed once at construction, from the initial state
    override val itemId = hashCode().toString()

    override val layoutResId = R.layout.roadmap_segment_stops
}
