/*
 * Serializable consent entry with a type, boolean value, display texts and alert flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConsentV1(
    val consentType: String,
    val value: Boolean,
    val title: String,
    val description: String,
    val isAlert: Boolean
)
