/*
 * Builds the final, arrival item of a roadmap from an itinerary paired with its search data.
 * doConversion takes the point name from the search's end point and the arrival time from the end
 * time of the last itinerary segment. It fills a WalkSegmentUiModel with the top line hidden, the
 * dot shown and an arrival icon. getArrivalSegmentDescription builds the spoken text from the same
 * two values.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.core.text.buildSpannedString

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.WalkSegmentUiModel
import fr.galrotec.feature.route.search.model.RouteSearchData
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.space

import javax.inject.Inject

import kotlinx.datetime.Instant

class ItineraryToArrivalRoadmapItemConverter @Inject constructor(
    context: Context
) : BaseRoadmapItemConverter<Pair<Itinerary, RouteSearchData>, WalkSegmentUiModel>(context) {

    override fun doConversion(source: Pair<Itinerary, RouteSearchData>): WalkSegmentUiModel {
        val (itinerary, routeSearchData) = source

        // Address
        val pointName = routeSearchData.end.getPointName(context)

        // Time
        val arrivalTime = itinerary.itinerarySegments?.lastOrNull()?.endTime

        // arrivalTime is null when the segment list is null or empty. formatScheduleTime also
        // receives the itinerary's impactPerturbation.
        return WalkSegmentUiModel(
            topLineVisible = false,
            dotVisible = true,
            icon = context.getDrawableCompat(R.drawable.ic_arrival_point),
            iconDescription = pointName,
            infoTime = formatScheduleTime(itinerary.impactPerturbation, arrivalTime),
            description = getArrivalSegmentDescription(pointName, arrivalTime),
        )
    }

    @VisibleForTesting
    fun getArrivalSegmentDescription(pointName: String?, arrivalDate: Instant?): CharSequence = buildSpannedString {
        append(context.getString(R.string.route_result_roadmap_accessibility_arrive_at, pointName))
        // Separates the two localized sentences in the spoken description.
        space()
        // A null arrivalDate passes null as the time argument to the string resource.
        append(context.getString(R.string.route_result_roadmap_accessibility_at, arrivalDate?.formatToTime()))
    }
}
