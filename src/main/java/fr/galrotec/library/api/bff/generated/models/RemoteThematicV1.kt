/*
 * Serializable model pairing an id and asset string with a RemoteLabelsV1 name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteThematicV1(
    val id: String,
    val name: RemoteLabelsV1,
    val asset: String,
)
