/*
 * Groups contract document calls (listing and downloading invoices and receipts) over one injected
 * API. Each method converts SourceType with toHeaderValue, forwards its other arguments in the
 * same order and returns the API result untouched. The class holds no state beyond the API, so the
 * calls need no particular order.
 */
package fr.galrotec.library.tickets.datasource.nlp.datasource

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.library.tickets.datasource.common.utils.toHeaderValue
import fr.galrotec.library.tickets.datasource.nlp.api.TicketsNlpGetUserContractsApi
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpSubscriptionInvoicesRequest
import javax.inject.Inject

class NlpContractManagementDataSource @Inject constructor(
    private val userContractsApi: TicketsNlpGetUserContractsApi,
) {
    suspend fun downloadSubscriptionInvoice(
        type: SourceType,
        contractId: String,
        invoiceId: String,
    ) = userContractsApi
        .downloadSubscriptionInvoice(type.toHeaderValue(), contractId, invoiceId)

    suspend fun downloadSubscriptionReceipt(
        type: SourceType,
        contractId: String,
        receiptId: String,
    ) = userContractsApi
        .downloadSubscriptionReceipt(type.toHeaderValue(), contractId, receiptId)

    /**
     * dates, invoiceStatus, userId and size are optional filters forwarded as given, null
     * included. size is a String, not a number.
     */
    suspend fun getSubscriptionInvoices(
        type: SourceType,
        contractId: String,
        dates: String?,
        invoiceStatus: RemoteTicketsNlpSubscriptionInvoicesRequest?,
        userId: String?,
        size: String?,
    ) = userContractsApi
        .getSubscriptionInvoices(
            type.toHeaderValue(), contractId, dates,
            invoiceStatus, userId, size
        )

    /**
     * Unlike the invoice listing, the receipt listing takes no filters.
     */
    suspend fun getSubscriptionReceipts(
        type: SourceType,
        contractId: String
    ) = userContractsApi
        .getSubscriptionReceipts(type.toHeaderValue(), contractId)
}
