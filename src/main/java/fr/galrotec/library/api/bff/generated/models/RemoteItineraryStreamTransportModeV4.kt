/*
 * Matches V3 except that SELF_SERVICE_VEHICLE is replaced by MSP_BICYCLE and MSP_KICKSCOOTER;
 * constants are still serialized by name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamTransportModeV4 {
    ALL,
    WALK,
    METRO,
    BUS,
    TRAM,
    RER,
    TRANSILIEN,
    BICYCLE,
    MSP_BICYCLE,
    MSP_KICKSCOOTER,
    CABLE,
}
