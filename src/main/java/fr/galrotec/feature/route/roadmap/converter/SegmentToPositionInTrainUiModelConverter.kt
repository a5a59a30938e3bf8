/*
 * Builds the position-in-train model for a public transport segment by mapping each ordered train
 * element to a position and its equipment, with the line color from the assets converter; it
 * yields null when the train data cannot be placed.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter
import javax.inject.Inject

internal class SegmentToPositionInTrainUiModelConverter @Inject constructor(
    context: Context,
    private val assetsConverter: SegmentLineToAssetsConverter,
) : BaseRoadmapItemConverter<PublicTransportSegment, PositionInTrainUiModel?>(context) {
    override fun doConversion(source: PublicTransportSegment): PositionInTrainUiModel? =
        formatPositionInTrain(source)

    private fun formatPositionInTrain(
        segment: PublicTransportSegment
    ): PositionInTrainUiModel? {
        val trainElement = segment.details?.trainElement
        val numberOfCars = trainElement?.numberOfCars
        // A missing train element makes the safe call yield null, which isNullOrEmpty treats as
        // empty, so no details, no element infos, an unknown car count or zero cars all give null.
        if (trainElement?.elementInfos.isNullOrEmpty() || numberOfCars == null || numberOfCars == 0) return null

        // Only elements with a known order can be placed in the train, sorted from front to back
        val positionsInTrain = trainElement.elementInfos!!
            .filter { it.elementOrder != null }
            .mapNotNull {
                // Position.from can return null, and mapNotNull then drops that element; if two
                // elements map to the same position, toMap keeps the later pair in ordinal order.
                PositionInTrainUiModel.Position.from(
                    it.elementOrder!!,
                    numberOfCars
                )?.to(PositionInTrainUiModel.Equipment.from(it.towardsEquipment))
            }
            .sortedBy { it.first.ordinal }.toMap()

        val assets = segment.details?.line?.let { assetsConverter.convert(it) }

        // The color is null when the segment has no details or no line, while positions can still
        // be present.
        return PositionInTrainUiModel(positionsInTrain, assets?.color)
    }
}
