/*
 * Builds NavDirections for the two navigation actions that leave the ticket details screen. Each
 * one pairs a fixed action id with a Bundle of its arguments. Callers reach the private direction
 * classes only through the companion factories.
 */
package fr.galrotec.feature.tickets.history.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R

class TicketsDetailsFragmentDirections private constructor() {
  private data class ToHistoryInvoiceFragment(
    public val email: String = "",
    public val orderId: String = "",
    public val price: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.to_historyInvoiceFragment

    public override val arguments: Bundle
      get() {
        // Builds a new Bundle on every read of arguments; because of the empty-string defaults,
        // all three keys are always present.
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("orderId", this.orderId)
        result.putString("price", this.price)
        return result
      }
  }

  private data class ToWriteContractFragment(
    public val operationId: String?,
    public val isFromCustomerService: Boolean = false,
    public val isDemat: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.to_writeContractFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // operationId may be null, and then null is stored under its key instead of the key being
        // left out.
        result.putString("operationId", this.operationId)
        result.putBoolean("isFromCustomerService", this.isFromCustomerService)
        result.putBoolean("isDemat", this.isDemat)
        return result
      }
  }

  public companion object {
    public
        fun toHistoryInvoiceFragment(
      email: String = "",
      orderId: String = "",
      price: String = ""
    ): NavDirections = ToHistoryInvoiceFragment(email, orderId, price)

    /**
     * operationId has no default, so every caller must pass it, even when the value is null.
     */
    public fun toWriteContractFragment(
      operationId: String?,
      isFromCustomerService: Boolean = false,
      isDemat: Boolean = false
    ): NavDirections = ToWriteContractFragment(operationId, isFromCustomerService, isDemat)
  }
}
