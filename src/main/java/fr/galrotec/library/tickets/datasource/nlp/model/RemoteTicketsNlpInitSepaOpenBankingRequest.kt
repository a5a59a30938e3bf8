/*
 * Serializable request to start SEPA open-banking: an optional name, plus required urlOK, urlKO
 * and urlCancel strings and a language.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpInitSepaOpenBankingRequest(
    val name : String?,
    val urlOK : String,
    val urlKO : String,
    val urlCancel : String,
    val language : String
)
