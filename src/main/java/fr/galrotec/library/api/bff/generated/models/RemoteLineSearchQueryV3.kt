/*
 * Serializable search request with required text and an optional alerting-only filter defaulting
 * to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineSearchQueryV3(
    val text: String,
    val withAlertingOnly: Boolean? = null,
)
