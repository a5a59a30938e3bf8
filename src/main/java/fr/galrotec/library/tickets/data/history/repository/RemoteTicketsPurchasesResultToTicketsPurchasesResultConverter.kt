/*
 * Maps one page of remote ticket purchase history into the domain history model, converting each
 * purchase and carrying the paging counters across unchanged. doConversion maps the list through
 * toContractHistory, which flattens the optional product fields and normalises the status through
 * toStatus. Validity end dates are resolved against the fixed Paris zone held in timeZone.
 */
package fr.galrotec.library.tickets.data.history.repository

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.tickets.models.ContractHistoryDomain
import fr.galrotec.domain.tickets.models.ContractsHistoryDomain
import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.atEndOfDay
import fr.galrotec.library.tickets.data.utils.toSourceTypeDomain
import fr.galrotec.library.tickets.datasource.history.model.RemoteTicketsPurchase
import fr.galrotec.library.tickets.datasource.history.model.RemoteTicketsPurchasesResult
import kotlinx.datetime.TimeZone
import javax.inject.Inject

internal class RemoteTicketsPurchasesResultToTicketsPurchasesResultConverter @Inject constructor() :
    BaseConverter<RemoteTicketsPurchasesResult, ContractsHistoryDomain>() {

    /**
     * A fixed zone id means the end-of-day value for a validity end does not change with the
     * device's time zone setting.
     */
    private val timeZone = TimeZone.of("Europe/Paris")

    override fun doConversion(source: RemoteTicketsPurchasesResult): ContractsHistoryDomain {
        val list: List<RemoteTicketsPurchase> = source.purchaseList
        val pageNumber: Int = source.pageNumber
        val pageSize: Int = source.pageSize
        val totalItems: Int = source.totalPages
        val totalElements: Int = source.totalElements
        return ContractsHistoryDomain(
            list.map { it.toContractHistory(timeZone) },
            pageNumber,
            pageSize,
            totalItems,
            totalElements
        )
    }

    /**
     * A null product leaves all six product-derived fields null, and a null status ends up as
     * UNCERTAIN, just like an unrecognised one.
     */
    private fun RemoteTicketsPurchase.toContractHistory(timeZone: TimeZone): ContractHistoryDomain =
        ContractHistoryDomain(
            this.orderId,
            this.contractId,
            this.email,
            this.date,
            this.supportType?.toSourceTypeDomain(),
            this.supportId,
            this.status?.toStatus() ?: TicketsPurchaseStatus.UNCERTAIN,
            this.amount,
            this.product?.label,
            this.product?.zoneMin,
            this.product?.zoneMax,
            this.product?.quantity,
            this.product?.validityStart,
            this.product?.validityEnd?.atEndOfDay(timeZone)
        )

    /**
     * Public only so tests can reach it. valueOf matches enum constant names exactly, so any
     * string that differs, even only in letter case, throws and runCatching turns it into
     * UNCERTAIN.
     */
    @VisibleForTesting
    fun String.toStatus(): TicketsPurchaseStatus =
        runCatching { TicketsPurchaseStatus.valueOf(this) }.getOrDefault(TicketsPurchaseStatus.UNCERTAIN)
}
