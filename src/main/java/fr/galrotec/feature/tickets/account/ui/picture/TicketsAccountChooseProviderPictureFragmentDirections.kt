/*
 * Lists this screen's navigation actions. popOut and toPictureValidationFragment delegate to the
 * take-picture graph's directions, while toPictureOriginDialog uses a local action that carries no
 * arguments.
 */
package fr.galrotec.feature.tickets.account.ui.picture

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsAccountTakePictureGraphDirections

internal class TicketsAccountChooseProviderPictureFragmentDirections private constructor() {
  companion object {
    @CheckResult
    fun popOut(): NavDirections = TicketsAccountTakePictureGraphDirections.popOut()

    @CheckResult
    fun toPictureOriginDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.to_pictureOriginDialog)

    @CheckResult
    fun toPictureValidationFragment(): NavDirections =
        TicketsAccountTakePictureGraphDirections.toPictureValidationFragment()
  }
}
