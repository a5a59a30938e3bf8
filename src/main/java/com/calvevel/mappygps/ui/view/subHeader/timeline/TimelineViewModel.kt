/*
 * Turns each route leg into a timeline section spanning cumulative distances, and a multi-step leg
 * holds one child per step. Once the list is built, recalculate repeatedly widens the narrowest
 * section that is below a minimum share of initialDistance, takes that width from the widest
 * section, and shifts the sections lying between them. position is built from the traveled
 * distances.
 */
package com.calvevel.mappygps.ui.view.subHeader.timeline

import androidx.annotation.FloatRange
import com.calvevel.map.StyleSection
import com.calvevel.mappygps.R
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress
import kotlin.math.min
import kotlin.math.roundToInt

class TimelineViewModel(
    val route: TripProgress.Route,
    override val totalDistanceTraveled: Int,
    override val distanceTraveledByRoute: Int,
    override val initialDistance: Int,
    @FloatRange(from = 1.0, to = 100.0) minimumPercent: Float,
) : ITimelineModel<TimelineViewPolyline> {

    override val distance: Int = route.summary.distance.toInt()
    override val distanceTraveled: Int = totalDistanceTraveled + distanceTraveledByRoute
    /**
     * A null legs() gives 0; the count can exceed list.size when a leg has no steps.
     */
    override val nbSections: Int = route.progress.route.legs()?.size ?: 0
    /**
     * Initializers run in order before init, so list exists when recalculate runs.
     */
    override val list: MutableList<TimelineViewPolyline> = buildPolylines()
    override val position: TimelineViewPoint = createPosition()

    init {
        recalculate(minimumPercent)
    }

    private fun createPosition(): TimelineViewPoint =
        TimelineViewPoint(
            start = distanceTraveledByRoute,
            offset = totalDistanceTraveled,
            resource = R.drawable.eta_position_drawable,
            startColor = com.mapbox.navigation.ui.R.color.cui_grey_6
        )

    // Widens a section smaller than the minimum share at the expense of the widest one, then repeats
    private fun recalculate(
        @FloatRange(from = 1.0, to = 100.0) percentMinimum: Float,
        count: Int = 0
    ) {
        // A single section or a zero-distance route is left as built.
        if (nbSections == 1 || route.summary.distance.toInt() == 0) return
        // Caps the passes: with 3 sections, calls with count 0 to 3 may adjust, and the call with
        // count 4 stops.
        if (count > nbSections) return
        if (list.isEmpty()) return
        // The minimum can't exceed an equal share: 4 sections with 30 asked give 25.
        val minimum = min(percentMinimum, 100f / nbSections)
        // Sorting by endX − startX puts the widest section last and the narrowest first for the
        // search below.
        list.sortBy { it.endX - it.startX }
        val last = list.last()
        list.firstOrNull { it.width * 100f / initialDistance < minimum }?.let { first ->
            val percent = first.width * 100f / initialDistance
            // With an initialDistance of 1000, a minimum of 10 and a width of 40, percent is 4, so
            // 60 units move from the widest section.
            val addOffset = ((minimum - percent) * initialDistance / 100f).roundToInt()
            // Direction flag for the three calls below: true when the narrow section starts at or
            // to the left of the widest.
            val addLeft = first.startX <= last.startX
            first.run { addOffset(addOffset, addLeft) }
            last.run { removeOffset(addOffset, addLeft) }
            list.sortBy { it.startX }
            adjustOverlaps(
                list = list,
                raise = first,
                reduce = last,
                offset = addOffset,
                leftToRight = addLeft
            )
            // Each pass changes at most one section; the recursion ends when no section is below
            // the minimum or the count cap is reached.
            recalculate(percentMinimum, count + 1)
        }
        // Restores startX order after the width sort when no section needed widening.
        list.sortBy { it.startX }
    }

    // Shifts the sections lying between the raised and the reduced one
    private fun adjustOverlaps(
        list: List<TimelineViewPolyline>,
        raise: TimelineViewPolyline,
        reduce: TimelineViewPolyline,
        offset: Int,
        leftToRight: Boolean
    ) =
        list.filter { it != raise && it != reduce }
            .forEach { compare ->
                val elemRightMainRight = if (leftToRight) {
                    compare.endX > raise.startX && compare.startX < reduce.endX
                } else {
                    compare.startX < raise.endX && compare.endX > reduce.startX
                }
                if (elemRightMainRight) {
                    compare.run { moveOffset(offset, leftToRight) }
                }
            }

    /**
     * Null or empty legs give an empty list. distance accumulates the truncated leg lengths, so
     * legs of 1200 and 800 give sections 0–1200 and 1200–2000; only the sections after the first
     * carry a CIRCLE icon.
     */
    private fun buildPolylines(): MutableList<TimelineViewPolyline> {
        return if (route.progress.route.legs().isNullOrEmpty()) arrayListOf()
        else {
            val polylines = arrayListOf<TimelineViewPolyline>()
            var distance = 0
            var firstPolyline = true
            route.progress.route.legs()!!.forEach leg@ {
                val leg = TimelineLeg.fromRouteProgress(it)
                val styleSection = StyleSection.find(leg.polylineStyle)
                val graphType: ITimelinePolyline.GraphType = when (styleSection) {
                    StyleSection.DASHED -> ITimelinePolyline.GraphType.DASH
                    StyleSection.DOTTED -> ITimelinePolyline.GraphType.DOT
                    StyleSection.DOTTED_MAPBOX -> ITimelinePolyline.GraphType.DOT
                    StyleSection.DOTTED_NO_INTERPOLATED -> ITimelinePolyline.GraphType.DOT
                    StyleSection.SOLID -> ITimelinePolyline.GraphType.FILL
                }
                // A one-step leg becomes a plain section in its step's color; otherwise the leg
                // becomes a CHILD container.
                if (leg.timelineLegSteps.size == 1) {
                    val polyline: TimelineViewPolyline =
                        TimelinePolyline(
                            distance,
                            distance + leg.distance.toInt(),
                            leg.timelineLegSteps[0].polylineColor,
                            graphType,
                            if (!firstPolyline) ITimelinePolyline.IconType.CIRCLE else null,
                        )
                            .let(::TimelineViewPolyline)
                    polylines.add(polyline)
                } else {
                    // Child positions restart at 0 for each leg rather than at the leg's timeline
                    // start.
                    var subDistance = 0
                    val polylinesChild = arrayListOf<TimelinePolyline>()
                    leg.timelineLegSteps.forEach { step ->
                        val polylineChild = TimelinePolyline(
                            subDistance,
                            subDistance + step.distance.toInt(),
                            step.polylineColor,
                            graphType
                        )
                        subDistance += step.distance.toInt()
                        polylinesChild.add(polylineChild)
                    }
                    // A leg with no steps adds no section, yet distance below still advances past
                    // it.
                    if (polylinesChild.isNotEmpty()) {
                        val polyline: TimelineViewPolyline = TimelinePolylines(
                            distance,
                            distance + leg.distance.toInt(),
                            "#000000",
                            ITimelinePolyline.GraphType.CHILD,
                            if (!firstPolyline) ITimelinePolyline.IconType.CIRCLE else null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            polylinesChild,
                        )
                            .let(::TimelineViewPolyline)
                        polylines.add(polyline)
                    }
                }
                distance += leg.distance.toInt()
                firstPolyline = false
            }
            polylines
        }
    }
}
