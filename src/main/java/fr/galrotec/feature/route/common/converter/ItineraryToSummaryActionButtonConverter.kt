/*
 * Picks the summary action button label for an itinerary. It returns the remote-config label only
 * when the itinerary holds a VehicleForHireSegment and the remote flag enables the button;
 * otherwise it returns null.
 */
package fr.galrotec.feature.route.common.converter

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.segment.VehicleForHireSegment
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository
import fr.galrotec.library.core.converter.BaseConverter
import javax.inject.Inject

class ItineraryToSummaryActionButtonConverter @Inject constructor(
    private val routeRemoteConfigRepository: RouteRemoteConfigRepository,
) : BaseConverter<Itinerary, CharSequence>() {

    override fun doConversion(source: Itinerary): CharSequence? {
        // The comparison with true makes a null segment list count as having no such segment.
        val hasVehicleForHireSegment = source.itinerarySegments?.any { it is VehicleForHireSegment } == true
        return if (hasVehicleForHireSegment &&
            routeRemoteConfigRepository.isRouteResultsVehicleForHireButtonEnabled
        ) {
            // A blank configured label becomes null, so no empty label is returned.
            routeRemoteConfigRepository.routeResultsVehicleForHireButtonLabel.ifBlank { null }
        } else {
            null
        }
    }
}
