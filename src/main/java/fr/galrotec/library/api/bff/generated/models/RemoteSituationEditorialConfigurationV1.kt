/*
 * Serializable pair of body text and redirect URL, both required when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSituationEditorialConfigurationV1(val body: String, val redirectUrl: String)
