/*
 * Holds one item's contract, article, amount, holder and refund fields as a kotlinx-serializable
 * record for data exchanged with a remote source.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the six properties without a default is absent, while every other
 * missing key decodes as null. With default Json settings, nulls equal to their default are left
 * out when encoding.
 */
@Serializable
data class RemoteTicketsCsRefundableItems(
    val contractAfterSaleOperationId: String,
    val networkId: Int? = null,
    val productId: Int? = null,
    val articleId: Int? = null,
    val articleCode: String? = null,
    val titleOffer: String,
    val amount: Int,
    val saleAmount: Int? = null,
    val vatRate: Int? = null,
    val currency: String? = null,
    val contractValidityStartDate: String? = null,
    val contractValidityEndDate: String? = null,
    val zonePriceId: String? = null,
    val extOrderId: String,
    val transportContractId: String,
    val holderDataCommercialId: String? = null,
    val holderDataCardStatus: String? = null,
    val contractOperationType: String? = null,
    val refundType: RemoteTicketsCustomerServiceRefundType? = null,
    val refundOrderType: String,
)
