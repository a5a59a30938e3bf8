/*
 * Serializable pair of a consent type string and its boolean value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConsentMediaUpdateItemV1(
    val consentType: String,
    val `value`: Boolean
) {
}
