/*
 * Turns a public transport segment, paired with its itinerary and its index in that itinerary,
 * into the roadmap's transport segment model. The line assets give the color and the preferred
 * icon, and resolveLineDrawable picks a fallback icon when no asset icon exists. Duration and
 * start time are formatted through the segment's perturbation impact, and the index decides the
 * afterConnection flag.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context
import android.graphics.drawable.Drawable
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.feature.route.roadmap.ui.model.TransportSegmentUiModel
import fr.galrotec.library.core.domain.StopAreaDrawableProvider
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter
import javax.inject.Inject

internal class SegmentToPublicTransportRoadmapItemConverter @Inject constructor(
    context: Context,
    private val stopAreaDrawableProvider: StopAreaDrawableProvider,
    private val transportIconManager: TransportIconManager,
    private val segmentLineToAssetsConverter: SegmentLineToAssetsConverter
) : BaseRoadmapItemConverter<
        Pair<PublicTransportSegment, ItinerarySearchDataWrapper>,
        TransportSegmentUiModel>(context) {

    companion object {
        /**
         * The longest line code drawn as a generated icon: a 4-character code gets one, but a
         * 5-character code falls back to the stop area icon.
         */
        const val LINE_NAME_MAX_CHARACTER = 4
    }

    override fun doConversion(
        source: Pair<PublicTransportSegment, ItinerarySearchDataWrapper>
    ): TransportSegmentUiModel {
        val details = source.first.details
        val segment = source.first
        val itinerary = source.second.itinerary
        val segmentIndex = source.second.segmentIndex
        // Null when details or the line is missing, which leaves lineColor null and sends the icon
        // lookup to its fallbacks.
        val assets = details?.line?.let { segmentLineToAssetsConverter.convert(it) }

        return TransportSegmentUiModel(
            id = segment.id,
            afterConnection = isAfterConnection(itinerary, segmentIndex),
            transportMode = segment.transportMode,
            lineIcon = resolveLineDrawable(assets?.icon, details),
            lineColor = assets?.color,
            lineStopPointName = details?.stopPoints?.firstOrNull()?.name,
            destinationName = details?.destination?.name,
            duration = segment.impactPerturbation.formatDuration(segment.duration),
            time = segment.impactPerturbation.formatScheduleTime(segment.startTime),
            isAirConditioned = details?.line?.airConditioning == true,
            perturbation = segment.impactPerturbation,
            id_line_replaced = details?.line?.replacedLineId.orEmpty(),
            line_replaced = !details?.line?.replacedLineId.isNullOrBlank(),
        )
    }

    // Falls back to a generated code icon for short line codes, else to the stop area icon
    private fun resolveLineDrawable(
        lineIcon: Drawable?,
        segmentDetails: PublicTransportSegmentDetails?
    ): Drawable? {
        val code = segmentDetails?.line?.code
        val groupOfLines = segmentDetails?.groupOfLines
        val lineId = groupOfLines?.id
        // The asset icon wins and gets an opaque background when needed for the group of lines.
        // Without it, a short line code gives a generated icon, and a longer or missing code gives
        // the stop area icon.
        return (
                lineIcon?.let {
                    transportIconManager.addOpaqueBackgroundIfNecessary(
                        drawable = it,
                        groupOfLinesId = lineId
                    )
                } ?: if (code == null || code.length > LINE_NAME_MAX_CHARACTER) {
                    // With no group of lines id, the result is null and the item has no line icon.
                    lineId?.let { stopAreaDrawableProvider.getStopAreaIcon(groupOfLinesIds = setOf(it)) }
                } else {
                    // For example, a 2-character code passes the length check and is drawn as
                    // text.
                    DefaultTransportIconDrawable(lineName = code)
                }
                )
    }
}
