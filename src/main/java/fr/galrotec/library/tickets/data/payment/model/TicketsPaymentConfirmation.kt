/*
 * Groups a payment confirmation's nullable order and operation identifiers with its required
 * source type.
 */
package fr.galrotec.library.tickets.data.payment.model

import fr.galrotec.domain.tickets.models.SourceTypeDomain

data class TicketsPaymentConfirmation(
    val extOrderId: String?,
    val operationId: String?,
    val sourceTypeDomain: SourceTypeDomain
)
