/*
 * Backs a reward details screen that reports what happened to it through sendAction, which runs
 * each action in a coroutine on viewModelScope. A success records a screen view and, when the
 * saved nudge_id is present, marks that nudge as the last consulted reward. An error records a
 * tracker event and puts a Failure with retry, cancel and back callbacks into uiState. A tapped
 * link naming shop lists with a merchant parameter becomes a one-off ShowStores event on uiEvent.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.RewardDetailsUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SmartAlertRewardDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val smartAlertSetLastRewardConsultedUseCase: SmartAlertSetLastRewardConsultedUseCase,
    private val smartAlertConfigurationTracker: SmartAlertConfigurationTracker
) : ViewModel() {

    /**
     * Being lazy, nudge_id is read from savedStateHandle on first access, and the same instance
     * seeds both flows below and supplies the nudge id to handleRewardDetailsSuccess.
     */
    private val initialState by lazy {
        RewardDetailsUiState(nudgeId = savedStateHandle.get<String>("nudge_id"))
    }
    private val _uiState = MutableStateFlow(initialState)
    /**
     * With SharingStarted.Lazily, upstream collection starts at the first subscriber and then
     * continues until viewModelScope ends; before that, subscribers see initialState.
     */
    val uiState: StateFlow<RewardDetailsUiState> = _uiState.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        initialState
    )

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is lost rather
     * than delivered later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Yields null when the URI has no merchant query parameter, which suppresses the redirection.
     */
    private fun extractMerchant(uri: Uri) = uri.getQueryParameter("merchant")

    // region handle ui actions
    private fun handleRewardDetailsAction(uri: Uri) {
        when {
            isListShopsRedirection(uri) -> redirectToShops(uri)
            else -> redirectDeeplink(uri)
        }
    }

    private fun handleRewardDetailsError() {
        smartAlertConfigurationTracker.trackDisplayErrorRewardDetails()
        _uiState.update { currentValue ->
            currentValue.copy(
                failure = RewardDetailsUiState.Failure(
                    title = R.string.smartalert_error_any_reward_details,
                    tryAgainAction = {
                        smartAlertConfigurationTracker.trackTryAgainErrorRewardDetails()
                        _uiState.update {
                            // Retry replaces the whole state with a fresh one, rereading nudge_id,
                            // so the failure and any other field return to their defaults.
                            RewardDetailsUiState(
                                nudgeId = savedStateHandle.get<String>("nudge_id"),
                                failure = null
                            )
                        }
                    },
                    cancelAction = {
                        smartAlertConfigurationTracker.trackCancelErrorRewardDetails()
                    },
                    backAction = {
                        smartAlertConfigurationTracker.trackBackErrorRewardDetails()
                    }
                )
            )
        }
    }

    private fun handleRewardDetailsSuccess() {
        smartAlertConfigurationTracker.trackDisplayRewardScreenView()
        // Nothing is recorded when the screen was opened without nudge_id; the id comes from
        // initialState, not from the current uiState.
        initialState.nudgeId?.let(smartAlertSetLastRewardConsultedUseCase::invoke)
    }

    // endregion

    // region redirections
    private fun isListShopsRedirection(uri: Uri): Boolean {
        // Matches the text anywhere in the full URI string, so a host, path segment or query value
        // containing "list_shops" all qualify.
        return uri.toString().contains("list_shops")
    }

    private fun redirectDeeplink(uri: Uri) {
        // Deeplinks other than shop lists are ignored
    }

    private fun redirectToShops(uri: Uri) {
        extractMerchant(uri)?.let { merchantId ->
            viewModelScope.launch {
                // Emitted from its own coroutine, so an emit waiting on a slow collector does not
                // hold up the caller.
                _uiEvent.emit(
                    UiEvent.ShowStores(
                        merchantId = merchantId
                    )
                )
            }
        }
    }
    // endregion

    // region send action
    fun sendAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                is UiAction.OnRewardDetailsAction -> handleRewardDetailsAction(action.uri)
                UiAction.RewardDetailsError -> handleRewardDetailsError()
                UiAction.RewardDetailsSuccess -> handleRewardDetailsSuccess()
            }
        }
    }
    // endregion

    interface UiEvent {
        data class ShowStores(val merchantId: String) : UiEvent
    }

    sealed interface UiAction {
        data class OnRewardDetailsAction(val uri: Uri) : UiAction
        data object RewardDetailsSuccess : UiAction
        data object RewardDetailsError : UiAction
    }
}
