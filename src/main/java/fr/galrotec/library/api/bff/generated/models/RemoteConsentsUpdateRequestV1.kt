/*
 * Serializable request carrying one client's consent updates, split into mobile and email item
 * lists.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConsentsUpdateRequestV1(
    val clientId: String,
    val mobile: List<RemoteConsentMediaUpdateItemV1>,
    val email: List<RemoteConsentMediaUpdateItemV1>
)
