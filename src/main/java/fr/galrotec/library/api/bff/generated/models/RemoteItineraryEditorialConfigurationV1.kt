/*
 * Serializable editorial text with its redirect URL; both fields are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryEditorialConfigurationV1(
    val body: String,
    val redirectUrl: String,
)
