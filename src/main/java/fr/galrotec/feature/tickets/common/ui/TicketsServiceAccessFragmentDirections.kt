/*
 * Gives the service access screen its navigation directions by passing each call on to the main
 * tickets graph's directions. The screen can therefore reach onboarding, purchase, menu and the
 * other targets through actions defined once on that graph.
 */
package fr.galrotec.feature.tickets.common.ui

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsActivityMainGraphDirections
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
public class TicketsServiceAccessFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun toFeatureAccessRequirementsGraph(params: FeatureAccessRequirements): NavDirections =
        TicketsActivityMainGraphDirections.toFeatureAccessRequirementsGraph(params)

    @CheckResult
    public fun toOnboardingFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toOnboardingFragment()

    @CheckResult
    public fun toPhoneIncompatibleNoNfcFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment()

    @CheckResult
    public fun toPurchaseFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toPurchaseFragment()

    @CheckResult
    public fun toMenuFragment(): NavDirections = TicketsActivityMainGraphDirections.toMenuFragment()

    @CheckResult
    public fun resetGraph(): NavDirections = TicketsActivityMainGraphDirections.resetGraph()
  }
}
