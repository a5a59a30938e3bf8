/*
 * Navigation targets for the quit dialog, each a thin forward to the action of the same name on
 * the customer service graph's directions, so the dialog reuses the graph-wide actions instead of
 * declaring its own. The private constructor leaves the companion functions as the only entry
 * points. Building a NavDirections does not navigate by itself, which is why every function is
 * marked @CheckResult to flag a result that is thrown away.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

class TicketsCsQuitDialogFragmentDirections private constructor() {
    companion object {
        @CheckResult
        fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

        @CheckResult
        fun toCsInvalidFileFormatDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

        @CheckResult
        fun toCsInvalidFileSizeDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

        @CheckResult
        fun toCsAttachmentLocationDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

        @CheckResult
        fun toCsCategoriesPassFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

        /**
         * The target the quit dialog uses when the user confirms leaving the form.
         */
        @CheckResult
        fun toCsCategoriesFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

        @CheckResult
        fun toCsCategoriesDematFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

        /**
         * The email is passed unchanged as the action's argument.
         */
        @CheckResult
        fun toCsFormSentFragment(email: String): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

        /**
         * The redirection is passed unchanged as the action's argument.
         */
        @CheckResult
        fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections = TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

        @CheckResult
        fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

        @CheckResult
        fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()
    }
}
