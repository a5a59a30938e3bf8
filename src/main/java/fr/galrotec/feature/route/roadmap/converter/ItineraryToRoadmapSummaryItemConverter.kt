/*
 * Builds the summary block of a roadmap from an itinerary by delegating each piece to injected
 * converters and assembling the results into a SummaryUiModel. doConversion keeps the itinerary id
 * and passes the items and duration through unchanged. The details line and the spoken content
 * description are composed here from the cost and accessibility parts.
 */
package fr.galrotec.feature.route.roadmap.converter

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.feature.route.common.converter.ItineraryToCostConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryAccessibilityConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryAccessibilityDescriptionConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryDurationConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryDurationDescriptionConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryItemsConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryItemsDescriptionConverter
import fr.galrotec.feature.route.roadmap.ui.model.SummaryUiModel

import javax.inject.Inject

class ItineraryToRoadmapSummaryItemConverter @Inject constructor(
    app: Application,
    private val summaryItemsConverter: ItineraryToSummaryItemsConverter,
    private val summaryItemsDescriptionConverter: ItineraryToSummaryItemsDescriptionConverter,
    private val summaryDurationConverter: ItineraryToSummaryDurationConverter,
    private val summaryDurationDescriptionConverter: ItineraryToSummaryDurationDescriptionConverter,
    private val costConverter: ItineraryToCostConverter,
    private val accessibilityConverter: ItineraryToSummaryAccessibilityConverter,
    private val accessibilityDescriptionConverter: ItineraryToSummaryAccessibilityDescriptionConverter
) : BaseRoadmapItemConverter<Itinerary, SummaryUiModel>(app) {

    /**
     * Items and duration may be null when their converter yields nothing, but the two text fields
     * built below are never null.
     */
    override fun doConversion(source: Itinerary): SummaryUiModel {
        return SummaryUiModel(
            source.id,
            summaryItemsConverter.convertOrNull(source),
            summaryDurationConverter.convertOrNull(source),
            formatDetailsText(source),
            formatContentDescription(source)
        )
    }

    @VisibleForTesting
    fun formatContentDescription(itinerary: Itinerary): String {
        // Null parts are dropped and the rest joined with ". ", so items "Bus 42" and duration "25
        // min" with no cost or accessibility give "Bus 42. 25 min"; when every part is null the
        // result is an empty string.
        return listOf(
            summaryItemsDescriptionConverter.convertOrNull(itinerary),
            summaryDurationDescriptionConverter.convertOrNull(itinerary),
            itinerary.cost?.run { formatPrice(context) },
            accessibilityDescriptionConverter.convertOrNull(itinerary)
        ).filterNotNull().joinToString(". ")
    }

    @VisibleForTesting
    fun formatDetailsText(itinerary: Itinerary): CharSequence {
        return SpannableStringBuilder()
            .apply {
                // Each present part is appended followed by the separator, then the trailing
                // separator is cut off: cost "2,10 €" and accessibility "A" give "2,10 € | A | "
                // and then "2,10 € | A"; with neither part the text is empty.
                listOfNotNull(
                    costConverter.convertOrNull(itinerary),
                    accessibilityConverter.convertOrNull(itinerary)
                )
                    .forEach { append(it).append(separator) }
            }
            .let { SpannedString(it).removeSuffix(separator) }
    }

    companion object {
        /**
         * Shared by the append step and the suffix removal, so both must use the same value for
         * the trailing separator to be stripped.
         */
        private const val separator = " | "
    }
}
