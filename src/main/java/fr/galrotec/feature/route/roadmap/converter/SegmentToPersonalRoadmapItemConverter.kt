/*
 * Builds the roadmap row for a roadway segment travelled by the user's own bicycle or car. The
 * segment is paired with a wrapper holding the itinerary, this segment's index and the original
 * search data. Bounds use the index, and schedule and duration text reflect perturbation impact.
 * The destination name comes from the search's end point rather than from the segment. A localized
 * accessibility sentence is assembled separately.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.RoadwaySegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.converter.formatDistance
import fr.galrotec.feature.route.roadmap.ui.model.PersonalSegmentUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.toLowerCaseLocalized

import javax.inject.Inject

class SegmentToPersonalRoadmapItemConverter @Inject constructor(
    context: Context,
) : BaseRoadmapItemConverter<Pair<RoadwaySegment, ItinerarySearchDataWrapper>, PersonalSegmentUiModel>(context) {

    override fun doConversion(source: Pair<RoadwaySegment, ItinerarySearchDataWrapper>): PersonalSegmentUiModel {
        val segment = source.first
        val itinerary = source.second.itinerary
        val segmentIndex = source.second.segmentIndex
        // The search data is only used here to name the trip's overall destination.
        val searchData = source.second.searchData

        val details = segment.details
        return PersonalSegmentUiModel(
            displayDetails = false,
            transportMode = segment.transportMode,
            bounds = getLatLngBounds(itinerary, segmentIndex),
            destinationName = searchData.end.getPointName(context),
            lineLength = formatDistance(segment.length),
            lineDuration = formatDuration(segment.impactPerturbation, segment.duration),
            stepDescription = formatScheduleTime(itinerary.impactPerturbation, segment.startTime),
            accessibilityDescription = buildPersonalAccessibilityDescription(
                segment,
                details?.startPoint?.name?.toLowerCaseLocalized() ?: "",
                details?.endPoint?.name?.toLowerCaseLocalized() ?: ""
            ),
        )
    }

    /**
     * Only PersonalBicycleSegment and PersonalCarSegment add a mode word. The builder is returned
     * as a CharSequence without conversion to a String, and it ends with a period followed by a
     * space.
     */
    private fun buildPersonalAccessibilityDescription(segment: Segment, startName: String, endName: String): CharSequence {
        val builder = StringBuilder()
        if (segment is PersonalBicycleSegment) {
            builder.append(context.getString(R.string.route_result_roadmap_accessibility_bicycle))
        } else if (segment is PersonalCarSegment) {
            builder.append(context.getString(R.string.route_result_roadmap_accessibility_car))
        }
        return builder
            .append(
                context.getString(
                    R.string.route_result_roadmap_accessibility_from_toward_on,
                    startName, endName, getDistanceDescription(segment.length)
                )
            )
            .append(", ")
            .append(context.getString(R.string.route_result_roadmap_accessibility_at, segment.startTime?.formatToTime()))
            .append(". ")
    }
}
