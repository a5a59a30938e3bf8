/*
 * Serializable micromobility order request: offer reference and user id are required, while QR
 * code, itinerary and vehicle default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteInitializeMicromobilityOrderRequestV1(
    val offerReference: String,
    val userId: String,
    val qrCodeContent: String? = null,
    val rideItinerary: RemoteRideItineraryV1? = null,
    val vehicle: RemoteMicromobilityVehicleIdentifierV1? = null
)
