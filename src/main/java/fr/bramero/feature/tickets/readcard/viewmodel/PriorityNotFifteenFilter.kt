/*
 * Predicate that keeps every contract whose priority is anything other than 15.
 */
package fr.bramero.feature.tickets.readcard.viewmodel

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Contract

internal object PriorityNotFifteenFilter : (Contract) -> Boolean {
    override fun invoke(contract: Contract): Boolean = contract.priority != 15
}
