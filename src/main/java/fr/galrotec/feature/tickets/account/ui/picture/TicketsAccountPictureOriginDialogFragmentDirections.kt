/*
 * Gives this dialog its navigation actions by delegating to the take-picture graph's directions.
 * The private constructor leaves only the companion functions.
 */
package fr.galrotec.feature.tickets.account.ui.picture

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsAccountTakePictureGraphDirections

class TicketsAccountPictureOriginDialogFragmentDirections private constructor() {
  companion object {
    /**
     * Lint warns when a returned NavDirections goes unused.
     */
    @CheckResult
    fun popOut(): NavDirections = TicketsAccountTakePictureGraphDirections.popOut()

    @CheckResult
    fun toPictureValidationFragment(): NavDirections =
        TicketsAccountTakePictureGraphDirections.toPictureValidationFragment()
  }
}
