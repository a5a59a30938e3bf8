/*
 * Holds the fields common to a contract: a required status and priority, validity bounds as
 * nullable Instants, and optional zones, price, product, slot and string-keyed descriptions.
 */
package fr.galrotec.domain.tickets.models

import kotlin.time.Instant

/**
 * Unlike the string end date in CardProfileDomain, these validity bounds are typed Instants and
 * either bound may be missing.
 */
data class ContractCommonDomain(
    val validityStartDate: Instant?,
    val validityEndDate: Instant?,
    val status: ContractStatusDomain,
    val priority: Int,
    val zones: String?,
    val contractPriceAmount: Int?,
    val contractDescriptionsMap: Map<String, ContractDescriptionDomain>?,
    val productId: Int?,
    val contractSlot: Int?
)
