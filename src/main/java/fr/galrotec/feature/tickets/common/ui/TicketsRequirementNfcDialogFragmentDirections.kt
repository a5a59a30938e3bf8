/*
 * Gives the navigation actions reachable from the NFC requirement dialog. Each one hands off to
 * the global action of the same name in TicketsActivityMainGraphDirections. The private
 * constructor leaves the companion functions as the only way in, and each returns a NavDirections
 * for a NavController.
 */
package fr.galrotec.feature.tickets.common.ui

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsActivityMainGraphDirections

public class TicketsRequirementNfcDialogFragmentDirections private constructor() {
  public companion object {
    public fun toMenuFragment(): NavDirections = TicketsActivityMainGraphDirections.toMenuFragment()

    public fun toNoInternetDialog(): NavDirections =
        TicketsActivityMainGraphDirections.toNoInternetDialog()

    public fun toNoNfcDialog(): NavDirections = TicketsActivityMainGraphDirections.toNoNfcDialog()

    public fun toOnboardingFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toOnboardingFragment()

    public fun toPhoneIncompatibleNoNfcFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toPhoneIncompatibleNoNfcFragment()

    public fun toPurchaseFragment(): NavDirections =
        TicketsActivityMainGraphDirections.toPurchaseFragment()
  }
}
