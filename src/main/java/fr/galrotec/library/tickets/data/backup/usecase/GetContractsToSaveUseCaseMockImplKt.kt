/*
 * Defines four sample backup contracts, one for each contract Type used here, and bundles them
 * into a TicketsBackupContractsDomain list in declaration order.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.TicketsBackupContractsDomain
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock

private val tenTicketsContract = TicketsBackupContractsDomain.BackUpContract(
    TicketsBackupContractsDomain.BackUpContract.Type.QUANTITY,
    1,
    mapOf("fr" to "Carnet 10 tickets t+"),
    10,
    null,
    null,
    null
)

private val monthlyNavigoContract = TicketsBackupContractsDomain.BackUpContract(
    TicketsBackupContractsDomain.BackUpContract.Type.ZONES,
    2,
    mapOf("fr" to "Forfait Navigo mois"),
    TicketsBackupContractsDomain.BackUpContract.Dates(
        start = Clock.System.now(),
        end = Clock.System.now() + 30.days
    ),
    "1-5",
    null,
    null
)

private val metroOryContract = TicketsBackupContractsDomain.BackUpContract(
    TicketsBackupContractsDomain.BackUpContract.Type.ZONES_AND_QUANTITY,
    3,
    mapOf("fr" to "Métro ORY quelque chose"),
    1,
    "1-5",
    null,
    null
)

private val parisOlympicsContract = TicketsBackupContractsDomain.BackUpContract(
    TicketsBackupContractsDomain.BackUpContract.Type.AWAITING_ACTIVATION,
    4,
    mapOf("fr" to "Forfait Paris JO"),
    1,
    "1-5",
    2,
    null
)

/**
 * Each call builds a new wrapper, but the contract instances inside it are shared between calls.
 */
internal fun createMockContracts(): TicketsBackupContractsDomain {
    return TicketsBackupContractsDomain(
        listOf(
            tenTicketsContract,
            monthlyNavigoContract,
            metroOryContract,
            parisOlympicsContract
        )
    )
}
