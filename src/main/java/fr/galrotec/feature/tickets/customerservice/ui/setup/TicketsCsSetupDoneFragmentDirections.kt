/*
 * Lists the navigation actions available from the setup done screen. Each action delegates
 * unchanged to TicketsMenuCustomerServiceGraphDirections, so every destination here is an action
 * of the customer service graph rather than one specific to this screen. The private constructor
 * leaves only the companion functions usable. @CheckResult flags any call site that builds a
 * direction and then drops it without navigating.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

class TicketsCsSetupDoneFragmentDirections private constructor() {
    companion object {
        @CheckResult
        fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()
        @CheckResult
        fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
        @CheckResult
        fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()
        @CheckResult
        fun toCsInvalidFileSizeDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()
        @CheckResult
        fun toCsInvalidFileFormatDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()
        @CheckResult
        fun toCsAttachmentLocationDialog(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()
        @CheckResult
        fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()
        /**
         * The email is passed through unchanged to the form-sent destination.
         */
        @CheckResult
        fun toCsFormSentFragment(email: String): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)
        @CheckResult
        fun toCsCategoriesFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()
        @CheckResult
        fun toCsCategoriesPassFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()
        @CheckResult
        fun toCsCategoriesDematFragment(): NavDirections =
                TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()
    }
}
