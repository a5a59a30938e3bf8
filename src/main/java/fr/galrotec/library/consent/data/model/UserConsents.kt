/*
 * Groups consent entries into separate mobile and email lists, both serializable.
 */
package fr.galrotec.library.consent.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserConsents(
    val mobileConsents: List<UserConsent>,
    val emailConsents: List<UserConsent>,
)
