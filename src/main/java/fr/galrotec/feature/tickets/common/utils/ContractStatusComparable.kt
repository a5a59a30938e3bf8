package fr.galrotec.feature.tickets.common.utils

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Contract
import fr.galrotec.library.core.repository.TimeRepository

/**
 * Contract status comparator.
 *
 * Compare if one contract is more important than another one.
 */
class ContractStatusComparable(
    private val contract: Contract?,
    private val timeRepository: TimeRepository
) : Comparable<ContractStatusComparable> {
    /** Sort on validity status, missing contracts last */
    override fun compareTo(other: ContractStatusComparable): Int {
        // A null contract sorts after any present one and two nulls are equal; present contracts
        // compare by validity ordinal, so enum declaration order sets priority.
        return when {
            contract == null && other.contract == null -> 0
            contract == null -> 1
            other.contract == null -> -1
            else -> contract.validity(timeRepository).ordinal.compareTo(
                other.contract.validity(timeRepository).ordinal
            )
        }
    }
}
