/*
 * Builds the navigation actions that leave the subscription screen. One goes to purchase with no
 * arguments, and one goes to write-contract carrying an isDemat flag. The class can't be
 * instantiated, so actions come only from the companion factories.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R

class TicketsNlpSubscriptionFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun toPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_purchaseFragment)

    @CheckResult
    public fun toWriteContractFragment(isDemat: Boolean = true): NavDirections =
        ToWriteContractFragment(isDemat)
  }

  /**
   * arguments creates a new Bundle on each read and stores isDemat under "isDemat". For example,
   * toWriteContractFragment() with no argument gives isDemat = true.
   */
  private data class ToWriteContractFragment(
    public val isDemat: Boolean = true,
  ) : NavDirections {
    override public val actionId: Int = R.id.to_writeContractFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
          result.putBoolean("isDemat", this.isDemat)
        return result
      }
  }
}
