/*
 * Serializable real-time information variant holding an available-bike count and a docking station
 * name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamRealTimeVelibInformationV1(
    public val infoType: RemoteInfoType,
    public val availableBikes: Int,
    public val dockingStationName: String,
) : RemoteItineraryStreamRealTimeInformationV1 {
    @Serializable
    public enum class RemoteInfoType {
        /**
         * Only constant, so infoType always holds it.
         */
        VELIB,
    }
}
