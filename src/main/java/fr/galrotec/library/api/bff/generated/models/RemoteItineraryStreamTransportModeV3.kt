/*
 * Holds every V2 constant name plus CABLE, so any V2 name also decodes here, but CABLE has no V2
 * counterpart.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamTransportModeV3 {
    ALL,
    WALK,
    METRO,
    BUS,
    TRAM,
    RER,
    TRANSILIEN,
    BICYCLE,
    SELF_SERVICE_VEHICLE,
    CABLE,
}
