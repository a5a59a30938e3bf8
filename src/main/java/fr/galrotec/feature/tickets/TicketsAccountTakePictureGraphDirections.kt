/*
 * Provides this graph's two navigation actions, neither of which takes arguments; each call wraps
 * one action id in ActionOnlyNavDirections, whose arguments Bundle is empty.
 */
package fr.galrotec.feature.tickets

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class TicketsAccountTakePictureGraphDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOut(): NavDirections = ActionOnlyNavDirections(R.id.popOut)

    @CheckResult
    public fun toPictureValidationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.to_pictureValidationFragment)
  }
}
