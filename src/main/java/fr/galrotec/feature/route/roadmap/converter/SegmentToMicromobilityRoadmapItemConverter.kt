/*
 * Builds the roadmap row for a bicycle or kick-scooter segment. The segment comes paired with a
 * wrapper that holds the whole itinerary and this segment's index. The index drives the connection
 * flag, the map bounds and the last-line flag. The provider supplies the icon URL, colour and
 * label. Schedule and duration text take the perturbation impact into account, from the itinerary
 * for the start time and from the segment for the duration. A spoken accessibility sentence is
 * assembled from localized strings.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import fr.galrotec.domain.itineraries.model.MicromobilityMode
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.converter.formatDistance
import fr.galrotec.feature.route.roadmap.ui.model.TransportSegmentUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.glidehelper.toDrawableSync

import javax.inject.Inject

class SegmentToMicromobilityRoadmapItemConverter @Inject constructor(
    context: Context,
) : BaseRoadmapItemConverter<Pair<MicromobilitySegment, ItinerarySearchDataWrapper>, TransportSegmentUiModel>(context) {

    override fun doConversion(source: Pair<MicromobilitySegment, ItinerarySearchDataWrapper>): TransportSegmentUiModel {
        val segment = source.first
        val itinerary = source.second.itinerary
        val segmentIndex = source.second.segmentIndex
        // Details may be null. Missing start or end point names fall back to empty strings, so the
        // accessibility format still gets all its arguments.
        val details = segment.details
        val provider = segment.provider
        return TransportSegmentUiModel(
            id = segment.id,
            displayDetails = false,
            isAfterConnection = isAfterConnection(itinerary, segmentIndex),
            transportMode = segment.transportMode,
            bounds = getLatLngBounds(itinerary, segmentIndex),
            lineIcon = provider.iconUrl.toDrawableSync(context),
            lineColor = provider.color,
            lineLabel = provider.name,
            stepDescription = formatScheduleTime(itinerary.impactPerturbation, segment.startTime),
            lineLength = formatDistance(segment.length),
            lineDuration = formatDuration(segment.impactPerturbation, segment.duration),
            accessibilityDescription = buildAccessibilityDescription(segment,
                details?.startPoint?.name?.toLowerCaseLocalized() ?: "", details?.endPoint?.name?.toLowerCaseLocalized() ?: ""),
            isWalkingSegment = false,
            isLastLinearSegment = itinerary.isLastLineSegment(segmentIndex)
        )
    }

    /**
     * Builds the accessibility sentence, for example "<bicycle> <from A toward B on distance>, <at
     * time>." Only BICYCLE and KICK_SCOOTER add a mode word. Other modes start with just the
     * separating space.
     */
    private fun buildAccessibilityDescription(segment: MicromobilitySegment, startName: String, endName: String): String {
        val builder = StringBuilder()

        if (segment.mode == MicromobilityMode.BICYCLE) {
            builder.append(context.getString(R.string.route_result_roadmap_accessibility_bicycle))
        } else if (segment.mode == MicromobilityMode.KICK_SCOOTER) {
            builder.append(context.getString(R.string.route_result_roadmap_accessibility_kick_scooter))
        }
        builder.append(" ")
            .append(
                context.getString(
                    R.string.route_result_roadmap_accessibility_from_toward_on,
                    startName, endName, getDistanceDescription(segment.length)
                )
            )

        // The start time is nullable, so formatToTime is only called when it is present.
        return builder
            .append(", ")
            .append(context.getString(R.string.route_result_roadmap_accessibility_at, segment.startTime?.formatToTime()))
            .append(".")
            .toString()
    }
}
