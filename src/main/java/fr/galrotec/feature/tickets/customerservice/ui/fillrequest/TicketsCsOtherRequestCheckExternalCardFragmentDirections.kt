/*
 * Builds the navigation actions for the external-card check step. Eleven companion functions
 * forward to TicketsMenuCustomerServiceGraphDirections. Two are local: toCsFormFragment, an action
 * with no arguments, and toReadCardFragment, which wraps a StatusBarStyle in the private
 * ToReadCardFragmentAction. That action only stores the style. It turns the style into a Bundle
 * when the navigation library reads its arguments, so an argument that cannot be packed fails
 * during navigate and not when the action is built.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import fr.galrotec.library.design.model.StatusBarStyle
import java.io.Serializable

class TicketsCsOtherRequestCheckExternalCardFragmentDirections private constructor() {
  /**
   * As a data class it gets equals and hashCode from ticketsStyle, so two actions that hold the
   * same style compare equal.
   */
  private data class ToReadCardFragmentAction(
    public val ticketsStyle: StatusBarStyle,
  ) : NavDirections {
    /**
     * A fixed resource id, which the NavController looks up from the current destination or graph
     * when navigating.
     */
    override val actionId: Int = R.id.to_readCardFragment

    /**
     * The getter runs on every read and builds a new Bundle each time, so changes made to one
     * result do not carry over to the next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared class StatusBarStyle and not the runtime object, so every
        // instance takes the same branch. Parcelable wins when both interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
          result.putParcelable("ticketsStyle", this.ticketsStyle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StatusBarStyle::class.java)) {
          result.putSerializable("ticketsStyle", this.ticketsStyle as Serializable)
        } else {
          // Java enums implement Serializable and take the branch above, so this throw happens
          // only for a non-enum type that implements neither interface. Even then it happens
          // during navigate, not in toReadCardFragment.
          throw UnsupportedOperationException(StatusBarStyle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String = "ToReadCardFragment(ticketsStyle=$ticketsStyle)"
  }

  companion object {
    @CheckResult
    public fun toCsCategoriesFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesFragment()

    @CheckResult
    public fun toCsCategoriesDematFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesDematFragment()

    @CheckResult
    public fun toCsCategoriesPassFragment(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsCategoriesPassFragment()

    @CheckResult
    public fun toCsFormSentFragment(email: String): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment(email)

    @CheckResult
    public fun toNotAssociatedCardFragment(redirection: AssociateRedirection): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toNotAssociatedCardFragment(redirection)

    @CheckResult
    public fun toCsQuitDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsQuitDialog()

    @CheckResult
    public fun toCsAttachmentLocationDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsAttachmentLocationDialog()

    @CheckResult
    public fun toCsInvalidFileFormatDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileFormatDialog()

    @CheckResult
    public fun toCsInvalidFileSizeDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsInvalidFileSizeDialog()

    @CheckResult
    public fun toCsErrorDialog(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.toCsErrorDialog()

    @CheckResult
    public fun popOutOfCsGraph(): NavDirections =
        TicketsMenuCustomerServiceGraphDirections.popOutOfCsGraph()

    /**
     * The action carries only its id, so the form screen gets no arguments from it.
     */
    @CheckResult
    public fun toCsFormFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_csFormFragment)

    /**
     * Only wraps the style; the argument Bundle is built later, when the arguments are read.
     */
    @CheckResult
    public fun toReadCardFragment(ticketsStyle: StatusBarStyle): NavDirections =
        ToReadCardFragmentAction(ticketsStyle)
  }
}
