/*
 * Provides the navigation targets reachable from the demat categories screen, as ready-made
 * NavDirections. Most builders delegate to TicketsMenuCustomerServiceGraphDirections, so this
 * screen reuses the graph-wide actions. The rest wrap an action id from R in an
 * ActionOnlyNavDirections that carries no arguments. Only the form-sent and not-associated-card
 * targets take a value, and each one hands it to the graph builder unchanged. Nothing here
 * navigates: a caller has to pass the result to a NavController.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

/**
 * The private constructor allows no instances, so callers reach every builder through the
 * companion.
 */
public class TicketsCsCategoriesDematFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    /**
     * Built from a local action id rather than a graph-level one, so NavController.navigate fails
     * at runtime if that action is not reachable from the current destination.
     */
    @CheckResult
    public fun toCsCheckInstallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csCheckInstallFragment)

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun toCsFillRequestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csFillRequestFragment)

    /**
     * The email is forwarded as-is to the graph builder and becomes the form-sent destination's
     * argument; no check on format or emptiness happens here.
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
     * Like the other local builders, this only names the action id and carries no arguments.
     */
    @CheckResult
    public fun toCsMissingContractsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csMissingContractsFragment)

    @CheckResult
    public fun toCsOtherRequestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csOtherRequestFragment)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsReceiptFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csReceiptFormFragment)

    @CheckResult
    public fun toCsRefundReadPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRefundReadPhoneFragment)

    @CheckResult
    public fun toCsRestoreFromAnotherPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRestoreFromAnotherPhoneFragment)

    @CheckResult
    public fun toCsRestoreFromStolenPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csRestoreFromStolenPhoneFragment)

    @CheckResult
    public fun toCsSaveContractsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csSaveContractsFragment)

    /**
     * The redirection value is passed through unchanged, so the not-associated-card destination
     * receives exactly what the caller chose.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)
  }
}
