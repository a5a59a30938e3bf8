/*
 * Lists the navigation actions reachable from the card reading screen: the graph-wide ones,
 * forwarded to the customer-service graph directions, plus three that lead from this screen to its
 * possible outcomes. Only the has-pending-operation action carries data, an operation id packed
 * into a Bundle. The other two outcomes are bare action ids with no arguments. @CheckResult marks
 * each function because the returned NavDirections only has an effect once it is passed to
 * navigate.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

class TicketsCsWriteCardMalfunctionReadingFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    /**
     * Builds the private data class so the operation id travels in the action's arguments.
     */
    @CheckResult
    public fun toCsWriteCardMalfunctionHasPendingOpFragment(operationId: String): NavDirections =
        ToCsWriteCardMalfunctionHasPendingOpFragment(operationId)

    /**
     * ActionOnlyNavDirections holds the action id and an empty argument Bundle.
     */
    @CheckResult
    public fun toCsWriteCardMalfunctionNoPendingOpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csWriteCardMalfunctionNoPendingOpFragment)

    /**
     * Also argument-free, so the error screen gets no details about what went wrong.
     */
    @CheckResult
    public fun toCsWriteCardMalfunctionErrorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csWriteCardMalfunctionErrorFragment)
  }

  /**
   * Being a data class, two instances compare equal when they hold the same operation id.
   */
  private data class ToCsWriteCardMalfunctionHasPendingOpFragment(
    public val operationId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_csWriteCardMalfunctionHasPendingOpFragment

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is the argument name; a receiver reading any other key finds nothing there.
        result.putString("operationId", this.operationId)
        return result
      }
  }
}
