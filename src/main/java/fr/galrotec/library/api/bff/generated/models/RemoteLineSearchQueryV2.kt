/*
 * Serializable search query: required text plus two optional Boolean filters that stay null when
 * omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineSearchQueryV2(
    val text: String,
    val withAlertingOnly: Boolean? = null,
    val withUntrustedProviders: Boolean? = null
)
