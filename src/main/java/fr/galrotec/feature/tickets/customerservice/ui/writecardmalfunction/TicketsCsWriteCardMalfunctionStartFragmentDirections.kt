/*
 * Lists the navigation actions reachable from the start screen of the card-write malfunction flow.
 * It holds the graph-wide actions, each forwarded to the customer-service graph directions, plus
 * one screen-specific action that moves on to the card reading screen. That action takes no
 * arguments, so the reading screen starts with no data from this one. @CheckResult marks every
 * function because the returned NavDirections only has an effect once it is passed to navigate.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor blocks instances; only the companion functions are meant to be called.
 */
class TicketsCsWriteCardMalfunctionStartFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    /**
     * The only action of this screen that leaves the graph-wide set; it carries the action id and
     * an empty argument Bundle.
     */
    @CheckResult
    public fun toTicketsCustomerServiceWriteCardMalfunctionReadingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_ticketsCustomerServiceWriteCardMalfunctionReadingFragment)
  }
}
