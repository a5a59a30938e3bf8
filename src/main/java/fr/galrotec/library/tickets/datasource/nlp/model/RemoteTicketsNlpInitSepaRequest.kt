/*
 * Serializable request carrying an IBAN, an optional name, a language and three redirect URLs.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Keys are the property names as written, so the IBAN key stays upper-case.
 */
@Serializable
data class RemoteTicketsNlpInitSepaRequest(
    val name: String?,
    val IBAN: String,
    val urlOK: String,
    val urlKO: String,
    val urlCancel: String,
    val language: String
)
