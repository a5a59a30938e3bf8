/*
 * Builds the navigation directions that lead away from the customer-service category-supports
 * screen. Two actions belong to this screen and carry no arguments. Every other function delegates
 * to TicketsMenuCustomerServiceGraphDirections, so those calls resolve to graph-wide actions that
 * any screen in the graph can use. The result must be handed to a navigation controller, and
 * @CheckResult flags a call whose result is dropped.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class TicketsCsCategoriesSupportsFragmentDirections private constructor() {

    public companion object {

        /**
         * Only an action id is wrapped, so the destination receives no arguments.
         */
        @CheckResult
        public fun toCsCategoriesDematFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_csCategoriesDematFragment)

        @CheckResult
        public fun toCsCategoriesPassFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_csCategoriesPassFragment)

        /**
         * Graph-level action; changing it in the graph changes every screen that delegates here.
         */
        @CheckResult
        public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

        @CheckResult
        public fun toCsAttachmentLocationDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

        @CheckResult
        public fun toCsCategoriesFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

        @CheckResult
        public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

        /**
         * The email is forwarded unchanged as the destination's argument.
         */
        @CheckResult
        public fun toCsFormSentFragment(email: String): NavDirections =
            TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

        @CheckResult
        public fun toCsInvalidFileFormatDialog(): NavDirections =
            TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

        @CheckResult
        public fun toCsInvalidFileSizeDialog(): NavDirections =
            TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

        @CheckResult
        public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

        /**
         * The redirection value is passed through to the graph action as its argument.
         */
        @CheckResult
        public fun toNotAssociatedCardFragment(redirection: AssociateRedirection):
                NavDirections = TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
    }
}
