/*
 * Serializable record of three required string identifiers: stop area, line and direction.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentNextStopRealTimeV1 (

    val stopAreaId: String,
    val lineId: String,
    val directionId: String

)
