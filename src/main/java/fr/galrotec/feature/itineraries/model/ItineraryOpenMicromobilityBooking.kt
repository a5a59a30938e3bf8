/*
 * Groups the micromobility information extras with the FromItineraryFlow origin extra, so both
 * travel together as one value when a booking is opened from an itinerary.
 */
package fr.galrotec.feature.itineraries.model

import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra

data class ItineraryOpenMicromobilityBooking(
    val extra: MicromobilityInformationExtras,
    val itineraryFlowExtra: MicromobilityOriginFlowExtra.FromItineraryFlow,
)
