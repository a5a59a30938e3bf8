/*
 * Gives the single navigation action out of the contract-detail screen, an argument-free move to
 * the price-zone plan fragment. The private constructor makes the companion function the only way
 * in.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R

class TicketsHomeContractDetailFragmentDirections private constructor() {
    companion object {
        @CheckResult
        fun toMenuPriceZonePlanFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.to_menuPriceZonePlanFragment)
        }
    }
}
