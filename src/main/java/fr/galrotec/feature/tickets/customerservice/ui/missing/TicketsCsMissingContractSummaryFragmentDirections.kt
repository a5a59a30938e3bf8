/*
 * Lists, as NavDirections factories, the navigation actions available from the missing-contract
 * summary screen. Most of them delegate to TicketsMenuCustomerServiceGraphDirections, so they
 * share that graph's action ids and arguments. Three are local actions built from
 * ActionOnlyNavDirections with a resource id: the form, the write-card-malfunction start and the
 * purchase screens. The private constructor leaves the companion object as the only entry point.
 * @CheckResult marks each result as something to pass to navigate, not to drop.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

class TicketsCsMissingContractSummaryFragmentDirections private constructor() {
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

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    /**
     * A local action with no arguments, unlike the graph-level actions around it.
     */
    @CheckResult
    public fun toCsFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csFormFragment)

    /**
     * The email is forwarded unchanged to the graph-level action, which carries it to the sent
     * screen.
     */
    @CheckResult
    public fun toCsFormSentFragment(
      email: String
    ): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsWriteCardMalfunctionStartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csWriteCardMalfunctionStartFragment)

    /**
     * The redirection value is passed through to the graph action, so the not-associated-card
     * screen receives it as its argument.
     */
    @CheckResult
    public fun toNotAssociatedCardFragment(
      redirection: AssociateRedirection
    ): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    /**
     * A local purchase action that carries no arguments.
     */
    @CheckResult
    public fun toPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_purchaseFragment)
  }
}
