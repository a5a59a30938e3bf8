/*
 * Builds the NavDirections objects that a navigation controller uses to leave the cancel-order
 * dialog. One action carries a TicketsPaymentErrorStatus argument, three actions take no
 * arguments, and two pop actions are handed off to TicketsPaymentGraphDirections. The private
 * constructor leaves the companion factories as the only way in, and callers pass the returned
 * object to navigate. The error action packs its status into a new Bundle each time arguments is
 * read, not when the object is built.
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
public class TicketsCancelOrderDialogFragmentDirections private constructor() {
  /**
   * Pairs the error action id with its single argument; as a data class, two instances holding
   * equal statuses compare equal.
   */
  private data class ToTicketsPaymentErrorFragment(
    public val ticketsPaymentErrorStatus: TicketsPaymentErrorStatus,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_ticketsPaymentErrorFragment

    public override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        // The check is made on the declared class, not on the value, so every status takes the
        // same branch; Parcelable wins when both interfaces apply, and the key string must match
        // the argument name the destination reads.
        if (Parcelable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
          result.putParcelable("ticketsPaymentErrorStatus",
              this.ticketsPaymentErrorStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsPaymentErrorStatus::class.java)) {
          result.putSerializable("ticketsPaymentErrorStatus",
              this.ticketsPaymentErrorStatus as Serializable)
        } else {
          // Reached only if TicketsPaymentErrorStatus implements neither interface, and then only
          // when arguments is read during navigation, not when the factory is called.
          throw UnsupportedOperationException(TicketsPaymentErrorStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun toTicketsPaymentErrorFragment(ticketsPaymentErrorStatus: TicketsPaymentErrorStatus):
        NavDirections = ToTicketsPaymentErrorFragment(ticketsPaymentErrorStatus)

    @CheckResult
    public fun toTicketsPaymentUserCancelledOrderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_ticketsPaymentUserCancelledOrderFragment)

    @CheckResult
    public fun toTicketsPaymentPreparationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_ticketsPaymentPreparationFragment)

    @CheckResult
    public fun toTicketsPaymentCancellationErrorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_ticketsPaymentCancellationErrorFragment)

    /**
     * Reuses the graph-level pop action rather than declaring one for this dialog.
     */
    @CheckResult
    public fun popOutToPurchaseFragment(): NavDirections =
        TicketsPaymentGraphDirections.popOutToPurchaseFragment()

    @CheckResult
    public fun popOutToBasketFragment(): NavDirections =
        TicketsPaymentGraphDirections.popOutToBasketFragment()
  }
}
