/*
 * Serializable pair of strings marking a billing period's first and last day, kept unparsed.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpSubscriptionInvoicesBillingPeriod(

    val firstDay: String,

    val lastDay: String,
)
