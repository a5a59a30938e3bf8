/*
 * Holds a user's profile as a kotlinx.serialization data class: identity, contact details,
 * verification flags, death declaration, address and consents.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings each key must be present in the
 * payload, although any of them may be null. Dates are kept as unparsed strings.
 */
@Serializable
public data class RemoteTicketsNlpGetUserInfoResponse(
    val isDead: Boolean?,
    val deathDeclarationDate: String?,
    val identityDataVerified: Boolean?,
    val accountReference: Int?,
    val navigoConnectId: String?,
    val title: String?,
    val lastName: String?,
    val firstName: String?,
    val birthDate: String?,
    val emailAddress: String?,
    val emailAddressVerified: Boolean?,
    val mobileNumber: String?,
    val address: Address?,
    val lastModificationDate: String?,
    val sigReference: String?,
    val consents: List<Consent>?
)
