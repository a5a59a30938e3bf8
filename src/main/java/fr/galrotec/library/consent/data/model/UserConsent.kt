/*
 * Holds one consent entry decoded with kotlinx.serialization, where the JSON keys "enabled" and
 * "alert" fill isEnabled and isAlert.
 */
package fr.galrotec.library.consent.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserConsent(
    val id: String,
    @SerialName("enabled")
    val isEnabled: Boolean,
    val title: String,
    val description: String,
    @SerialName("alert")
    val isAlert: Boolean,
)
