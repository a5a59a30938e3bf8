/*
 * Holds the transit zone list and the line list decoded from one schedules transits query
 * response.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSchedulesTransitsQueryResponseV1(
    val transitZones: List<RemoteTransitZoneV1>,
    val lines: List<RemoteLineV13>,
)
