/*
 * Provides the navigation actions available from the access screen. Each function returns the
 * NavDirections built by the same-named action of the main graph's directions, so callers can stay
 * on this screen's class instead of the graph class.
 */
package fr.galrotec.feature.tickets.common.ui

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsActivityMainGraphDirections

/**
 * The private constructor prevents instances, so the actions are reached only through the
 * companion object.
 */
public class TicketingServiceAccessFragmentDirections private constructor() {
    public companion object {
        /**
         * @see TicketsActivityMainGraphDirections.toMenuFragment
         */
        public fun toMenuFragment(): NavDirections = TicketsActivityMainGraphDirections.toMenuFragment()

        /**
         * @see TicketsActivityMainGraphDirections.toNoInternetDialog
         */
        public fun toNoInternetDialog(): NavDirections = TicketsActivityMainGraphDirections.toNoInternetDialog()

        /**
         * @see TicketsActivityMainGraphDirections.toNoNfcDialog
         */
        public fun toNoNfcDialog(): NavDirections = TicketsActivityMainGraphDirections.toNoNfcDialog()

        /**
         * @see TicketsActivityMainGraphDirections.toOnboardingFragment
         */
        public fun toOnboardingFragment(): NavDirections = TicketsActivityMainGraphDirections.toOnboardingFragment()

        /**
         * @see TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment
         */
        public
            /**
             * The fragment uses only the onboarding and purchase actions.
             */
            fun toPhoneIncompatibleNoNfcFragment(): NavDirections = TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment()

        /**
         * @see TicketsActivityMainGraphDirections.toPurchaseFragment
         */
        public fun toPurchaseFragment(): NavDirections = TicketsActivityMainGraphDirections.toPurchaseFragment()
    }
}
