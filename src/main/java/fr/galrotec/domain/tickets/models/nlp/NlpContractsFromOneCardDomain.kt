package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

/**
 * Domain model for a card and its associated contracts.
 */
data class NlpContractsFromOneCardDomain(
    val cardId: String? = null,
    val type: String? = null,
    val status: CardStatusDomain? = null,
    val reason: String? = null,
    val statusModificationDate: Instant? = null,
    val validityEndDate: Instant? = null,
    val deliveryDate: Instant? = null,
    val blacklistDate: Instant? = null,
    val latestTransportContractState: TransportContractStateDomain? = null,
    val contracts: List<NlpContractsFromOneCardContractDomain>? = null
)
