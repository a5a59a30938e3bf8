/*
 * Gives a contract's price amount as one sort key, or null when the contract has none.
 */
package fr.bramero.feature.tickets.readcard.viewmodel

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Contract

internal object PriceAmountSelector : (Contract) -> Comparable<*>? {
    override fun invoke(contract: Contract): Comparable<*>? = contract.contractPriceAmount
}
