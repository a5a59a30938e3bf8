/*
 * Serializable value pairing a status string with an email address.
 */
package fr.galrotec.library.account.data.usecases

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthResponseErrorDescription(
    val status: String,
    val email: String,
)
