/*
 * Builds the navigation directions used from the customer-service categories screen. Most factory
 * methods delegate to the graph-level directions object, so actions declared on the
 * customer-service graph stay reachable from this screen. The two sub-category destinations are
 * built locally as action-only directions with no arguments. Callers hand the returned
 * NavDirections to a NavController.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor means the class is never instantiated, and callers use only the
 * companion functions.
 */
class TicketsCsCategoriesFragmentDirections private constructor() {
  companion object {
    fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    fun toCsAttachmentLocationDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument bundle, and this
     * action belongs to this fragment rather than to the graph.
     */
    fun toCsCategoriesDematFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_csCategoriesDematFragment)

    fun toCsCategoriesFragment(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    fun toCsCategoriesPassFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_csCategoriesPassFragment)

    fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * The email is forwarded unchanged as the single argument of the graph action.
     */
    fun toCsFormSentFragment(email: String): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    fun toCsInvalidFileFormatDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    fun toCsInvalidFileSizeDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    fun toCsSdkInstallationRequiredDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsSdkInstallationRequiredDialog()

    /**
     * The redirection value is passed through as-is to the graph-level action.
     */
    fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
