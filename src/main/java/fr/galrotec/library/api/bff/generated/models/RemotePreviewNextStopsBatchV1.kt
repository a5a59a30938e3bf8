/*
 * Serializable batch response carrying a list of per-transit next-stops previews.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePreviewNextStopsBatchV1(
    val transitsNextStops: List<RemotePreviewTransitNextStopsV1>
)
