/*
 * Serializable record of a transit direction's id, name labels and linked POI id.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDirectionTransitV2(
    val id: String,
    val nameLabels: RemoteLabelsV1,
    val poiId: String,
)
