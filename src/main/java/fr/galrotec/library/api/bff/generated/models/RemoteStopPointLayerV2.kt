/*
 * Holds one stop point layer as a kotlinx-serializable data class, with three required string
 * fields and six optional nested objects, lists or ids.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, stopAreaId or displayName is missing, since they have no default; the
 * other fields fall back to null when absent.
 */
@Serializable
internal data class RemoteStopPointLayerV2(
    val id: String,
    val stopAreaId: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1? = null,
    val directions: List<RemoteStopPointDirectionV1>? = null,
    val lines: List<RemoteStopPointLineV2>? = null,
    val stopArea: RemoteStopAreaV1? = null,
    val stopPlace: RemoteStopPointStopPlaceV1? = null,
    val stopPlaceId: String? = null,
)
