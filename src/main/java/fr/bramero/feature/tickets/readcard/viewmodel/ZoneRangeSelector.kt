/*
 * Wraps a contract's zones in ZoneRangeComparable, null zones included, so this sort key is never
 * null.
 */
package fr.bramero.feature.tickets.readcard.viewmodel

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Contract

import fr.bramero.feature.tickets.common.utils.ZoneRangeComparable

internal object ZoneRangeSelector : (Contract) -> Comparable<*>? {
    override fun invoke(contract: Contract): Comparable<*> {
        return ZoneRangeComparable(zones = contract.contractValidityInfo?.contractZones)
    }
}
