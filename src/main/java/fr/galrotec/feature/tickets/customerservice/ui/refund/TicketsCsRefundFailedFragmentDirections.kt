/*
 * Builds the NavDirections for leaving the refund failed screen. Eleven of its twelve factories
 * forward to TicketsMenuCustomerServiceGraphDirections, so they target global actions of the
 * customer service graph. The one exception, toCsRefundFailedFormFragment, wraps an action id
 * local to this destination. TicketsCsRefundFailedFragment uses that local action for Continue,
 * and it uses toCsCategoriesFragment for back, Close and Cancel.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor allows no instances, so callers use only the companion factories.
 */
class TicketsCsRefundFailedFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    /**
     * TicketsCsRefundFailedFragment's back callback uses this direction, which makes it the target
     * of back, Close and Cancel on that screen.
     */
    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * The email is forwarded unchanged to the graph-level factory.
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
     * Being a local action id, this only resolves while the refund failed screen is the current
     * destination, and it carries no arguments to the form.
     */
    @CheckResult
    public fun toCsRefundFailedFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRefundFailedFormFragment)

    /**
     * The redirection is passed through as received.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
