/*
 * Builds the NavDirections that the refund contracts screen uses to leave itself. Most factories
 * forward to TicketsMenuCustomerServiceGraphDirections, so those targets are global actions of the
 * enclosing customer service graph and stay the same for every screen in it. The refund failed and
 * refund success factories instead wrap action ids local to this destination in
 * ActionOnlyNavDirections, which carry no arguments. Callers hand the result to a navigate call,
 * and @CheckResult lets lint flag a direction that is built but never used.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor leaves the companion factories as the only entry points, so the class
 * works purely as a namespace.
 */
class TicketsCsRefundContractsFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * The email is forwarded unchanged to the graph-level factory, and no check is made on it
     * here.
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
     * Navigation resolves a local action id through the current destination and then its graph, so
     * this id only works while this screen is the current destination; otherwise navigate throws
     * IllegalArgumentException.
     */
    @CheckResult
    public fun toCsRefundFailedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRefundFailedFragment)

    @CheckResult
    public fun toCsRefundSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRefundSuccessFragment)

    /**
     * The redirection value is passed through untouched to the graph-level action.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
