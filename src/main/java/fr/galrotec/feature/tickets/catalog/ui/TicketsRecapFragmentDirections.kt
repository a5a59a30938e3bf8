/*
 * Builds the navigation actions that lead away from the recap screen: two actions carry no
 * arguments and two pack their arguments into a Bundle. The private constructor leaves the
 * companion factories as the only way to obtain these actions. Each factory returns a
 * NavDirections whose actionId names an action in R. The navigation component reads `arguments`
 * when the action is followed, and the argument keys must match the names the destination reads.
 */
package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.navigation.extras.TicketRedirectionExtras
import java.io.Serializable

public class TicketsRecapFragmentDirections private constructor() {
  private data class ToAccountOnboardingFragment(
    private val ticketRedirectionExtras: TicketRedirectionExtras
  ) : NavDirections {
    public override val actionId: Int = R.id.to_accountOnboardingFragment

    /**
     * The getter builds a fresh Bundle on each read. It uses the same Parcelable-first choice as
     * the argument classes and throws if TicketRedirectionExtras implements neither interface.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
          result.putParcelable("ticketRedirectionExtras", this.ticketRedirectionExtras as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketRedirectionExtras::class.java)) {
          result.putSerializable("ticketRedirectionExtras", this.ticketRedirectionExtras as
              Serializable)
        } else {
          throw UnsupportedOperationException(TicketRedirectionExtras::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToTakePictureFragment(
    private val firstName: String,
    private val isCompletion: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.to_takePictureFragment

    public override val arguments: Bundle
      get() {
        // Both values are plain types, so no interface check is needed; the keys "firstName" and
        // "isCompletion" are the names the destination reads.
        val result = Bundle()
        result.putString("firstName", this.firstName)
        result.putBoolean("isCompletion", this.isCompletion)
        return result
      }
  }

  public companion object {
    /**
     * The factories with no parameters wrap only an action id in ActionOnlyNavDirections, so they
     * carry an empty argument set.
     */
    public fun popOutOfProductsGraph(): NavDirections = ActionOnlyNavDirections(R.id.popOut_of_products_graph)

    public fun toAccountOnboardingFragment(ticketRedirectionExtras: TicketRedirectionExtras):
        NavDirections = ToAccountOnboardingFragment(ticketRedirectionExtras)

    public fun toPaymentGraph(): NavDirections = ActionOnlyNavDirections(R.id.to_paymentGraph)

    public fun toTakePictureFragment(firstName: String, isCompletion: Boolean): NavDirections =
        ToTakePictureFragment(firstName, isCompletion)
  }
}
