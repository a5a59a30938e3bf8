/*
 * Lists the navigation targets reachable from the pass categories screen. Shared targets delegate
 * to TicketsMenuCustomerServiceGraphDirections. Screen-specific ones, such as the card malfunction
 * start screen, use local action ids wrapped in ActionOnlyNavDirections. Compared with the demat
 * screen's directions, the set of local actions differs, so a destination reachable from one
 * screen may not exist here.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The constructor is private, so the builders are used only through the companion object.
 */
public class TicketsCsCategoriesPassFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * Local action with no arguments; navigating with it from a destination that lacks this action
     * makes NavController.navigate throw.
     */
    @CheckResult
    public fun toCsFillRequestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csFillRequestFragment)

    /**
     * The email is handed to the graph builder untouched, so any validation has to happen before
     * this call.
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
    public fun toCsOtherRequestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csOtherRequestFragment)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsReceiptFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csReceiptFormFragment)

    /**
     * This local action appears only in this screen's directions, not in the demat screen's.
     */
    @CheckResult
    public fun toCsWriteCardMalfunctionStartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csWriteCardMalfunctionStartFragment)

    /**
     * Forwards the redirection unchanged to the graph-level builder.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
