/*
 * Gives the save confirmation dialog its navigation actions. Each function returns the matching
 * action of the customer service graph's directions unchanged, so the destinations and arguments
 * are defined by the graph and not here.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor allows no instances, so callers use only the companion functions, for
 * example TicketsCsSaveConfirmationDialogFragmentDirections.toCsQuitDialog().
 */
internal class TicketsCsSaveConfirmationDialogFragmentDirections private constructor() {
  public companion object {
    /**
     * Leaves the customer service graph as a whole rather than moving to another destination
     * inside it.
     */
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * The email is passed through unchanged as the argument of the form sent destination.
     */
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    public fun toCsSdkInstallationRequiredDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsSdkInstallationRequiredDialog()

    /**
     * The redirection value is handed through unchanged to the not associated card destination.
     */
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
