package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/** Transport line with its stations and schedules. */
@Serializable
data class RemoteSchedulesLineV1 (
    /** Line identifier. */
    val id: String,
    val businessMode: RemoteBusinessModeV1,
    /** Line code or name for display. */
    val displayCode: String,
    /** Stations served by the line. */
    val stations: List<RemoteSchedulesLineStationV1>,
    val assets: RemoteLineAssetsV1? = null
) {
}
