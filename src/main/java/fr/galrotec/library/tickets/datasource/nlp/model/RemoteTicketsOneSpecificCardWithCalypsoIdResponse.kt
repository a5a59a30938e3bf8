/*
 * Holds one decoded card response: identity, type, status with reason and dates, latest transport
 * contract state, and its contracts.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any field still decodes; dates stay
 * unparsed strings.
 */
@Serializable
data class RemoteTicketsOneSpecificCardWithCalypsoIdResponse(
    val cardId: String? = null,
    val type: String? = null,
    val status: RemoteCardStatus? = null,
    val reason: String? = null,
    val statusModificationDate: String? = null,
    val validityEndDate: String? = null,
    val deliveryDate: String? = null,
    val blacklistDate: String? = null,
    val latestTransportContractState: RemoteTransportContractState? = null,
    val contracts: List<RemoteContractDetail>? = null
)
