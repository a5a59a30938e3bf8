/*
 * Describes a serializable schedules line with its mode, display code and stations; when assets is
 * absent from the input, it decodes as null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSchedulesLineV3(
    val id: String,
    val businessMode: RemoteBusinessModeV2,
    val displayCode: String,
    val stations: List<RemoteSchedulesLineStationV2>,
    val assets: RemoteLineAssetsV1? = null,
)
