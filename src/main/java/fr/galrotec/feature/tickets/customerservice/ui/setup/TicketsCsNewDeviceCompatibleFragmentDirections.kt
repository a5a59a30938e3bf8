/*
 * Lists the navigation routes reachable from the new-device-compatible screen as static factory
 * functions on a companion object; the private constructor keeps the class from being
 * instantiated. Most functions pass through to the shared customer-service graph directions.
 * toCsMissingContractsFragment and toPurchaseFragment instead wrap a local action id in
 * ActionOnlyNavDirections, which carries no arguments. The fragment above uses three of these
 * routes: categories for back, missing contracts for the form button and purchase for the buy
 * button.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

internal class TicketsCsNewDeviceCompatibleFragmentDirections private constructor() {
  public companion object {
    public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    /**
     * The email string is passed through unchanged as the form-sent destination's argument.
     */
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    /**
     * ActionOnlyNavDirections passes an empty argument bundle, so the missing-contracts screen
     * reads its data from elsewhere. The action id must be reachable from the current destination,
     * or NavController.navigate throws IllegalArgumentException.
     */
    public fun toCsMissingContractsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csMissingContractsFragment)

    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    public fun toCsSdkInstallationRequiredDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsSdkInstallationRequiredDialog()

    /**
     * The redirection value is forwarded unchanged as the argument for the not-associated-card
     * destination.
     */
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    public fun toPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_purchase_fragment)
  }
}
