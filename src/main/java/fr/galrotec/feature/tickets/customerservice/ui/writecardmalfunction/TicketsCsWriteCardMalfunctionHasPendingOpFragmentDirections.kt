/*
 * Lists every navigation action available from the pending-operation screen. Most entries delegate
 * to the customer-service graph's shared directions, so they resolve to graph-level actions. Two
 * are defined here: the write-contract action, built from a private data class that carries its
 * arguments, and the done-screen action, which carries none. The private constructor leaves the
 * companion functions as the only entry point, and @CheckResult flags any call whose result is
 * dropped.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection

class TicketsCsWriteCardMalfunctionHasPendingOpFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with equal arguments compare equal.
   */
  private data class ToWriteContractFragment(
    val operationId: String,
    val isFromCustomerService: Boolean = false,
    val isDemat: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.to_writeContractFragment

    /**
     * A new Bundle is built on each read. The keys must match the argument names the
     * write-contract destination reads. For example, toWriteContractFragment("42", true) yields
     * operationId "42", isFromCustomerService true and isDemat false.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("operationId", this.operationId)
        result.putBoolean("isFromCustomerService", this.isFromCustomerService)
        result.putBoolean("isDemat", this.isDemat)
        return result
      }
  }

  companion object {
    @CheckResult
    fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    @CheckResult
    fun toCsErrorDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    fun toCsQuitDialog(): NavDirections = TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    fun popOutOfCsGraph(): NavDirections = TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    /**
     * Both flags default to false, so callers must pass isFromCustomerService = true themselves,
     * as the fragment does.
     */
    @CheckResult
    fun toWriteContractFragment(
      operationId: String,
      isFromCustomerService: Boolean = false,
      isDemat: Boolean = false,
    ): NavDirections = ToWriteContractFragment(operationId, isFromCustomerService, isDemat)

    /**
     * The action is bound directly to this screen's own action id and passes an empty argument
     * bundle.
     */
    @CheckResult
    fun toCsWriteCardMalfunctionDoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_csWriteCardMalfunctionDoneFragment)
  }
}
