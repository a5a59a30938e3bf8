/*
 * Builds the route-result card model for one itinerary. Mode icons, duration, perturbation, cost
 * and accessibility texts come from injected converters, and this class assembles the rest.
 * doConversion is the entry point: it calls each format function, which reads only the itinerary
 * plus the application for resources and theme colors. Schedule text becomes a perturbation
 * message on critical or alert impacts. Details text joins cost, distance and accessibility with
 * bars, real-time text shows live bike availability, and the content description joins the spoken
 * parts.
 */
package fr.galrotec.feature.route.result.viewmodel

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.point.SelfServiceBicycleStationPoint
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.converter.ItineraryToCostConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryAccessibilityConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryAccessibilityDescriptionConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryDurationConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryDurationDescriptionConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryItemsConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryItemsDescriptionConverter
import fr.galrotec.feature.route.common.converter.ItineraryToSummaryPerturbationConverter
import fr.galrotec.feature.route.common.converter.formatDistance
import fr.galrotec.feature.route.result.ui.model.RouteSummaryUiModel
import fr.galrotec.feature.route.roadmap.converter.formatPrice
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.plus
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.space
import javax.inject.Inject

class ItineraryToRouteSummaryItemConverter @Inject constructor(
    private val app: Application,
    private val summaryItemsConverter: ItineraryToSummaryItemsConverter,
    private val summaryItemsDescriptionConverter: ItineraryToSummaryItemsDescriptionConverter,
    private val summaryDurationConverter: ItineraryToSummaryDurationConverter,
    private val summaryDurationDescriptionConverter: ItineraryToSummaryDurationDescriptionConverter,
    private val itineraryToSummaryPerturbationConverter: ItineraryToSummaryPerturbationConverter,
    private val itineraryToCostConverter: ItineraryToCostConverter,
    private val itineraryToSummaryAccessibilityConverter: ItineraryToSummaryAccessibilityConverter,
    private val itineraryToSummaryAccessibilityDescriptionConverter: ItineraryToSummaryAccessibilityDescriptionConverter,
) : BaseConverter<Itinerary, RouteSummaryUiModel>() {
    companion object {
        /**
         * Placed after every details part; formatDetailsText strips the last copy with
         * removeSuffix, so both uses depend on this one value.
         */
        private const val SEPARATOR = " | "
    }

    /**
     * Arguments are positional, so their order must follow RouteSummaryUiModel's constructor; a
     * null items or duration result becomes an empty string instead of a missing field.
     */
    override fun doConversion(source: Itinerary): RouteSummaryUiModel = RouteSummaryUiModel(
        source.id,
        summaryItemsConverter.convertOrNull(source) ?: "",
        summaryDurationConverter.convertOrNull(source) ?: "",
        formatScheduleText(source),
        formatDetailsText(source),
        formatRealTimeText(source),
        formatContentDescription(source),
        source.tags,
    )

    /**
     * Null and empty parts are dropped before joining with ". ", so gaps leave no doubled stops;
     * e.g. items "Metro 1", duration "25 minutes", no cost and empty accessibility give "Metro 1.
     * 25 minutes".
     */
    @VisibleForTesting
    fun formatContentDescription(itinerary: Itinerary): String = listOf(
        summaryItemsDescriptionConverter.convertOrNull(itinerary),
        summaryDurationDescriptionConverter.convertOrNull(itinerary),
        itinerary.cost?.let { it.formatPrice(app) },
        itineraryToSummaryAccessibilityDescriptionConverter.convertOrNull(itinerary),
    )
        .filterNotNull()
        .filter { it.isNotEmpty() }
        .joinToString(separator = ". ")

    @VisibleForTesting
    fun formatDetailsText(itinerary: Itinerary): CharSequence = SpannedString(
        SpannableStringBuilder().apply {
            // Each non-null part is followed by SEPARATOR and only the last one is removed
            // afterwards: cost "2 €" and distance "3 km" with no accessibility give "2 € | 3 km",
            // and three nulls give empty text.
            listOfNotNull(
                itineraryToCostConverter.convertOrNull(itinerary),
                formatTotalDistance(itinerary),
                itineraryToSummaryAccessibilityConverter.convertOrNull(itinerary),
            ).forEach {
                append(it)
                append(SEPARATOR)
            }
        },
    ).removeSuffix(SEPARATOR)

    /**
     * A total is returned only when every segment is one of the six kinds listed; a null or empty
     * list, or any other kind of segment, gives null so no distance is shown.
     */
    private fun formatTotalDistance(itinerary: Itinerary): String? =
        itinerary.itinerarySegments?.let { segments ->
            when {
                segments.isEmpty() -> null
                !segments.all {
                    it is PersonalBicycleSegment ||
                        it is VehicleForHireSegment ||
                        it is MicromobilitySegment ||
                        it is PersonalCarSegment ||
                        it is VelibSegment ||
                        it is WalkSegment
                } -> null
                else -> segments.asSequence()
                    .mapNotNull { it.length }
                    .sum()
                    .formatDistance()
            }
        }

    @VisibleForTesting
    fun formatRealTimeText(itinerary: Itinerary): CharSequence {
        // keep the only segment that is not a walk segment among the first 2 segments
        val segment = itinerary.itinerarySegments?.take(2)
            ?.filter { it !is WalkSegment }
            ?.singleOrNull()
        // Only a VelibSegment adds text; [Walk, Velib] picks the Velib, while two non-walk
        // segments or none make singleOrNull return null and the result stays an empty
        // SpannedString.
        return SpannedString(
            SpannableStringBuilder().apply {
                when (segment) {
                    is VelibSegment -> appendVelibAvailability(segment)
                    else -> Unit
                }
            },
        )
    }

    /**
     * Appends nothing when details, start point or either bike count is missing, or when the start
     * point is not a station point; otherwise writes icon, count and optional station name in that
     * order.
     */
    private fun SpannableStringBuilder.appendVelibAvailability(velibSegment: VelibSegment) {
        velibSegment.details?.startPoint?.let { point ->
            // safe cast, if startPoint is not SelfServiceBicycleStationPoint, return null
            (point as? SelfServiceBicycleStationPoint)
        }?.run {
            // sum both available mechanical and electric available bicycles
            val availableVelibCount = this.availableMechanicalBicycle + this.availableElectricBicycle
            // if the sum is not null, all values are defined
            val availableVelibQuantity = availableVelibCount?.let {
                // The count is passed twice: first to choose the plural form, then as the format
                // argument, so 1 and 4 pick different wordings.
                app.resources.getQuantityString(
                    R.plurals.route_result_available_velib,
                    availableVelibCount,
                    availableVelibCount,
                )
            }
            if (availableVelibQuantity != null) {
                icon(context = app, drawableResId = R.drawable.ic_real_time_wave_animated)
                append(availableVelibQuantity)
                // A named station adds a space and the bold, hint-colored label built with the
                // trimmed name.
                name?.also {
                    space()
                    append(app.getString(R.string.route_result_available_velib_from, it.trim()).style())
                }
            }
        }
    }

    @VisibleForTesting
    fun formatScheduleText(itinerary: Itinerary): CharSequence =
        when (itinerary.impactPerturbation) {
            ImpactPerturbation.CRITICAL, ImpactPerturbation.ALERT ->
                itineraryToSummaryPerturbationConverter.convertOrNull(itinerary) ?: ""
            else ->
                "${itinerary.startTime.formatToTime()} - ${itinerary.endTime.formatToTime()}"
        }

    /**
     * Wraps the text in a fresh builder and covers it with bold and the theme hint color.
     */
    private fun CharSequence.style(): CharSequence =
        SpannableStringBuilder().apply {
            val spans = arrayOf(
                StyleSpan(Typeface.BOLD),
                ForegroundColorSpan(
                    app.getThemeColorCompat(android.R.attr.textColorHint),
                ),
            )
            // The builder is new, so start is 0 and the spans cover the whole text;
            // INCLUSIVE_EXCLUSIVE lets them grow over text inserted at the start but not at the
            // end.
            val start = length
            append(this@style)
            spans.forEach { setSpan(it, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
}
