/*
 * Gives a contract's validity end date as a sort key, or null when the contract has no end date.
 */
package fr.bramero.feature.tickets.readcard.viewmodel

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Contract

import fr.bramero.feature.tickets.common.utils.getValidityEndDate

internal object ValidityEndDateSelector : (Contract) -> Comparable<*>? {
    override fun invoke(contract: Contract): Comparable<*>? = contract.getValidityEndDate()
}
