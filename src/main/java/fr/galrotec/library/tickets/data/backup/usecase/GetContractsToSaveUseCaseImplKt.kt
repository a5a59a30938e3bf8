/*
 * Maps domain contracts to backup entries, keeping only contracts whose status code equals the OK
 * code and choosing a backup type for each contract kind. Counter contracts need a positive
 * counter and carry it without dates. The other kinds carry validity dates only when both ends are
 * known, and awaiting-activation contracts also pass daysCount.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.ContractDescriptionDomain
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.domain.tickets.models.TicketsContractDatesDomain
import fr.galrotec.domain.tickets.models.TicketsSaveContractsDomain

/**
 * Returns null for a contract that is not to be saved. A missing product id becomes 0, and a
 * missing description map becomes an empty map.
 */
fun ContractDomain.toBackUpContract(): TicketsSaveContractsDomain.SavedContract? {
    if (contractCommon.status.code != ContractStatusDomain.OK.code) return null

    val startDate = contractCommon.validityStartDate
    val endDate = contractCommon.validityEndDate

    // This when is an expression with no else branch, so a new ContractDomain subtype needs its
    // own branch here or the code will not compile.
    return when (this) {
        is ContractDomain.ContractAwaitingActivation -> {
            TicketsSaveContractsDomain.SavedContract(
                TicketsSaveContractsDomain.SavedContract.Type.AWAITING_ACTIVATION,
                contractCommon.productId ?: 0,
                contractCommon.contractDescriptionsMap
                    ?.mapContractTitles()
                    ?: emptyMap(),
                null,
                if (startDate != null && endDate != null) {
                    // Dates are set only when both start and end are present; if one is missing,
                    // the dates are null rather than a half-open range.
                    TicketsContractDatesDomain(
                        startDate,
                        endDate,
                    )
                } else {
                    null
                },
                contractCommon.zones,
                daysCount,
            )
        }

        is ContractDomain.ContractWithCounter -> {
            if (counter > 0) {
                TicketsSaveContractsDomain.SavedContract(
                    if (contractCommon.zones == null) {
                        // For example, counter 3 with null zones saves a QUANTITY entry carrying
                        // 3, the same counter with zones set gives ZONES_AND_QUANTITY, and counter
                        // 0 returns null.
                        TicketsSaveContractsDomain.SavedContract.Type.QUANTITY
                    } else {
                        TicketsSaveContractsDomain.SavedContract.Type.ZONES_AND_QUANTITY
                    },
                    contractCommon.productId ?: 0,
                    contractCommon.contractDescriptionsMap
                        ?.mapContractTitles()
                        ?: emptyMap(),
                    counter,
                    null,
                    contractCommon.zones,
                    null,
                )
            } else {
                null
            }
        }

        is ContractDomain.ContractWithoutCounter,
        is ContractDomain.NlpContract,
            -> {
            TicketsSaveContractsDomain.SavedContract(
                TicketsSaveContractsDomain.SavedContract.Type.ZONES,
                contractCommon.productId ?: 0,
                contractCommon.contractDescriptionsMap
                    ?.mapContractTitles()
                    ?: emptyMap(),
                null,
                if (startDate != null && endDate != null) {
                    TicketsContractDatesDomain(
                        startDate,
                        endDate,
                    )
                } else {
                    null
                },
                contractCommon.zones,
                null,
            )
        }
    }
}

/**
 * mapNotNull drops every contract that toBackUpContract rejected, so an empty or fully rejected
 * list yields an object with no saved contracts.
 */
fun List<ContractDomain>.toTicketsBackupContractsDomain(): TicketsSaveContractsDomain {
    return TicketsSaveContractsDomain(
        savedContracts = this.mapNotNull { it.toBackUpContract() },
    )
}

private fun Map<String, ContractDescriptionDomain>.mapContractTitles(): Map<String, String> {
    // Keeps every key and replaces each description with its title.
    return mapValues { it.value.title }
}
