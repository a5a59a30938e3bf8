/*
 * Builds a single accessibility sentence that describes an itinerary leg by leg. doConversion
 * walks the segments that shouldSkipSegment does not drop. For each segment it dispatches on the
 * concrete type to a StringBuilder extension, which appends a localized phrase. The phrases are
 * joined with ", ". Durations go through formatSecondsToHoursMinutesForAccessibility, and operator
 * names fall back to generic strings when empty.
 */
package fr.galrotec.feature.route.common.converter

import android.app.Application
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.MicromobilityMode
import fr.galrotec.domain.itineraries.model.segment.BusSegment
import fr.galrotec.domain.itineraries.model.segment.MetroSegment
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.domain.itineraries.model.segment.PersonalBicycleSegment
import fr.galrotec.domain.itineraries.model.segment.PersonalCarSegment
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.segment.RailSegment
import fr.galrotec.domain.itineraries.model.segment.RoadwaySegment
import fr.galrotec.domain.itineraries.model.segment.TramwaySegment
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.domain.itineraries.model.segment.VelibSegment
import fr.galrotec.domain.itineraries.model.segment.WalkSegment
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutesForAccessibility
import javax.inject.Inject
import timber.log.Timber

/**
 * The Application is kept only to resolve string resources. The remote config repository is handed
 * straight to BaseSummaryItemsConverter.
 */
class ItineraryToSummaryItemsDescriptionConverter @Inject constructor(
    app: Application,
    routeRemoteConfigRepository: RouteRemoteConfigRepository
) : BaseSummaryItemsConverter(routeRemoteConfigRepository) {

    // region Variables
    private val application = app
    // endregion

    // region Implementation BaseConverter
    override fun doConversion(source: Itinerary) = buildString {
        // Null segments produce an empty string. The index passed to shouldSkipSegment is the
        // position in the full list, so filtering happens before any text is built.
        source.itinerarySegments
            ?.asSequence()
            ?.filterIndexed { index, _ -> !source.shouldSkipSegment(index) }
            ?.forEach { segment ->
                when (segment) {
                    is RailSegment, is MetroSegment, is TramwaySegment, is BusSegment ->
                        appendPublicTransportSummary(segment as PublicTransportSegment)
                    is WalkSegment -> appendWalkSummary(segment)
                    is VelibSegment -> appendBicycleSummary(segment)
                    is PersonalCarSegment -> appendCarSummary(segment)
                    is PersonalBicycleSegment -> appendBicycleSummary(segment)
                    is VehicleForHireSegment -> appendVehicleForHireSummary(segment)
                    is MicromobilitySegment -> appendMicromobilitySummary(segment)
                    else -> Timber.w("Type de tronçon non implémenté : %s", segment)
                }

                // A separator follows every kept segment, and the trailing one is stripped by
                // removeSuffix. For example, walk then bus gives "walk, bus, ", which becomes
                // "walk, bus".
                append(", ")
            }
    }.removeSuffix(", ")
    // endregion

    // region Private functions
    private fun StringBuilder.appendPublicTransportSummary(segment: PublicTransportSegment) {
        // Details, group of lines and line are all nullable. Nothing is appended unless both
        // groupOfLines and line are present.
        val groupOfLines = segment.details?.groupOfLines
        val line = segment.details?.line
        val transportMode = segment.transportMode
        val airConditioned = line?.airConditioning

        if (groupOfLines != null && line != null) {
            append(line.getAccessibilityText(application, transportMode, groupOfLines))

            // airConditioning is nullable, so only an explicit true adds the suffix.
            if (airConditioned == true) {
                append(" ")
                append(application.getString(R.string.segment_summary_label_accessibility_air_conditioned))
            }
        }
    }

    private fun StringBuilder.appendWalkSummary(segment: WalkSegment) {
        // When duration is null, the safe call passes null as the format argument instead of a
        // formatted time.
        val walkDuration = segment.duration?.formatSecondsToHoursMinutesForAccessibility(application)
        append(application.getString(R.string.route_result_roadmap_summary_accessibility_walk, walkDuration))
    }

    /**
     * This takes RoadwaySegment rather than a specific type, so the same phrase serves every
     * bicycle-like segment that the dispatch sends here.
     */
    private fun StringBuilder.appendBicycleSummary(segment: RoadwaySegment) {
        val bicycleDuration = segment.duration?.formatSecondsToHoursMinutesForAccessibility(application)
        append(application.getString(R.string.route_result_roadmap_summary_accessibility_bicycle, bicycleDuration))
    }

    private fun StringBuilder.appendCarSummary(segment: RoadwaySegment) {
        val carDuration = segment.duration?.formatSecondsToHoursMinutesForAccessibility(application)
        append(application.getString(R.string.route_result_roadmap_summary_accessibility_car, carDuration))
    }

    private fun StringBuilder.appendVehicleForHireSummary(segment: VehicleForHireSegment) {
        // An empty provider name selects the default string without an operator; otherwise the
        // name is inserted into the format.
        val operatorName = segment.provider.name
        val operatorText =
            if (operatorName.isEmpty()) {
                application.getString(R.string.route_result_roadmap_summary_accessibility_vfh_default)
            } else {
                application.getString(R.string.route_result_roadmap_summary_accessibility_vfh, operatorName)
            }
        append(operatorText)
    }

    private fun StringBuilder.appendMicromobilitySummary(segment: MicromobilitySegment) {
        val operatorName = segment.provider.name
        val operatorText =
            when (segment.mode) {
                MicromobilityMode.KICK_SCOOTER -> {
                    if (operatorName.isEmpty()) {
                        application.getString(R.string.route_result_roadmap_summary_accessibility_micromobility_kick_scooter_default)
                    } else {
                        application.getString(R.string.route_result_roadmap_summary_accessibility_micromobility_kick_scooter, operatorName)
                    }
                }
                MicromobilityMode.BICYCLE -> {
                    if (operatorName.isEmpty()) {
                        application.getString(R.string.route_result_roadmap_summary_accessibility_micromobility_bicycle_default)
                    } else {
                        application.getString(R.string.route_result_roadmap_summary_accessibility_micromobility_bicycle, operatorName)
                    }
                }
            }
        append(operatorText)
    }
    // endregion
}
