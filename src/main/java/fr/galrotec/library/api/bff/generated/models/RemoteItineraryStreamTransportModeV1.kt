/*
 * Serializable itinerary-stream transport modes; each constant is encoded by its name, so renaming
 * one changes the wire format.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamTransportModeV1 {
    ALL,
    WALK,
    METRO,
    BUS,
    TRAM,
    RAIL,
    BICYCLE,
    VTC,
    CAR,
    KICKSCOOTER,
}
