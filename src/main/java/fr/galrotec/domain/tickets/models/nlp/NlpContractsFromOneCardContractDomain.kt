package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

/**
 * Domain model for contract information in a list.
 */
data class NlpContractsFromOneCardContractDomain(
    val contractSerialNumber: String?,
    val productId: String?,
    val startValidityDate: Instant?,
    val endValidityDate: Instant?,
    val deliveryDate: Instant?,
    val status: ContractDetailStatusDomain?,
    val lastStatusUpdate: Instant?,
    val subscriptionId: Long?,
    val isBlackListed: Boolean,
    val invalidationDate: Instant?,
    val blackListReason: ContractDetailBlackListReasonDomain?
)
