/*
 * Supplies the navigation actions available from the save-contracts screen as NavDirections
 * values. It has the same set of actions as the restore-from-stolen-phone directions, minus the
 * move to the restore-phone screen. Every action except the purchase one forwards to
 * TicketsMenuCustomerServiceGraphDirections. Results do nothing until passed to a NavController.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor blocks instantiation, so every action is reached through the companion.
 */
class TicketsCsSaveContractsFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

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
    public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * The email is forwarded unchanged as the argument of the form-sent action.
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
     * The redirection is passed straight through, so the not-associated-card screen receives it as
     * given.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    /**
     * This is the only action here that is built from a local action id instead of the graph-level
     * directions.
     */
    @CheckResult
    public fun toPurchaseFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_purchase_fragment)
  }
}
