/*
 * Builds the NavDirections for the three actions that leave the management screen. Two actions
 * carry no arguments and wrap only their action id. The contract-writing action also puts an
 * isDemat flag into its argument Bundle. The private constructor leaves the companion functions as
 * the only entry points.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R

@StabilityInferred(parameters = 1)
class TicketsNlpManagementFragmentDirections private constructor() {
  /**
   * Kept private so callers go through toWriteContractFragment; as a data class, two directions
   * with the same flag are equal.
   */
  private data class ToWriteContractFragment(
    val isDemat: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.to_writeContractFragment

    /**
     * Builds a new Bundle on each access and always writes isDemat, even when it holds the default
     * true.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDemat", this.isDemat)
        return result
      }
  }

  companion object {
    /**
     * CheckResult flags any call whose returned directions are discarded instead of passed to
     * navigation.
     */
    @CheckResult
    fun toPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_purchaseFragment)

    @CheckResult
    fun toTicketsNlPlusSubscriptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_ticketsNlPlusSubscriptionFragment)

    @CheckResult
    fun toWriteContractFragment(isDemat: Boolean = true): NavDirections =
        ToWriteContractFragment(isDemat)
  }
}
