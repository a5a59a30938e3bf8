/*
 * Names the step that onboarding starts from, as a Parcelable enum passed under its own key.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OnboardingInitialStepExtra : Parcelable {
    GEOLOCATION,
    AUTHENTICATION,
    /**
     * This semicolon closes the entry list so the companion object can follow it.
     */
    ;

    companion object {
        const val EXTRA_ONBOARDING_STEP = "extra_onboarding_step"
    }
}
