/*
 * Supplies the navigation targets for the "not compatible" screen as NavDirections values. The
 * fragment uses toCsCategoriesFragment for back navigation. Every function here forwards to the
 * matching function on TicketsMenuCustomerServiceGraphDirections. This gives the screen the
 * graph's shared routes without defining any local action. The functions keep no state and can be
 * called in any order.
 */
package fr.galrotec.feature.tickets.customerservice.ui.setup

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor blocks instances, so the companion functions are the only entry point.
 */
public class TicketsCsNewDeviceNotCompatibleFragmentDirections private constructor() {
  public companion object {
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
     * The email is forwarded unchanged as the argument of the form-sent route.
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
     * The redirection is forwarded as is to the graph-level route for the not-associated-card
     * screen.
     */
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
