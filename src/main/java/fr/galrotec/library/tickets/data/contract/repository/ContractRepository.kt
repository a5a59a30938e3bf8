/*
 * Declares the suspend operations on ticketing contracts. They read a support's content as a
 * domain model or as a string, look up pending operations and refundable contracts, write and
 * refund, and send an audit entry. Each call returns its own result type rather than a bare value,
 * and both optional NFC Tag parameters default to null.
 */
package fr.galrotec.library.tickets.data.contract.repository

import android.nfc.Tag
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryTypeDomain
import fr.galrotec.library.tickets.data.contract.model.AuditResult
import fr.galrotec.library.tickets.data.contract.model.ReadCardContentAsStringResult
import fr.galrotec.library.tickets.data.contract.model.ReadContractResult
import fr.galrotec.library.tickets.data.contract.model.RefundContractResult
import fr.galrotec.library.tickets.data.contract.model.RetrievePendingOpsResult
import fr.galrotec.library.tickets.data.contract.model.RetrieveRefundableContractsResult
import fr.galrotec.library.tickets.data.contract.model.WriteContractResult

interface ContractRepository {
    suspend fun readContract(domain: SourceTypeDomain): ReadContractResult

    suspend fun retrieveRefundableContract(contractId: String, categoryType: CsCategoryTypeDomain): RetrieveRefundableContractsResult

    suspend fun readCardContentAsString(domain: SourceTypeDomain): ReadCardContentAsStringResult

    suspend fun retrievePendingOps(domain: SourceTypeDomain, tag: Tag? = null): RetrievePendingOpsResult

    /**
     * Implementations receive these arguments by position, so their parameter names may differ
     * from the ones here. Callers using named arguments through this interface must use the names
     * declared here.
     */
    suspend fun writeContract(domain: SourceTypeDomain, contractParams: String, tag: Tag? = null, contractTitle: String): WriteContractResult

    suspend fun audit(uniqueId: String, contractName: String, operationType: String): AuditResult
    suspend fun refundContract(domain: SourceTypeDomain, contractData: String): RefundContractResult
}
