/*
 * Unlike V1, this set drops RAIL, VTC, CAR and KICKSCOOTER and adds RER, TRANSILIEN and
 * SELF_SERVICE_VEHICLE, still encoded by name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamTransportModeV2 {
    ALL,
    WALK,
    METRO,
    BUS,
    TRAM,
    RER,
    TRANSILIEN,
    BICYCLE,
    SELF_SERVICE_VEHICLE,
}
