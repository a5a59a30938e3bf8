/*
 * Builds the spoken accessibility sentence for a public transport leg of a roadmap. doConversion
 * unpacks the segment and the optional train position, lowercases the first and last stop names
 * and hands them to getPublicTransportSegmentDescription. That method joins localized strings for
 * the line, boarding stop, heading, arrival stop, start time and stop count, then appends whatever
 * describePositions produces for the carriage position. The line label comes from
 * getLineAccessibilityText and the position text from the injected equipmentConverter. All string
 * resources are resolved through the context held by BaseRoadmapItemConverter.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.converter.getAccessibilityText
import fr.galrotec.feature.route.roadmap.ui.model.PositionInTrainUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.toLowerCaseLocalized

import javax.inject.Inject

class SegmentToTextDescriptionConverter @Inject constructor(
    context: Context,
    private val equipmentConverter: EquipmentToTextDescriptionConverter,
) : BaseRoadmapItemConverter<Pair<PublicTransportSegment, PositionInTrainUiModel?>, CharSequence>(context) {

    /**
     * The Pair carries the segment and an optional position-in-train model; a missing position
     * only drops the trailing position sentence.
     */
    override fun doConversion(source: Pair<PublicTransportSegment, PositionInTrainUiModel?>): CharSequence {
        val (segment, positionInTrain) = source
        // Stop names are the first and last entries of the segment's stop list, lowercased; if the
        // details, the list or a name is null, the result is an empty string rather than null.
        val startPointName = segment.details?.stopPoints?.first()?.name?.toLowerCaseLocalized().orEmpty()
        val endPointName = segment.details?.stopPoints?.last()?.name?.toLowerCaseLocalized().orEmpty()
        return getPublicTransportSegmentDescription(
            segment = segment,
            startPointName = startPointName,
            endPointName = endPointName,
            positionInTrain = positionInTrain,
        )
    }

    /**
     * Returns null when no position is given or when the map holds neither one nor two entries, so
     * the caller appends nothing in those cases.
     */
    private fun describePositions(positionInTrain: PositionInTrainUiModel?): CharSequence? {
        if (positionInTrain != null) {
            return when (positionInTrain.positionEquipmentMap.keys.size) {
                2 -> {
                    // Reads keys and values by index, relying on the map's iteration order to keep
                    // each position paired with its equipment. When both equipments are NONE, one
                    // combined sentence names the two positions; otherwise each position gets its
                    // own sentence and the two are joined by ". ".
                    if (positionInTrain.positionEquipmentMap.values.elementAt(
                            0,
                        ) == PositionInTrainUiModel.Equipment.NONE && positionInTrain.positionEquipmentMap.values.elementAt(
                            1,
                        ) == PositionInTrainUiModel.Equipment.NONE
                    ) {
                        context.getString(
                            R.string.position_in_train_accessibility_annoucement_many_position,
                            equipmentConverter.convertPositionText(
                                context,
                                positionInTrain.positionEquipmentMap.keys.elementAt(0),
                            ),
                            equipmentConverter.convertPositionText(
                                context,
                                positionInTrain.positionEquipmentMap.keys.elementAt(1),
                            ),
                        )
                    } else {
                        equipmentConverter.getTextForSinglePosition(
                            context,
                            positionInTrain.positionEquipmentMap.values.elementAt(0),
                            positionInTrain.positionEquipmentMap.keys.elementAt(0),
                        ) + ". " + equipmentConverter.getTextForSinglePosition(
                            context,
                            positionInTrain.positionEquipmentMap.values.elementAt(1),
                            positionInTrain.positionEquipmentMap.keys.elementAt(1),
                        )
                    }
                }
                // A single entry yields one sentence built from its equipment and its position.
                1 -> {
                    equipmentConverter.getTextForSinglePosition(
                        context,
                        positionInTrain.positionEquipmentMap.values.elementAt(0),
                        positionInTrain.positionEquipmentMap.keys.elementAt(0),
                    )
                }
                else -> null
            }
        }
        return null
    }

    /**
     * The line label is built only when both the group of lines and the line are present; if
     * either is missing the result is null.
     */
    private fun getLineAccessibilityText(segment: PublicTransportSegment): String? {
        val groupOfLines = segment.details?.groupOfLines
        val line = segment.details?.line
        val transportMode = segment.transportMode
        return if (groupOfLines != null && line != null) {
            getAccessibilityText(line, context, transportMode, groupOfLines)
        } else {
            null
        }
    }

    /**
     * Visible for tests so names and positions can be passed in directly; positionInTrain defaults
     * to null, which leaves the text ending in ". ".
     */
    @VisibleForTesting
    fun getPublicTransportSegmentDescription(
        segment: PublicTransportSegment,
        startPointName: String,
        endPointName: String,
        positionInTrain: PositionInTrainUiModel? = null,
    ): CharSequence {
        // Parts are appended in a fixed order: the line, start, heading and end sentence; the
        // start time; the served stop count from formatStopCount; then the position text. The
        // heading uses the destination name and falls back to the direction name only when the
        // destination or its name is missing.
        return StringBuilder()
            .append(
                context.getString(
                    R.string.route_result_roadmap_accessibility_take_from_direction_toward,
                    getLineAccessibilityText(segment = segment),
                    startPointName,
                    segment.details?.destination?.name?.toLowerCaseLocalized()
                        ?: segment.details?.direction?.name?.toLowerCaseLocalized(),
                    endPointName,
                ),
            )
            .append(", ")
            .append(context.getString(R.string.route_result_roadmap_accessibility_at, segment.startTime?.formatToTime()))
            .append(". ")
            .append(context.getString(R.string.route_result_roadmap_accessibility_served_stops, segment.formatStopCount()))
            .append(". ")
            .append(describePositions(positionInTrain = positionInTrain) ?: "")
    }
}
