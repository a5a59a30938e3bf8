/*
 * Builds the NavDirections for leaving the payment confirmation screen: an error action carrying a
 * TicketsPaymentErrorStatus, a contract action carrying an operation id and two flags, an
 * argument-free action to the cancel-order dialog, and two graph-wide pop actions. Each factory
 * call returns a new object. Its arguments Bundle is rebuilt each time the property is read, using
 * keys that must match the argument names the destination declares.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsPaymentGraphDirections
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import java.io.Serializable

@Suppress(
    "ClassName",
    "RedundantVisibilityModifier",
    "RemoveRedundantBackticks",
    "unused",
)
public class TicketsPaymentConfirmationFragmentDirections private constructor() {
  private data class ToTicketsPaymentErrorFragment(
    public val ticketsPaymentErrorStatus: TicketsPaymentErrorStatus,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_ticketsPaymentErrorFragment

    public override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        // Checks the declared class, so every status takes the same branch; a status that is both
        // Parcelable and Serializable is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
          result.putParcelable("ticketsPaymentErrorStatus",
              this.ticketsPaymentErrorStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
          result.putSerializable("ticketsPaymentErrorStatus",
              this.ticketsPaymentErrorStatus as Serializable)
        } else {
          // Reachable only if TicketsPaymentErrorStatus implements neither interface, and the
          // exception surfaces when arguments is read, not when the directions are created.
          throw UnsupportedOperationException(TicketsPaymentErrorStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Both flags default to false, so toWriteContractFragment("42") yields operationId "42" with
   * isFromCustomerService and isDemat both false.
   */
  private data class ToWriteContractFragment(
    public val operationId: String,
    public val isFromCustomerService: Boolean = false,
    public val isDemat: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_writeContractFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // All three keys are written every time, default flags included, so the destination always
        // receives explicit values.
        result.putString("operationId", this.operationId)
        result.putBoolean("isFromCustomerService", this.isFromCustomerService)
        result.putBoolean("isDemat", this.isDemat)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun toTicketsPaymentErrorFragment(ticketsPaymentErrorStatus: TicketsPaymentErrorStatus):
        NavDirections = ToTicketsPaymentErrorFragment(ticketsPaymentErrorStatus)

    @CheckResult
    public fun toWriteContractFragment(
      operationId: String,
      isFromCustomerService: Boolean = false,
      isDemat: Boolean = false,
    ): NavDirections = ToWriteContractFragment(operationId, isFromCustomerService, isDemat)

    /**
     * ActionOnlyNavDirections supplies an empty Bundle, so the dialog opens with no arguments.
     */
    @CheckResult
    public fun toTicketsPaymentCancelOrderDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.to_ticketsPaymentCancelOrderDialog)

    @CheckResult
    public fun popOutToPurchaseFragment(): NavDirections =
        TicketsPaymentGraphDirections.popOutToPurchaseFragment()

    @CheckResult
    public fun popOutToBasketFragment(): NavDirections =
        TicketsPaymentGraphDirections.popOutToBasketFragment()
  }
}
