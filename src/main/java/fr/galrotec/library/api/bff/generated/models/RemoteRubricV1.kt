/*
 * Serializable rubric model pairing an identifier with its labels object.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteRubricV1(
    val id: String,
    val labels: RemoteRubricLabelsV1
)
