/*
 * Gives this fragment typed navigation actions. Each function returns the NavDirections built by
 * TicketsActivityMainGraphDirections for the action of the same name, so these are the main
 * graph's global actions reached from the onboarding destination.
 */
package fr.galrotec.feature.tickets.onboarding.ui

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsActivityMainGraphDirections
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements

/**
 * The private constructor leaves only the companion functions usable.
 */
class TicketsOnboardingFragmentDirections private constructor() {
  companion object {
    @CheckResult
    public fun toOnboardingFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toOnboardingFragment()

    @CheckResult
    public fun toMenuFragment(): NavDirections = TicketsActivityMainGraphDirections.toMenuFragment()

    @CheckResult
    public fun toPhoneIncompatibleNoNfcFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment()

    @CheckResult
    public fun resetGraph(): NavDirections = TicketsActivityMainGraphDirections.resetGraph()

    @CheckResult
    public fun toFeatureAccessRequirementsGraph(params: FeatureAccessRequirements):
        NavDirections = TicketsActivityMainGraphDirections.toFeatureAccessRequirementsGraph(params)

    @CheckResult
    public fun toPurchaseFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toPurchaseFragment()
  }
}
