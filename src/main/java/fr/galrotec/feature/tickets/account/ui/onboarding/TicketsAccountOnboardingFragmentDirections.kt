/*
 * Supplies argument-free NavDirections for the to_completionFragment action; the private
 * constructor leaves only the companion factory in use.
 */
package fr.galrotec.feature.tickets.account.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R

@Suppress("UNUSED")
public class TicketsAccountOnboardingFragmentDirections private constructor() {
  public companion object {
    public fun toCompletionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_completionFragment)
  }
}
