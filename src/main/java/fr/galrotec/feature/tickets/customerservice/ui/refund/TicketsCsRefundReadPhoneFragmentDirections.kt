/*
 * Builds the navigation directions available from the read-phone refund screen. Most factories
 * delegate to the customer-service graph's directions, which lets this screen reach graph-wide
 * dialogs, category screens and the graph exit, and they pass the email or redirection argument
 * through unchanged. The last three wrap this screen's own action ids in argument-free
 * ActionOnlyNavDirections. @CheckResult flags calls whose result is dropped, because building a
 * direction does not navigate until it is passed to a navigate call.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor means the factories are reached only through the companion object.
 */
public class TicketsCsRefundReadPhoneFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    /**
     * The fragment uses this for the empty-support event; like the next two, it carries no
     * arguments, so the destination and options come entirely from the graph's action with this
     * id.
     */
    @CheckResult
    public fun toCsRefundEmptySupportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRefundEmptySupportFragment)

    /**
     * The fragment uses this when the load reports no refundable contracts.
     */
    @CheckResult
    public fun toCsRefundNoContractsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRefundNoContractsFragment)

    /**
     * The fragment uses this when refundable contracts were found.
     */
    @CheckResult
    public fun toCsRefundContractsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRefundContractsFragment)
  }
}
