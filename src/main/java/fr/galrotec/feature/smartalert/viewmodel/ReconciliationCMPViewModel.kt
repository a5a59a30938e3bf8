/*
 * Drives a consent-management screen in smart alert onboarding. It exposes a UI state with two
 * parsed legal URLs and whether the consent prompt should show, plus a one-shot navigation event.
 * The screen view is tracked when the ViewModel is created, and consent status is read when
 * uiState gets its first collector. Screen actions go through sendAction, where a refresh
 * re-checks consents and emits the navigation event once all are accepted.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase
import fr.galrotec.feature.smartalert.utils.parseUrl
import fr.galrotec.library.consent.data.repository.ConsentRemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
public class ReconciliationCMPViewModel
@Inject
internal constructor(
    private val hasAcceptedAllConsentsUseCase: SmartAlertHasAcceptedAllConsentsUseCase,
    private val settingsRemoteConfigRepository: ConsentRemoteConfigRepository,
    private val smartAlertOnboardingTracker: SmartAlertOnboardingTracker,
    smartAlertTermsAndConditionsUrlUseCase: SmartAlertTermsAndConditionsUrlUseCase
) : ViewModel() {

    data class UiState(
        val isShowCMP: Boolean = false,
        val termsAndConditionUrl: String,
        val privacyPolicyUrl: String
    )

    // Built once at construction: a failed terms use case result falls back to an empty string
    // before parsing, and isShowCMP stays false until init() runs.
    private val initialUiState =
        UiState(
            termsAndConditionUrl =
                smartAlertTermsAndConditionsUrlUseCase().getOrDefault("").parseUrl(),
            privacyPolicyUrl = settingsRemoteConfigRepository.privacyPolicyUrl.parseUrl()
        )

    private val _uiState = MutableStateFlow(initialUiState)
    // SharingStarted.Lazily starts the upstream on the first collector and never stops it, so
    // onStart, and thus init(), runs once per ViewModel.
    val uiState: StateFlow<UiState> =
        _uiState
            .onStart { init() }
            .stateIn(
                scope = viewModelScope,
                initialValue = initialUiState,
                started = SharingStarted.Lazily
            )

    // With no replay or buffer, emit suspends until current collectors receive the event, and an
    // event emitted with no collector is dropped.
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent = _uiEvent.asSharedFlow()

    init {
        smartAlertOnboardingTracker.trackReconciliationCMPScreenView()
    }

    // This is separate from the init block above and reads consent status once, on the first
    // uiState collection.
    private fun init() {
        _uiState.update {
            it.copy(
                // show CMP if user does not accept all consents
                isShowCMP = !hasAcceptedAllConsentsUseCase()
            )
        }
    }

    fun sendAction(intent: UiAction) {
        when (intent) {
            UiAction.ContinueClick -> {
                smartAlertOnboardingTracker.trackContinueClickInCMPeScreen()
            }

            UiAction.LaterClick -> {
                smartAlertOnboardingTracker.trackLaterClickInCMPeScreen()
            }

            // If consents are still incomplete, nothing is emitted and isShowCMP keeps its first
            // computed value.
            UiAction.RefreshCMP -> {
                viewModelScope.launch {
                    if (hasAcceptedAllConsentsUseCase()) {
                        _uiEvent.emit(UiEvent.NavigateToPermissions)
                    }
                }
            }
        }
    }

    sealed interface UiAction {
        data object ContinueClick : UiAction

        data object LaterClick : UiAction

        data object RefreshCMP : UiAction
    }

    sealed interface UiEvent {
        data object NavigateToPermissions : UiEvent
    }
}
