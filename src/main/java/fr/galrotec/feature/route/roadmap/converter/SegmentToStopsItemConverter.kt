/*
 * Turns a public transport segment into the stops model, with its line, group of lines,
 * destination, stop points, formatted stop count and duration, and the line color from the assets
 * converter. The flags in Params come from the caller and are copied through. roadmapShare also
 * sets the waiting-time flag.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.feature.route.common.converter.getDestinationDescription
import fr.galrotec.feature.route.roadmap.ui.model.StopsUiModel
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter
import javax.inject.Inject

class SegmentToStopsItemConverter @Inject constructor(
    private val assetsConverter: SegmentLineToAssetsConverter,
    context: Context
) : BaseRoadmapItemConverter<SegmentToStopsItemConverter.Params, StopsUiModel>(context) {
    /**
     * Carries the segment plus two flags that the segment alone cannot supply; the converter reads
     * them without changing them.
     */
    data class Params(
        val segment: PublicTransportSegment,
        val isLastLineSegment: Boolean,
        val roadmapShare: Boolean
    )

    override fun doConversion(
        source: Params
    ): StopsUiModel {
        val segment = source.segment
        val details = segment.details
        /**
         * Null when the segment has no details or no line, so the color is then null while the
         * other fields keep their own nullability.
         */
        val assets = details?.line?.let { assetsConverter.convert(it) }

        return StopsUiModel(
            line = details?.line,
            groupOfLines = details?.groupOfLines,
            destinationName = details?.destination?.name,
            destinationDescription = segment.getDestinationDescription(context),
            stops = details?.stopPoints,
            stopsCount = segment.formatStopCount(),
            time = segment.impactPerturbation.formatDuration(segment.duration),
            color = assets?.color,
            isLastLineSegment = source.isLastLineSegment,
            isWaitingTime = source.roadmapShare.not(),
            roadmapShare = source.roadmapShare
        )
    }
}
