/*
 * Runs the contract-signing step of an NLP subscription. The UI observes a StateFlow holding two
 * button states and a CGU callback. Every callback goes through sendIntent, which starts a
 * coroutine and passes each UiAction to a private extension handler. The handlers rewrite only
 * their own button with copy, call the download or sign use case, and emit one-off UiEvents on a
 * SharedFlow. The first collection of uiState sends Init, which clears every loading and error
 * flag.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionDownloadContractUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionSignContractUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NlpSubscriptionStepContractSigningViewModel @Inject constructor(
    private val signContractUseCase: NlpSubscriptionSignContractUseCase,
    private val downloadContractUseCase: NlpSubscriptionDownloadContractUseCase,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
) : ViewModel() {

    // region UI State
    data class UiState(
        val downloadContractState: PartialUiState,
        val signContractState: PartialUiState,
        val cguUrlAction: () -> Unit,
    )

    /**
     * State of one button: a spinner flag, an optional string resource for the error text, and the
     * click callback.
     */
    data class PartialUiState(
        val isLoading: Boolean = false,
        @StringRes val errorMessage: Int? = null,
        val action: () -> Unit,
    )

    /**
     * These lambdas are built once and call sendIntent on this instance. The handlers only use
     * copy on isLoading and errorMessage, so the callbacks survive every state change.
     */
    private val initialDownloadState: PartialUiState =
        PartialUiState(action = { sendIntent(UiAction.DownloadContract) })
    private val initialSignState: PartialUiState =
        PartialUiState(action = { sendIntent(UiAction.SignContract) })
    private val initialCguUrlAction: () -> Unit = { sendIntent(UiAction.ShowCgu) }

    private val initialState: UiState =
        UiState(
            downloadContractState = initialDownloadState,
            signContractState = initialSignState,
            cguUrlAction = initialCguUrlAction,
        )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(initialState)
    /**
     * With SharingStarted.Lazily, the upstream starts at the first subscriber and never stops. So
     * onStart, and with it Init, runs only once per ViewModel, not on every new collector.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart { sendIntent(UiAction.Init) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState,
        )
    // endregion

    // region UI Action
    sealed interface UiAction {
        data object Init : UiAction
        data object DownloadContract : UiAction
        data object SignContract : UiAction
        // Carries the outcome of a feature-access check. Only a granted result does anything: it
        // re-sends Init to reset both buttons.
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
        data object ShowCgu : UiAction
    }
    // endregion

    // region UI Event
    sealed interface UiEvent {
        /**
         * The file is built from the string returned by the download use case, without checking
         * that the file exists.
         */
        data class ShowContractPdf(val contractFile: File) : UiEvent
        data class ConfirmStep(val isValidated: Boolean) : UiEvent
        data object NavigateToLogin : UiEvent
        data class NavigateToCgu(val url: String) : UiEvent
    }

    /**
     * Has no replay or buffer, and shareIn adds no replay. Events emitted before anything collects
     * uiEvent are dropped.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
    )
    // endregion

    // region Events Mappers
    private fun UiAction.Init.mapStateToDefault() {
        // Reset all buttons
        _uiState.update { previousState ->
            previousState.copy(
                downloadContractState = previousState.downloadContractState.copy(
                    isLoading = false,
                    errorMessage = null,
                ),
                signContractState = previousState.signContractState.copy(
                    isLoading = false,
                    errorMessage = null,
                ),
            )
        }
    }

    /**
     * Clears any earlier error and shows the spinner before the download starts. This way a retry
     * after a failure shows no stale message.
     */
    private suspend fun UiAction.DownloadContract.executeUseCase() {
        // Set "Download Contract button" to the loading mode
        _uiState.update { previousState ->
            previousState.copy(
                downloadContractState = previousState.downloadContractState.copy(
                    isLoading = true,
                    errorMessage = null,
                ),
            )
        }

        // On Right, the spinner is cleared before the PDF event is emitted. On Left, it sets the
        // generic retry message and emits no event.
        downloadContractUseCase()
            .onRight { contractUrl ->
                // Reset loading state
                _uiState.update { previousState ->
                    previousState.copy(
                        downloadContractState = previousState.downloadContractState.copy(
                            isLoading = false,
                        ),
                    )
                }

                // Show contract
                _uiEvent.emit(UiEvent.ShowContractPdf(File(contractUrl)))
            }.onLeft {
                // Display error
                _uiState.update { previousState ->
                    previousState.copy(
                        downloadContractState = previousState.downloadContractState.copy(
                            isLoading = false,
                            errorMessage = R.string.common_error_happened_retry,
                        ),
                    )
                }
            }
    }

    /**
     * Follows the same loading and result pattern as the download handler, but only touches
     * signContractState.
     */
    private suspend fun UiAction.SignContract.executeUseCase() {
        // Set "Sign Contract button" to the loading mode
        _uiState.update { previousState ->
            previousState.copy(
                signContractState = previousState.signContractState.copy(
                    isLoading = true,
                    errorMessage = null,
                ),
            )
        }

        // The agreement is always sent as true. The step has no path that declines.
        val result = signContractUseCase(
            NlpSubscriptionSignContractUseCase.Params(agree = true),
        )
        when (result) {
            is Either.Right -> {
                // Reset loading state
                _uiState.update { previousState ->
                    previousState.copy(
                        signContractState = previousState.signContractState.copy(
                            isLoading = false,
                        ),
                    )
                }

                // Validate step
                _uiEvent.emit(UiEvent.ConfirmStep(isValidated = true))
            }
            is Either.Left -> {
                // If token is invalid, navigate user to the Login screen
                if (result.value is NlpSubscriptionSignContractUseCase.Cause.InvalidToken) {
                    // The login event is emitted, and the branch then continues to set the error
                    // message. The sign button therefore shows the retry error even while
                    // navigation to login happens.
                    _uiEvent.emit(UiEvent.NavigateToLogin)
                }

                // Display error
                _uiState.update { previousState ->
                    previousState.copy(
                        signContractState = previousState.signContractState.copy(
                            isLoading = false,
                            errorMessage = R.string.common_error_happened_retry,
                        ),
                    )
                }
            }
        }
    }

    private fun UiAction.ProcessFeatureAccessResult.executeUseCase() {
        // A denied result leaves the state unchanged.
        if (!accessIsGranted) return

        sendIntent(UiAction.Init)
    }

    private suspend fun UiAction.ShowCgu.executeUseCase() {
        // When the remote config has no URL, no event is emitted and the CGU tap does nothing.
        val cguUrl = ticketsRemoteConfigHelper.nlpSubscriptionCguUrl
        cguUrl?.also {
            _uiEvent.emit(
                UiEvent.NavigateToCgu(
                    url = it,
                ),
            )
        }
    }
    // endregion

    // region Event <=> UseCase Mapping
    internal fun sendIntent(intent: UiAction) {
        // Each intent gets its own coroutine in viewModelScope, so intents can run at the same
        // time. MutableStateFlow.update retries until the change is applied, so an update does not
        // overwrite another that lands at the same time.
        viewModelScope.launch {
            // This is a when over a sealed interface, so the compiler requires a branch for every
            // UiAction. A new action cannot be added without a handler here.
            when (intent) {
                is UiAction.Init -> intent.mapStateToDefault()
                is UiAction.DownloadContract -> intent.executeUseCase()
                is UiAction.SignContract -> intent.executeUseCase()
                is UiAction.ProcessFeatureAccessResult -> intent.executeUseCase()
                is UiAction.ShowCgu -> intent.executeUseCase()
            }
        }
    }
    // endregion
}
