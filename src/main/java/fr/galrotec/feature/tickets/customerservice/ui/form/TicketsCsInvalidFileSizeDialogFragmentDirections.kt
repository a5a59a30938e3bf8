/*
 * Offers the invalid-file-size dialog the graph-wide navigation actions of the customer-service
 * flow. Every function on the companion returns whatever TicketsMenuCustomerServiceGraphDirections
 * returns from its function of the same name, with any argument passed through, so this class
 * holds no state and no routing logic. Its private constructor leaves the companion functions as
 * the only way to use it.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

@StabilityInferred(parameters = 1)
public class TicketsCsInvalidFileSizeDialogFragmentDirections private constructor() {
  public companion object {
    /**
     * Lint flags callers that discard the returned NavDirections. The email is passed straight
     * through.
     */
    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    /**
     * Like the size dialog's own action, this one is offered here as part of the full graph-level
     * set.
     */
    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    /**
     * The AssociateRedirection given by the caller is handed on to the graph-level action
     * unchanged.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    /**
     * Takes no argument and returns the graph-level directions as they are.
     */
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()
  }
}
