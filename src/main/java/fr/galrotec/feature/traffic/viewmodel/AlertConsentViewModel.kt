/*
 * Drives a screen that asks the user to accept alert consent. Its state starts with a privacy
 * policy URL from remote config. Actions arrive through sendAction. A privacy policy click is only
 * tracked. An enable click sets loading, asks the consent repository to accept, and emits a
 * one-shot success or failure event.
 */
package fr.galrotec.feature.traffic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.user.alerts.repository.AlertRemoteConfigRepository
import fr.galrotec.library.consent.data.model.UpdateConsentResult
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider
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
import javax.inject.Inject

@HiltViewModel
class AlertConsentViewModel @Inject constructor(
    alertRemoteConfigRepository: AlertRemoteConfigRepository,
    private val consentRepositoryProvider: ConsentRepositoryProvider,
    private val trafficTracker: TrafficTracker,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        UiState(
            privacyPolicyUrl = alertRemoteConfigRepository.getPrivacyPolicyUrl()
        )
    )
    /**
     * SharingStarted.Lazily starts the upstream at the first subscriber and never stops it, so the
     * onStart screen tracking runs once per ViewModel, not once per collection. The initial value
     * repeats the remote config lookup made for _uiState.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart {
            trafficTracker.trackTrafficActivateMyAlertsScreen()
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            UiState(
                privacyPolicyUrl = alertRemoteConfigRepository.getPrivacyPolicyUrl()
            )
        )

    /**
     * With no replay, an event emitted while nobody collects is dropped; with collectors, emit
     * suspends until each has received it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    private suspend fun acceptAlertConsent() {
        _uiState.update { currentState ->
            currentState.copy(isLoading = true)
        }
        // The when covers all three results; only Success and Error reach the reset below, each
        // after emitting one event.
        when (consentRepositoryProvider.get().acceptAlertConsent()) {
            UpdateConsentResult.Success -> _uiEvent.emit(UiEvent.UpdateConsentSuccess)
            UpdateConsentResult.Loading -> {
                // Still in progress: keep the loading state
                _uiState.update { currentState ->
                    currentState.copy(isLoading = true)
                }
                // Returning here skips the reset, so isLoading stays true and no event is sent.
                return
            }
            UpdateConsentResult.Error -> _uiEvent.emit(UiEvent.UpdateConsentFailure)
        }
        _uiState.update { currentState ->
            currentState.copy(isLoading = false)
        }
    }

    fun sendAction(intent: UiAction) {
        // Each action runs in its own viewModelScope coroutine, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            when (intent) {
                UiAction.OnPrivacyPolicyClicked -> trafficTracker.trackPrivacyPolicyScreen()
                UiAction.OnEnableAlertsClicked -> acceptAlertConsent()
            }
        }
    }

    /**
     * privacyPolicyUrl has no default, so each UiState must be built with a URL.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val privacyPolicyUrl: String
    )

    sealed interface UiAction {
        data object OnEnableAlertsClicked : UiAction
        data object OnPrivacyPolicyClicked : UiAction
    }

    sealed interface UiEvent {
        data object UpdateConsentFailure : UiEvent
        data object UpdateConsentSuccess : UiEvent
    }
}
