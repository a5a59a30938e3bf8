/*
 * Runs the smart alert activation screen. When the screen sends OnDisplay, the view model calls
 * the activation use case and then calls loadingTime with the start time. It then publishes
 * Activated, holding a FAQ URL read from remote config, or Failure, holding retry, cancel and
 * close callbacks. Each step is also reported to the onboarding tracker, and the UI observes
 * uiState and sends its events through sendAction.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType
import fr.galrotec.domain.remoteconfig.models.keys.RemoteConfigRssKey
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertActivationUseCase
import fr.galrotec.feature.smartalert.utils.loadingTime
import fr.galrotec.feature.smartalert.utils.parseUrl
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class ActivationViewModel @Inject constructor(
    private val checkRemoteConfigStringUseCase: NonSuspendUseCaseWithParams<RemoteConfigStringType, String>,
    private val smartAlertActivationUseCase: SmartAlertActivationUseCase,
    private val smartAlertOnboardingTracker: SmartAlertOnboardingTracker,
) : ViewModel() {
    /**
     * Starts as InProgress, so the screen shows loading before OnDisplay arrives; only this class
     * writes the mutable flow.
     */
    private val _uiState: MutableStateFlow<ActivationState> = MutableStateFlow(ActivationState.InProgress)
    val uiState: StateFlow<ActivationState> = _uiState.asStateFlow()

    /**
     * Each call resets the state to InProgress and starts a new coroutine. The Failure retry
     * callback calls this method again.
     */
    private fun activateProgram() {
        smartAlertOnboardingTracker.trackLoadingActivationScreenView()
        _uiState.value = ActivationState.InProgress
        viewModelScope.launch {
            val initTime = System.currentTimeMillis()
            val result = smartAlertActivationUseCase()
            // Called after the use case returns and before any state change, with the timestamp
            // taken just before the call.
            loadingTime(initTime)
            if (result.isSuccess) {
                smartAlertOnboardingTracker.trackActivationScreenView()
                // A failed or absent remote-config value becomes an empty string, and parseUrl
                // turns it into the nullable faqUrl.
                val faqUrl = checkRemoteConfigStringUseCase(RemoteConfigRssKey.SmartAlertFaqUrl.INSTANCE).getOrNull().orEmpty()
                _uiState.value = ActivationState.Activated(faqUrl.parseUrl())
            } else {
                smartAlertOnboardingTracker.trackErrorActivationScreenView()
                // Only tryAgainAction restarts activation; cancel and close just track, leaving
                // the state as Failure.
                _uiState.value = ActivationState.Failure(tryAgainAction = {
                    smartAlertOnboardingTracker.trackTryAgainErrorActivation()
                    activateProgram()
                }, cancelAction = {
                    smartAlertOnboardingTracker.trackCancelErrorActivation()
                }, closeAction = {
                    smartAlertOnboardingTracker.trackCloseErrorActivation()
                })
            }
        }
    }

    /**
     * Only OnDisplay changes state; the two click actions only send tracking events.
     */
    fun sendAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                is UiAction.OnDisplay -> {
                    smartAlertOnboardingTracker.trackPermissions()
                    // Permissions are tracked before activateProgram logs the loading screen view.
                    activateProgram()
                }

                is UiAction.OnClickFrequentlyQuestions -> smartAlertOnboardingTracker.trackFrequentlyQuestions()

                is UiAction.OnClickDiscoverProgram -> smartAlertOnboardingTracker.trackDiscoverProgram()
            }
        }
    }

    @Stable
    sealed interface ActivationState {
        @Stable
        data object InProgress : ActivationState

        @Stable
        data class Activated(val faqUrl: String?) : ActivationState

        /**
         * Because the fields are lambdas, data class equality compares them by reference, so two
         * Failure values built from separate lambdas are never equal.
         */
        @Stable
        data class Failure(
            val tryAgainAction: () -> Unit,
            val cancelAction: () -> Unit,
            val closeAction: () -> Unit,
        ) : ActivationState
    }

    sealed interface UiAction {
        @Stable
        data object OnDisplay : UiAction
        @Stable
        data object OnClickFrequentlyQuestions : UiAction
        @Stable
        data object OnClickDiscoverProgram : UiAction
    }
}
