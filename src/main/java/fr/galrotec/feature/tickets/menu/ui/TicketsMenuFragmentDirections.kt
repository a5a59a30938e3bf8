/*
 * Builds the NavDirections used to leave the tickets menu screen. The companion's factory methods
 * give action-only directions for destinations that take no arguments. The pop-out action is
 * delegated to TicketsMenuGraphDirections. NlpManagementVerificationArgs is wrapped in a private
 * data class that builds its argument bundle when it is read. A caller hands the result to a
 * NavController, and CheckResult flags any call whose result is dropped.
 */
package fr.galrotec.feature.tickets.menu.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuGraphDirections
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import java.io.Serializable

@StabilityInferred(parameters = 1)
class TicketsMenuFragmentDirections private constructor() {
  public companion object {
    /**
     * Returns the graph-level pop-out action rather than declaring a separate action id for this
     * screen.
     */
    @CheckResult
    public fun popOutToPurchaseGraph(): NavDirections =
        TicketsMenuGraphDirections.popOutToPurchaseGraph()

    @CheckResult
    public fun toMenuAccountManagementSummaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_menuAccountManagementSummaryFragment)

    @CheckResult
    public fun toMenuCustomerServiceCategoriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_menuCustomerServiceCategoriesFragment)

    @CheckResult
    public fun toMenuHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_menuHistoryFragment)

    @CheckResult
    public fun toMenuNlpManagementFragment(nlpManagementVerificationArgs: NlpManagementVerificationArgs): NavDirections = ToMenuNlpManagementFragment(nlpManagementVerificationArgs)
  }

  /**
   * Because this is a data class, two directions built with equal args compare equal and share a
   * hash code.
   */
  private data class ToMenuNlpManagementFragment(
    public val nlpManagementVerificationArgs: NlpManagementVerificationArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_menuNlpManagementFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is built on every read of arguments, so editing one returned bundle does
        // not change later reads.
        val result = Bundle()
        // The check looks at the declared class, not the runtime instance. Parcelable is tested
        // first, so a type implementing both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
          result.putParcelable("nlpManagementVerificationArgs", this.nlpManagementVerificationArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NlpManagementVerificationArgs::class.java)) {
          result.putSerializable("nlpManagementVerificationArgs", this.nlpManagementVerificationArgs as Serializable)
        } else {
          // This throws only when arguments is read, usually during navigation, not when the
          // directions object is created.
          throw UnsupportedOperationException(NlpManagementVerificationArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
