package fr.galrotec.domain.tickets.models

/**
 * Refundable contract: contract, order and after-sale operation ids, unit price, offer title and
 * nullable start date.
 */
data class RefundableContractDomain(
    val transportContractId: String,
    val orderId: String,
    val contractAfterSaleOperationId: String,
    val unitPrice: Int,
    val titleOffer: String,
    val contractValidityStartDate: String?
)
