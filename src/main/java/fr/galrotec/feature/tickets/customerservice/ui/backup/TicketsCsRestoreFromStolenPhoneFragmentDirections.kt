/*
 * Supplies the navigation actions available from the restore-from-stolen-phone screen as
 * NavDirections values. Most methods forward to TicketsMenuCustomerServiceGraphDirections, so they
 * share that graph's action ids and arguments. Two methods build ActionOnlyNavDirections from an
 * action id in this module's R. A returned value only describes the move and has no effect until
 * it is handed to a NavController, which is why every factory is marked @CheckResult.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor blocks instantiation, so callers use the companion functions directly on
 * the class name.
 */
class TicketsCsRestoreFromStolenPhoneFragmentDirections private constructor() {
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
     * The email string is passed unchanged to the graph-level action, which carries it as the
     * destination argument.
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
     * Only this screen's directions expose this action. It carries no arguments, just the local
     * action id.
     */
    @CheckResult
    public fun toCsRestorePhoneFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_csRestorePhoneFragment)

    /**
     * The redirection is forwarded as the argument of the graph-level action, so the destination
     * receives it as given.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    /**
     * Built locally from an action id rather than taken from the graph-level directions, and it
     * carries no arguments.
     */
    @CheckResult
    public fun toPurchaseFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_purchase_fragment)
  }
}
