/*
 * Lists the navigation actions the setup form screen may take, each returning a NavDirections that
 * a NavController must then navigate with. Every method delegates to the matching action of
 * TicketsMenuCustomerServiceGraphDirections, so destinations and arguments come from the graph
 * level and changing them there changes them here.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class TicketsCsSetupFormFragmentDirections private constructor() {
    companion object {
        /**
         * CheckResult lets lint flag a call whose NavDirections is discarded instead of passed to
         * navigate.
         */
        @CheckResult
        fun popOutOfCsGraph(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

        @CheckResult
        fun toCsAttachmentLocationDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

        @CheckResult
        fun toCsCategoriesDematFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

        @CheckResult
        fun toCsCategoriesFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

        @CheckResult
        fun toCsCategoriesPassFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

        @CheckResult
        fun toCsErrorDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

        /**
         * The email string is forwarded unchanged as the sent screen's argument.
         */
        @CheckResult
        fun toCsFormSentFragment(email: String): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

        @CheckResult
        fun toCsInvalidFileFormatDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

        @CheckResult
        fun toCsInvalidFileSizeDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

        @CheckResult
        fun toCsQuitDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

        /**
         * The redirection value is forwarded as the argument of the not-associated card screen.
         */
        @CheckResult
        fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
    }
}
