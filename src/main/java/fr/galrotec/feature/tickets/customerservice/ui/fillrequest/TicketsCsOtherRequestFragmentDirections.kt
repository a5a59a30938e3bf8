/*
 * Lists the navigation actions open to the other-request screen, each as a NavDirections value
 * that the fragment passes to navigate. Only toCsOtherRequestCheckExternalCardFragment is defined
 * here, as a plain ActionOnlyNavDirections with no arguments. Every other function forwards to the
 * factory of the same name on TicketsMenuCustomerServiceGraphDirections, so their destinations and
 * argument packing are set in the graph. That shared set of eleven matches the one in the other
 * directions classes in this package. So each of these screens reaches the same category lists,
 * dialogs and exit.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

class TicketsCsOtherRequestFragmentDirections private constructor() {
  companion object {
    /**
     * The action id alone picks the target, and TicketsCsOtherRequestFragment calls this from its
     * form button.
     */
    @CheckResult
    public fun toCsOtherRequestCheckExternalCardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csOtherRequestCheckExternalCardFragment)

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    /**
     * The email is forwarded unchanged, and the graph-level factory decides how it is stored.
     */
    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * The pop target is set on the graph's action, not in this class.
     */
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()
  }
}
