/*
 * Returns a Boolean access decision to the previous screen. navigateBackAndSetResult stores it
 * under a fixed key in the previous entry's SavedStateHandle and then pops. featureAccessResult
 * later reads that key from the current entry.
 */
package fr.galrotec.feature.tickets.navigation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavHostController

@StabilityInferred(parameters = 0)
public class FeatureAccessNavigationActions(
  private val navHostController: NavHostController,
) {
  public fun featureAccessResult(): Boolean? {
    val currentEntry = navHostController.currentBackStackEntry
    // Returns null if there is no current entry or the key was never set.
    return currentEntry?.savedStateHandle?.get<Boolean?>("FEATURE_ACCESS_REQUIREMENTS_RESULT")
  }

  public val navigateBackAndSetResult: (hasAccess: Boolean) -> Unit = { hasAccess ->
    setResultAndPopBack(hasAccess)
  }

  private fun setResultAndPopBack(result: Boolean) {
    val previousEntry = navHostController.previousBackStackEntry
    // This must run before popBackStack, because after the pop previousBackStackEntry points to a
    // different entry.
    previousEntry?.savedStateHandle?.set("FEATURE_ACCESS_REQUIREMENTS_RESULT", result)

    navHostController.popBackStack()
  }

}
