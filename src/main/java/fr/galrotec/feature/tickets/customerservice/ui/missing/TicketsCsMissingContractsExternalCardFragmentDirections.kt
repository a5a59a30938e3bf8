/*
 * Builds the NavDirections this screen can use to leave. Eleven of the twelve factories forward to
 * the graph-level TicketsMenuCustomerServiceGraphDirections, so those destinations share action
 * IDs with the rest of the customer-service graph. Only the write-card malfunction start action is
 * defined locally.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class TicketsCsMissingContractsExternalCardFragmentDirections private constructor() {
  companion object {
    fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * Passes email through unchanged as the destination's argument.
     */
    fun toCsFormSentFragment(email: String): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    fun toCsInvalidFileFormatDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    fun toCsInvalidFileSizeDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    fun toCsSdkInstallationRequiredDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsSdkInstallationRequiredDialog()

    /**
     * Built from the action ID alone with no arguments, unlike the other factories, which forward
     * to the graph-level actions.
     */
    fun toCsWriteCardMalfunctionStartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csWriteCardMalfunctionStartFragment)

    /**
     * The redirection value is carried as the action's argument to the not-associated-card screen.
     */
    fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
