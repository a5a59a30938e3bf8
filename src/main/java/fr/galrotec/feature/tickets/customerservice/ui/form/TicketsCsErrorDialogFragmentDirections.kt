/*
 * Lists the navigation actions reachable from the customer-service error dialog. Each one just
 * returns the matching global direction of the customer-service graph, so the targets and
 * arguments are those defined at graph level.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * Cannot be constructed; all members live on the companion object and are called statically.
 */
class TicketsCsErrorDialogFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    /**
     * The email string is passed through without any checks here.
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

    /**
     * redirection is handed on unchanged as the destination's argument.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()
  }
}
