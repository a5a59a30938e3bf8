/*
 * Builds the NavDirections objects used to leave the account management summary screen. Popping
 * out to the menu graph reuses the action from TicketsMenuAccountGraphDirections, the logout
 * dialog action carries no arguments, and the picture-taking action carries a first name.
 */
package fr.galrotec.feature.tickets.account.ui.management

import android.os.Bundle

import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuAccountGraphDirections

@StabilityInferred(parameters = 1)
class TicketsAccountManagementSummaryFragmentDirections private constructor() {
    public companion object {
        @CheckResult
        public fun popOutToMenuGraph(): NavDirections = TicketsMenuAccountGraphDirections.popOutToMenuGraph()

        @CheckResult
        public fun toAccountLogoutDialog(): NavDirections =
                ActionOnlyNavDirections(R.id.to_accountLogoutDialog)

        @CheckResult
        public fun toTakePictureFragment(firstName: String): NavDirections = ToTakePictureFragment(firstName)
    }

    /**
     * Data class, so two directions with the same first name compare equal.
     */
    private data class ToTakePictureFragment(
        public val firstName: String
    ) : NavDirections {
        public override val actionId: Int = R.id.to_takePictureFragment

        /**
         * A new Bundle is built on every read, so changing a returned Bundle never alters these
         * directions.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("firstName", this.firstName)
                return result
            }
    }
}
