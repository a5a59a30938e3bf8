package fr.galrotec.data.itineraries.converters

import fr.galrotec.data.geospatial.toTrafficDisruptionLevel
import fr.galrotec.data.geospatial.toTrafficSituationAssets
import fr.galrotec.domain.itineraries.model.EcoComparator
import fr.galrotec.domain.itineraries.model.ItineraryDisruptions
import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.ItineraryStreamRealTimeInformation
import fr.galrotec.domain.itineraries.model.ItineraryTag
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamAccessibilityLevelV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamCarboneDioxideEmissionsV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamRealTimeInformationV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamRealTimeNextStopsInformationV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamRealTimeVelibInformationV1
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamSituationsV2
import fr.galrotec.library.api.bff.generated.models.RemoteItineraryStreamV9
import fr.galrotec.library.core.domain.ColorProvider

// Maximum number of tags kept for a single itinerary
private const val MAX_DISPLAYED_TAGS = 2

private fun RemoteItineraryStreamCarboneDioxideEmissionsV2.toEcoComparator(): EcoComparator = EcoComparator(
    transportEmissions = currentItinerary,
    personalCarEmissions = car,
)

/**
 * Line situations whose conversion yields null are skipped, so they do not fail the itinerary.
 */
private fun RemoteItineraryStreamSituationsV2.toDisruptions(linesById: Map<String, Line>): ItineraryDisruptions =
    ItineraryDisruptions(
        worstSituationAssets = worstSituationAssets.toTrafficSituationAssets(),
        worstDisruptionLevel = worstSituationCriticity.toTrafficDisruptionLevel(),
        linesSituations = linesSituations.mapNotNull { it.toDomain(linesById) },
    )

/**
 * This when is an expression with no else branch, so every subtype of the remote type needs a
 * branch here or the file stops compiling.
 */
private fun RemoteItineraryStreamRealTimeInformationV1.toRealTimeInformation(): ItineraryStreamRealTimeInformation =
    when (this) {
        is RemoteItineraryStreamRealTimeNextStopsInformationV1 ->
            ItineraryStreamRealTimeInformation.NextStopsInformation(
                transitId = transitId,
                departureDateTime = departureDateTime,
                firstStationName = firstStationName,
            )
        is RemoteItineraryStreamRealTimeVelibInformationV1 ->
            ItineraryStreamRealTimeInformation.VelibInformation(
                availableBikes = availableBikes,
                dockingStationName = dockingStationName,
            )
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Converts a [RemoteItineraryStreamV9] into a domain [ItineraryPlusPlus].
 *
 * @param providersById lookup map keyed by provider ID
 * @param linesById     lookup map keyed by line ID, used for steps and situations
 * @param tagsById      lookup map keyed by tag ID
 * @param itineraryTagsByItineraryId tag IDs keyed by itinerary ID. No entry → no tags.
 * @param onboardingItineraryIds IDs of the itineraries flagged as onboarding itineraries
 * @param colorProvider forwarded to the step mappers for colour resolution
 * @return null when a step cannot be mapped or when there is no step
 */
internal fun RemoteItineraryStreamV9.toDomain(
    providersById: Map<String, Provider>,
    linesById: Map<String, Line>,
    tagsById: Map<String, ItineraryTag>,
    itineraryTagsByItineraryId: Map<String, Sequence<String>>?,
    onboardingItineraryIds: List<String>?,
    colorProvider: ColorProvider,
): ItineraryPlusPlus? {
    // Mapping technical steps. Those are mandatory
    val steps = this.steps.map {
        it.toDomain(
            providersById = providersById,
            itineraryLinesById = linesById,
            colorProvider = colorProvider,
        ) ?: return null
    }
    // An empty remote step list maps to an empty list without hitting the return above, so it is
    // rejected here.
    if (steps.isEmpty()) return null

    // Unknown tag IDs are dropped before take, so up to two known tags are kept in their given
    // order. An itinerary with an entry whose IDs are all unknown gets an empty list, while no
    // entry gives null. Null hasSpecialFare or onboarding list reads as false. Only IMPAIRED
    // counts as accessible and only BOOKING as bookable.
    return ItineraryPlusPlus(
        id = this.id,
        startTime = this.departureDateTime,
        endTime = this.arrivalDateTime,
        duration = this.durationInSeconds,
        isAccessible = this.accessibilityLevel == RemoteItineraryStreamAccessibilityLevelV1.IMPAIRED,
        ecoComparator = this.carboneDioxideEmissions?.toEcoComparator(),
        calorie = this.caloricExpenditure,
        itineraryDisruptions = this.situations?.toDisruptions(linesById = linesById),
        itinerarySteps = steps,
        hasSpecialFare = this.hasSpecialFare == true,
        trackingId = this.trackingId,
        profile = this.profile,
        cost = this.cost?.toDomain(),
        lengthInKilometers = this.lengthInKilometers,
        tags = itineraryTagsByItineraryId?.get(this.id)
            ?.mapNotNull { tagId -> tagsById[tagId] }
            ?.take(MAX_DISPLAYED_TAGS)
            ?.toList(),
        realTimeInformation = this.realTimeInformation?.toRealTimeInformation(),
        shouldOpenMicromobilityBooking = this.detailAction == RemoteItineraryStreamV9.RemoteDetailAction.BOOKING,
        feedbackUrl = this.feedbackUrl,
        numberOfTransfers = this.numberOfConnections,
        departureStationId = this.departureStationId,
        arrivalStationId = this.arrivalStationId,
        isRecommended = onboardingItineraryIds?.contains(this.id) == true,
    )
}
