package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.TicketsBackupContractsDomain
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock

private val tenTicketsContract = TicketsBackupContractsDomain.BackUpContract(
    type = TicketsBackupContractsDomain.BackUpContract.Type.QUANTITY,
    id = 1,
    label = mapOf("fr" to "Carnet 10 tickets t+"),
    nbPerzone = 10,
    validity = null,
    nb = null,
    zones = null
)

/**
 * Both instants are taken once, when this file's values are first initialised, so the window stays
 * fixed for the whole process. end is read after start, so the gap is at least 30 days.
 */
private val monthlyNavigoContract = TicketsBackupContractsDomain.BackUpContract(
    type = TicketsBackupContractsDomain.BackUpContract.Type.ZONES,
    id = 2,
    label = mapOf("fr" to "Forfait Navigo mois"),
    validity = TicketsBackupContractsDomain.BackUpContract.Dates(
        start = Clock.System.now(),
        end = Clock.System.now() + 30.days
    ),
    zones = "1-5",
    nbPerzone = null,
    nb = null
)

private val metroOryContract = TicketsBackupContractsDomain.BackUpContract(
    type = TicketsBackupContractsDomain.BackUpContract.Type.ZONES_AND_QUANTITY,
    id = 3,
    label = mapOf("fr" to "Métro ORY quelque chose"),
    nbPerzone = 1,
    zones = "1-5",
    nb = null,
    validity = null
)

private val parisOlympicsContract = TicketsBackupContractsDomain.BackUpContract(
    type = TicketsBackupContractsDomain.BackUpContract.Type.AWAITING_ACTIVATION,
    id = 4,
    label = mapOf("fr" to "Forfait Paris JO"),
    nbPerzone = 1,
    zones = "1-5",
    nb = 2,
    validity = null
)

/**
 * Each call builds a new wrapper around the same contract instances, listed in id order 1 to 4.
 */
internal fun createMockContracts(): TicketsBackupContractsDomain {
    return TicketsBackupContractsDomain(
        contracts = listOf(
            tenTicketsContract,
            monthlyNavigoContract,
            metroOryContract,
            parisOlympicsContract
        )
    )
}
