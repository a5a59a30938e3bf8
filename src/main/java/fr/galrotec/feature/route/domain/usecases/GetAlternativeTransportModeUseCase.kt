package fr.galrotec.feature.route.domain.usecases

import fr.galrotec.domain.itineraries.model.AlternativeTransportMode
import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary

/**
 * A use case for retrieving an [AlternativeTransportMode], if any, from an [Itinerary].
 */
interface GetAlternativeTransportModeUseCase {
    /**
     * Invokes the use case.
     *
     * @param itinerary The itinerary to analyze.
     * @param subGroup The sub-group to find an alternative for.
     * @return The [AlternativeTransportMode] if found, null otherwise.
     */
    operator fun invoke(
        itinerary: Itinerary,
        subGroup: Itineraries.SubGroup.Id?
    ): AlternativeTransportMode?
}
