/*
 * Gives navigation actions for the no-NFC screen. Every function forwards to the function of the
 * same name in TicketsActivityMainGraphDirections, so each one is a main graph action. The private
 * constructor leaves only the companion functions to call.
 */
package fr.galrotec.feature.tickets.common.ui

import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsActivityMainGraphDirections
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements

@StabilityInferred(parameters = 1)
public class TicketsPhoneIncompatibleNoNfcFragmentDirections private constructor() {
  public companion object {
    /**
     * CheckResult flags callers that build directions and never use them.
     */
    @CheckResult
    public fun resetGraph(): NavDirections = TicketsActivityMainGraphDirections.resetGraph()

    /**
     * params is passed through unchanged to the main graph's action.
     */
    @CheckResult
    public fun toFeatureAccessRequirementsGraph(params: FeatureAccessRequirements):
        NavDirections = TicketsActivityMainGraphDirections.toFeatureAccessRequirementsGraph(params)

    @CheckResult
    public fun toMenuFragment(): NavDirections = TicketsActivityMainGraphDirections.toMenuFragment()

    @CheckResult
    public fun toOnboardingFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toOnboardingFragment()

    /**
     * This action leads back to the same no-NFC screen.
     */
    @CheckResult
    public fun toPhoneIncompatibleNoNfcFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment()

    @CheckResult
    public fun toPurchaseFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toPurchaseFragment()
  }
}
