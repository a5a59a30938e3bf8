/*
 * Builds the navigation actions available from the customer-service form screen. Each companion
 * function forwards to the function of the same name on TicketsMenuCustomerServiceGraphDirections
 * and returns its NavDirections unchanged, so the form uses the graph-level destinations and
 * arguments.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor blocks instances, so callers can only use the companion functions.
 */
public class TicketsCsFormFragmentDirections private constructor() {
  public companion object {
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    /**
     * The email is passed unchanged as the argument for the sent-confirmation destination.
     */
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    /**
     * The redirection value is forwarded so the not-associated card screen receives it as its
     * argument.
     */
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    /**
     * The dialog actions below take no arguments and differ only in which graph action they
     * return.
     */
    public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    public fun toCsSdkInstallationRequiredDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsSdkInstallationRequiredDialog()

    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()
  }
}
