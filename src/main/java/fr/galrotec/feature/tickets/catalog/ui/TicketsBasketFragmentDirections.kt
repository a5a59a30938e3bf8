/*
 * Builds the navigation actions that leave the basket screen, each as a NavDirections that pairs
 * an action id with an argument Bundle. The companion's four factories are the only way to get
 * them, because the outer class has a private constructor and the two argument-carrying classes
 * are private. Two actions carry no arguments and use ActionOnlyNavDirections, while the other two
 * build a fresh Bundle each time arguments is read.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.navigation.extras.TicketRedirectionExtras
import java.io.Serializable

public class TicketsBasketFragmentDirections private constructor() {
  private data class ToAccountOnboardingFragment(
    public val ticketRedirectionExtras: TicketRedirectionExtras,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_accountOnboardingFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs on every read and decides how the extras are stored: Parcelable is
        // tried before Serializable, and a type that is neither makes reading arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
          result.putParcelable("ticketRedirectionExtras",
              this.ticketRedirectionExtras as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
          result.putSerializable("ticketRedirectionExtras",
              this.ticketRedirectionExtras as Serializable)
        } else {
          throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToTakePictureFragment(
    public val isCompletion: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_takePictureFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name that the destination reads.
        result.putBoolean("isCompletion", this.isCompletion)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun popOutOfProductsGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.popOut_of_products_graph)

    @CheckResult
    public fun toAccountOnboardingFragment(ticketRedirectionExtras: TicketRedirectionExtras):
        NavDirections = ToAccountOnboardingFragment(ticketRedirectionExtras)

    @CheckResult
    public fun toPaymentGraph(): NavDirections = ActionOnlyNavDirections(R.id.to_paymentGraph)

    @CheckResult
    public fun toTakePictureFragment(isCompletion: Boolean): NavDirections =
        ToTakePictureFragment(isCompletion)
  }
}
