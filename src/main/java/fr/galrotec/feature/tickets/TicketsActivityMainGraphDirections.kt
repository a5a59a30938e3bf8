/*
 * Builds NavDirections for the main tickets graph. Most factories return ActionOnlyNavDirections
 * with no arguments. The one action that needs data wraps a FeatureAccessRequirements in a private
 * data class, which writes it into a Bundle under the "params" key whenever the navigation
 * component reads its arguments. The private constructor leaves the companion's static factories
 * as the only way to get these objects.
 */
package fr.galrotec.feature.tickets

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements
import java.io.Serializable

public class TicketsActivityMainGraphDirections private constructor() {
  /**
   * Being a data class, two instances with equal params compare equal; the action id is fixed and
   * never depends on the params.
   */
  private data class ToFeatureAccessRequirementsGraph(
    public val params: FeatureAccessRequirements,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_featureAccessRequirementsGraph

    public override val arguments: Bundle
      /**
       * The branch is chosen by reflection on the declared class, not on the instance. If the type
       * is neither Parcelable nor Serializable, reading the arguments throws instead of returning
       * a partial Bundle, and a new Bundle is built on every read.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FeatureAccessRequirements::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          throw UnsupportedOperationException(FeatureAccessRequirements::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun resetGraph(): NavDirections = ActionOnlyNavDirections(R.id.reset_graph)

    @CheckResult
    public fun toFeatureAccessRequirementsGraph(params: FeatureAccessRequirements): NavDirections =
        ToFeatureAccessRequirementsGraph(params)

    @CheckResult
    public fun toMenuFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_menuFragment)

    @CheckResult
    public fun toNoInternetDialog(): NavDirections = ActionOnlyNavDirections(R.id.to_noInternetDialog)

    @CheckResult
    public fun toNoNfcDialog(): NavDirections = ActionOnlyNavDirections(R.id.to_noNfcDialog)

    @CheckResult
    public fun toOnboardingFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_onboardingFragment)

    @CheckResult
    public fun toPhoneIncompatibleNoNfcFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_phoneIncompatibleNoNfcFragment)

    @CheckResult
    public fun toPurchaseFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_purchaseFragment)
  }
}
