/*
 * Serializable pair of a URL and its label, both required non-null strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteUrlLabelV1(
    val url: String,
    val label: String,
)
