/*
 * Handles the close action of the smart alert onboarding flow. sendAction checks the closed screen
 * and the route type separately, so a single close can track a skip, complete onboarding, do both
 * or do neither.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertCompleteOnboardingUseCase
import fr.galrotec.feature.smartalert.navigation.SmartAlertNavigate
import javax.inject.Inject

@HiltViewModel
internal class SmartAlertOnBoardingViewModel @Inject constructor(
    private val completeOnboardingUseCase: SmartAlertCompleteOnboardingUseCase,
    private val smartAlertOnboardingTracker: SmartAlertOnboardingTracker,
) : ViewModel() {

    internal sealed interface UiAction {
        /**
         * Navigate back
         */
        data class OnClose(
            val routeType: String,
            val routeScreen: String?,
        ) : UiAction
    }

    /**
     * Send user action
     */
    fun sendAction(intent: UiAction) = when (intent) {
        is UiAction.OnClose -> {
            // Matches by equality against the welcome screen route, and any other screen tracks
            // nothing.
            when (intent.routeScreen) {
                SmartAlertNavigate.Screen.WelcomeSmartAlert.destination.route -> smartAlertOnboardingTracker.trackSkipClick()
            }

            when (intent.routeType) {
                // Onboarding is completed only when the route type equals the onboarding route,
                // and every other route type leaves it untouched.
                SmartAlertNavigate.Route.OnBoarding.destination.route -> completeOnboardingUseCase.invoke()
                else -> Unit
            }
        }
    }
}
