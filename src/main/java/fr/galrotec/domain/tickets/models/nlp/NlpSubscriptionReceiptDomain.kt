/*
 * Ties a contract and a YearMonth period to a travel proof id and its creation instant.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant
import kotlinx.datetime.YearMonth

data class NlpSubscriptionReceiptDomain(
    val contractId: Long,
    val period: YearMonth,
    val travelProofId: String,
    val creationDate: Instant,
)
