/*
 * Builds the NavDirections for leaving the refund failed form screen. All eleven factories forward
 * to TicketsMenuCustomerServiceGraphDirections, so every target is a global action of the customer
 * service graph and this screen defines no local action of its own. Any change to the graph's
 * global actions therefore has to be made here as well. Each result is meant to be handed to
 * navigate, and @CheckResult lets lint warn when one is discarded.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor makes the class a holder for its companion factories only.
 */
class TicketsCsRefundFailedFormFragmentDirections private constructor() {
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
     * The email is passed on as given, with no validation at this level.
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
     * The redirection value reaches the graph-level action unchanged.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
