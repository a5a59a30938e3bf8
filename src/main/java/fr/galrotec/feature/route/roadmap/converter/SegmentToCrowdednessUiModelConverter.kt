/*
 * Turns a public transport segment's optional comfort info into the crowdedness block of the
 * roadmap. The crowdedness level maps to a one-to-five scale, and a title string is picked from
 * the displayable flag, the input count and whether a level exists. The info icon and the average
 * message both need comfort info that is displayable and has a level, so they appear together. The
 * line colour comes from the line assets converter when the segment has a line.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.content.Context

import fr.galrotec.domain.itineraries.model.ComfortInfo
import fr.galrotec.domain.itineraries.model.CrowdednessLevel
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.roadmap.ui.model.CrowdednessUiModel
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter

import javax.inject.Inject

class SegmentToCrowdednessUiModelConverter @Inject constructor(
    context: Context,
    private val lineToAssetsConverter: SegmentLineToAssetsConverter,
) : BaseRoadmapItemConverter<PublicTransportSegment, CrowdednessUiModel>(context) {
    override fun doConversion(source: PublicTransportSegment): CrowdednessUiModel {
        val comfortInfo = source.details?.comfortInfo

        // The else branch covers missing details, missing comfort info and a null level, and
        // leaves the level null.
        val level = when (comfortInfo?.crowdednessLevel) {
            CrowdednessLevel.LOW -> CrowdednessUiModel.Level.ONE
            CrowdednessLevel.AVERAGE -> CrowdednessUiModel.Level.TWO
            CrowdednessLevel.HIGH -> CrowdednessUiModel.Level.THREE
            CrowdednessLevel.VERY_HIGH -> CrowdednessUiModel.Level.FOUR
            CrowdednessLevel.MAXIMAL -> CrowdednessUiModel.Level.FIVE
            else -> null
        }

        val canBeDisplayed = comfortInfo?.isDisplayable == true
        // A null comfort info compares null to 0, so this is false rather than true.
        val hasNeverUpdatedOccupation = comfortInfo?.numberInputs == 0
        val isResponseGiven = canBeDisplayed && comfortInfo?.crowdednessLevel != null
        val lineColor: Int? = source.details?.line?.let { lineToAssetsConverter.convert(it).color }
        // Branch order matters: a null level always picks the first title. For example,
        // displayable with 3 inputs and level HIGH gives the not_sent_1 title, while not
        // displayable with level HIGH gives the sent title.
        val titleRes = when {
            (hasNeverUpdatedOccupation && canBeDisplayed) || comfortInfo?.crowdednessLevel == null -> R.string.roadmap_crowdedness_input_not_sent_0_title
            canBeDisplayed -> R.string.roadmap_crowdedness_input_not_sent_1_title
            else -> R.string.roadmap_crowdedness_input_sent_title
        }

        return CrowdednessUiModel(
            lineColor = lineColor,
            titleStringRes = titleRes,
            showInfoIcon = isResponseGiven,
            level = level,
            averageMessage = buildAverageMessage(comfortInfo),
        )
    }

    /**
     * This is the same test as isResponseGiven; the message is read from resources only when it
     * will be shown.
     */
    private fun buildAverageMessage(comfortInfo: ComfortInfo?) = if (comfortInfo?.isDisplayable == true && comfortInfo.crowdednessLevel != null) {
        context.getString(R.string.roadmap_crowdedness_input_average_message_highlight)
    } else {
        null
    }

}
