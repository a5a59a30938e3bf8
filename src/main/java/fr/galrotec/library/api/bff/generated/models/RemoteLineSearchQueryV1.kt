/*
 * Serializable query: required text plus an optional flag that decodes to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineSearchQueryV1(
    val text: String,
    val withUntrustedProviders: Boolean? = null,
)
