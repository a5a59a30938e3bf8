/*
 * Names which smart-alert screen to open: onboarding, configuration, or one reward's details,
 * whose id may be null. Being sealed, a `when` over it can be exhaustive.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SmartAlertRouteExtra : Parcelable {

    @Parcelize
    data object OnBoarding : SmartAlertRouteExtra {
        override fun toString(): String = "OnBoarding"
    }

    @Parcelize
    data object Configuration : SmartAlertRouteExtra {
        override fun toString(): String = "Configuration"
    }

    @Parcelize
    data class RewardDetails(val rewardId: String?) : SmartAlertRouteExtra
}
