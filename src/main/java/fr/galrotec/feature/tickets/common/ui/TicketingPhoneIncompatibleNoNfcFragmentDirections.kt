/*
 * Gives this screen its navigation actions, each delegating to the graph-wide
 * TicketsActivityMainGraphDirections. Each action therefore returns the same NavDirections as the
 * matching global action.
 */
package fr.galrotec.feature.tickets.common.ui

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsActivityMainGraphDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class TicketingPhoneIncompatibleNoNfcFragmentDirections private constructor() {
    companion object {
        fun toMenuFragment(): NavDirections = TicketsActivityMainGraphDirections.toMenuFragment()

        fun toNoInternetDialog(): NavDirections = TicketsActivityMainGraphDirections.toNoInternetDialog()

        fun toNoNfcDialog(): NavDirections = TicketsActivityMainGraphDirections.toNoNfcDialog()

        fun toOnboardingFragment(): NavDirections =
            TicketsActivityMainGraphDirections.toOnboardingFragment()

        fun toPhoneIncompatibleNoNfcFragment(): NavDirections =
            TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment()

        fun toPurchaseFragment(): NavDirections = TicketsActivityMainGraphDirections.toPurchaseFragment()
    }
}
