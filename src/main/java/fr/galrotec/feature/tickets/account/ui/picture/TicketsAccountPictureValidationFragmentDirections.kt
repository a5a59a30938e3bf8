/*
 * Builds the navigation targets reachable from the picture validation screen as NavDirections
 * factories. Two reuse graph-level actions, and one wraps a local action id that carries no
 * arguments.
 */
package fr.galrotec.feature.tickets.account.ui.picture

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsAccountTakePictureGraphDirections

public class TicketsAccountPictureValidationFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun toPictureValidationFragment(): NavDirections =
        TicketsAccountTakePictureGraphDirections.toPictureValidationFragment()

    @CheckResult
    public fun toPictureOriginDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.to_pictureOriginDialog)

    /**
     * Used by the validation fragment after a successful save to leave the graph.
     */
    @CheckResult
    public fun popOut(): NavDirections = TicketsAccountTakePictureGraphDirections.popOut()
  }
}
