/*
 * Builds the navigation actions for the refund success screen, each one delegating to the action
 * of the same name on TicketsMenuCustomerServiceGraphDirections. This gives the screen access to
 * the destinations of the customer service graph. The private constructor leaves the companion
 * functions as the only way to get these actions. Each function only builds a NavDirections value,
 * and @CheckResult flags calls whose result is dropped, since the value does nothing until it is
 * passed to navigation.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

class TicketsCsRefundSuccessFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    /**
     * The success fragment's back-press callback uses this action to return to the categories
     * screen.
     */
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
     * The email is forwarded unchanged into the graph action's arguments.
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
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    /**
     * The redirection value is forwarded unchanged, like the email above.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
