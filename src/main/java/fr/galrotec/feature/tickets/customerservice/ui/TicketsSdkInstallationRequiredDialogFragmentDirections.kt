/*
 * Exposes the customer-service graph's global navigation actions under this dialog's name, each
 * method forwarding without change to the matching function of the graph's generated directions.
 * The private constructor leaves the companion functions as the only entry points.
 */
package fr.galrotec.feature.tickets.customerservice.ui

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

class TicketsSdkInstallationRequiredDialogFragmentDirections private constructor() {
  /**
   * No function keeps state; each returns what the graph's directions give, so calls can come in
   * any order.
   */
  companion object {
    fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * The email is passed through as the argument of the form-sent action.
     */
    fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    /**
     * File format and file size failures lead to two separate dialogs.
     */
    fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    fun toCsSdkInstallationRequiredDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsSdkInstallationRequiredDialog()

    /**
     * The redirection value is forwarded unchanged as the action argument.
     */
    fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
