/*
 * Turns a roadway segment of a self-service bicycle leg into a roadmap card model. The wrapper
 * supplies the itinerary and the segment's index, which doConversion passes to inherited helpers
 * for connection state, map bounds, schedule and the last-section flag. The logo and colour are
 * fixed, and the bicycle counts come from the start point only when it is a self-service station.
 * The extra button label depends on a remote configuration flag read on every conversion. The
 * accessibility text is assembled by buildBicycleDescription from lowercased start and end names.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import fr.galrotec.domain.itineraries.model.details.IsSegmentDetails
import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails
import fr.galrotec.domain.itineraries.model.point.SelfServiceBicycleStationPoint
import fr.galrotec.domain.itineraries.model.segment.RoadwaySegment
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.converter.formatDistance
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository
import fr.galrotec.feature.route.roadmap.ui.model.SelfServiceBicycleUiModel
import fr.galrotec.feature.route.roadmap.ui.model.TransportSegmentUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.getDrawableCompat

import javax.inject.Inject

class SegmentToVelibRoadmapItemConverter @Inject constructor(
    context: Context,
    private val remoteConfigRepository: RouteRemoteConfigRepository,
) : BaseRoadmapItemConverter<Pair<RoadwaySegment, ItinerarySearchDataWrapper>, TransportSegmentUiModel>(context) {

    /**
     * Null becomes the placeholder "- -"; other counts are left-padded with spaces to two
     * characters, so 5 gives " 5", 12 stays "12" and 123 is kept whole.
     */
    private fun formatAvailability(number: Int?): CharSequence {
        return when (number) {
            null -> "- -"
            else -> number.toString().padStart(
                length = 2,
            )
        }
    }

    /**
     * Counts are produced only when the details are roadway details whose start point is a
     * self-service bicycle station; in any other case the result is null and the card carries no
     * availability figures.
     */
    private fun createBicycleUiModel(segmentDetails: IsSegmentDetails?): SelfServiceBicycleUiModel? {
        return if (segmentDetails is RoadwaySegmentDetails && segmentDetails.startPoint is SelfServiceBicycleStationPoint) {
            val startPoint = segmentDetails.startPoint as SelfServiceBicycleStationPoint
            SelfServiceBicycleUiModel(
                mechanicalBicycleAvailability = formatAvailability(startPoint.availableMechanicalBicycle),
                electricalBicycleAvailability = formatAvailability(startPoint.availableElectricBicycle),
            )
        } else {
            null
        }
    }

    /**
     * Produces a generic bicycle label, a space, then "from start toward end on distance" with the
     * distance described from segment.length. A comma and the start time follow, and the text
     * closes with ". ".
     */
    private fun buildBicycleDescription(segment: Segment, startPointName: String, endPointName: String): CharSequence = StringBuilder()
        .append(context.getString(R.string.route_result_roadmap_accessibility_bicycle))
        .append(" ")
        .append(
            context.getString(
                R.string.route_result_roadmap_accessibility_from_toward_on,
                startPointName,
                endPointName,
                getDistanceDescription(distanceMeters = segment.length),
            ),
        ).append(", ").append(context.getString(R.string.route_result_roadmap_accessibility_at, segment.startTime?.formatToTime()))
        .append(". ")

    override fun doConversion(
        source: Pair<RoadwaySegment, ItinerarySearchDataWrapper>,
    ): TransportSegmentUiModel {
        // segmentIndex is passed with the itinerary to each helper that needs the segment's place
        // in the trip: isAfterConnection, getLatLngBounds and isLastLineSegment.
        val (segment, itinerarySearchData) = source
        val itinerary = itinerarySearchData.itinerary
        val segmentIndex = itinerarySearchData.segmentIndex
        val segmentDetails = segment.details
        val startPoint = segmentDetails?.startPoint

        // Duration is formatted with the segment's own perturbation impact, while the start time
        // uses the whole itinerary's impact. The title is the start point's raw name; only the
        // accessibility text uses lowercased names, falling back to empty strings.
        return TransportSegmentUiModel(
            id = segment.id,
            isAfterConnection = isAfterConnection(itinerary, segmentIndex),
            transportMode = segment.transportMode,
            latLngBounds = getLatLngBounds(itinerary, segmentIndex),
            logo = context.getDrawableCompat(R.drawable.ic_velib),
            color = context.getColorCompat(R.color.velib_yellow),
            title = startPoint?.name,
            distance = formatDistance(segment.length),
            duration = formatDuration(segment.impactPerturbation, segment.duration),
            startTime = formatScheduleTime(itinerary.impactPerturbation, segment.startTime),
            bicycle = createBicycleUiModel(segmentDetails),
            additionalActionText = if (remoteConfigRepository.getRouteRoadmapVelibButtonConfig().isEnabled) {
                context.getString(R.string.roadmap_segment_transport_velib_button)
            } else {
                null
            },
            segmentAccessibilityText = buildBicycleDescription(
                segment = segment,
                startPointName = startPoint?.name?.toLowerCaseLocalized().orEmpty(),
                endPointName = segmentDetails
                    ?.endPoint?.name?.toLowerCaseLocalized().orEmpty(),
            ),
            isLastSection = itinerary.isLastLineSegment(segmentIndex),
        )
    }
}
