/*
 * Pairs a direction id with its name labels for serialized schedule data.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSchedulesTransitDirectionV1(
    val id: String,
    val directionName: RemoteLabelsV1,
)
