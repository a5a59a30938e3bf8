/*
 * Holds a direction's id, display name and poiId as a kotlinx-serializable value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDirectionTransitV1(
    val id: String,
    val directionDisplayName: String,
    val poiId: String
)
