/*
 * Runs the direct-debit step of a subscription flow: it observes the account's saved IBANs, keeps
 * one of them selected, and attaches the chosen one to the account on confirm. All screen
 * callbacks go through sendIntent, which launches a coroutine per action and then either emits a
 * one-shot UiEvent or changes UiState. initData combines the IBAN flow with the selection flow, so
 * a new list or a new pick rebuilds the content; the selection is also written from inside that
 * combine to default it to the first entry. Collection begins when the ViewModel is built, because
 * uiState is shared eagerly.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.models.nlp.PaymentMeanDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetIbansFlowUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpIbanAttachToAccountUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpRefreshIbansUseCase
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitUiState

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

import timber.log.Timber

@HiltViewModel
class NlpSubscriptionStepDirectDebitViewModel @Inject constructor(
    private val getIbanUseCase: NlpGetIbansFlowUseCase,
    private val refreshIbanUseCase: NlpRefreshIbansUseCase,
    private val attachMandateToAccount: NlpIbanAttachToAccountUseCase,
) : ViewModel() {

    /**
     * Starts in loading with no content or error; refreshAction goes through sendIntent, so a
     * refresh from the screen takes the same path as any other action.
     */
    private val initialState: UiState = UiState(
        refreshAction = { sendIntent(UiAction.Refresh) }
    )
    /**
     * Null means nothing is picked yet. The combine in initData reads this and sets its default,
     * each row's action overwrites it, and addMandateToAccount reads it on confirm.
     */
    private val currentSelectedMandate: MutableStateFlow<PaymentMeanDomain?> = MutableStateFlow(null)
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(initialState)
    /**
     * stateIn with Eagerly collects at once in viewModelScope, so onStart runs initData when the
     * ViewModel is built, not when the screen subscribes; states then arrive through _uiState.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart {
            initData()
        }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialState)

    /**
     * With no replay and no extra buffer, an event is dropped when nothing collects _uiEvent, and
     * otherwise emit suspends until it is received; only the shareIn below collects it, starting
     * with the first subscriber of uiEvent.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val uiEvent: SharedFlow<UiEvent> = _uiEvent
        .shareIn(viewModelScope, started = SharingStarted.Lazily)


    /**
     * Success emits ConfirmStep(true) and an invalid token asks for login. Other failures appear
     * on the confirm button when the mandate list is showing, or as a screen-level error
     * otherwise.
     */
    private suspend fun addMandateToAccount() {
        Timber.tag("[Tickets]").d("Nlp - Selected mandate to ADD : %s", currentSelectedMandate.value)
        val currentValue: PaymentMeanDomain? = currentSelectedMandate.value
        when {
            // A missing selection can only be cured by reloading, so the retry is a refresh rather
            // than another confirm.
            currentValue == null -> {
                showGenericError { sendIntent(UiAction.Refresh) }
            }
            else -> {
                val param = NlpIbanAttachToAccountUseCase.Params(
                    paymentMeanId = currentValue.id,
                    ibanLabel = currentValue.name
                )
                attachMandateToAccount.invoke(param)
                    .onRight {
                        _uiEvent.emit(UiEvent.ConfirmStep(true))
                    }
                    .onLeft { error ->
                        when (error) {
                            NlpIbanAttachToAccountUseCase.Cause.TokenInvalid -> _uiEvent.emit(UiEvent.ShowLoginAccess)
                            else -> {
                                val currentContent = _uiState.value.content
                                // Only Mandates has a primaryButtonError slot, so the list stays
                                // visible and retrying repeats the confirm.
                                if (currentContent is NlpSubscriptionStepDirectDebitUiState.Mandates) {
                                    _uiState.update { currentState ->
                                        currentState.copy(
                                            content = currentContent.copy(
                                                primaryButtonError = NlpSubscriptionStepDirectDebitUiState.GenericError(
                                                    retryButtonAction = { sendIntent(UiAction.ConfirmMandateClicked) }
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    showGenericError { sendIntent(UiAction.Refresh) }
                                }
                            }
                        }
                    }
            }
        }
    }

    private fun initData() {
        // distinctUntilChanged skips repeated equal results. combine then rebuilds whenever the
        // result or the selection changes, replacing isLoading, isError and content together each
        // time.
        getIbanUseCase.invoke()
            .distinctUntilChanged()
            .combine(currentSelectedMandate) { result, selected ->
                result
                    .onSuccess { ibans ->
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                isError = null,
                                content = when {
                                    ibans.isEmpty() -> {
                                        NlpSubscriptionStepDirectDebitUiState.NoMandate(
                                            primaryButtonAction = { sendIntent(UiAction.AddMandateClicked) }
                                        )
                                    }
                                    else -> {
                                        Timber
                                            .d("Nlp - Selected mandate AT INIT : %s", currentSelectedMandate.value)
                                        NlpSubscriptionStepDirectDebitUiState.Mandates(
                                            configuredMandates = ibans.mapIndexed { index, mandate ->
                                                val isSelected = when {
                                                    // The row equal to the current selection wins; with
                                                    // no selection, the first row wins. Example: list
                                                    // [A, B] and selection null select A and write it
                                                    // back, combine runs again with A and gives the same
                                                    // result, and writing A again changes nothing, so it
                                                    // stops. If the stored selection is not in the list,
                                                    // no row is selected.
                                                    mandate == selected -> true
                                                    selected == null && index == 0 -> true
                                                    else -> false
                                                }
                                                if (isSelected) {
                                                    currentSelectedMandate.value = mandate
                                                }
                                                // Tapping a row stores it as the selection and emits
                                                // ConfirmStep(false), so changing the choice leaves
                                                // the step unvalidated until confirm is pressed
                                                // again.
                                                NlpSubscriptionStepDirectDebitUiState.Mandates.Mandate(
                                                    isSelected = isSelected,
                                                    label = mandate.name.orEmpty(),
                                                    iban = mandate.hiddenIban.orEmpty(),
                                                    action = {
                                                        currentSelectedMandate.value = mandate
                                                        sendIntent(UiAction.UserInvalidatedPreviousMandateChoice)
                                                    }
                                                )
                                            },
                                            primaryButtonAction = { sendIntent(UiAction.ConfirmMandateClicked) },
                                            secondaryButtonAction = { sendIntent(UiAction.AddMandateClicked) },
                                        )
                                    }
                                }
                            )
                        }
                    }
                    .onFailure { error ->
                        if (error is NlpGetIbansFlowUseCase.GetIbansInvalidTokenException) {
                            // The login prompt comes first; the error state below is still applied
                            // and clears any content.
                            _uiEvent.emit(UiEvent.ShowLoginAccess)
                        }
                        _uiState.update { currentState ->
                            currentState.copy(
                                isLoading = false,
                                isError = NlpSubscriptionStepDirectDebitUiState.GenericError(
                                    retryButtonAction = { sendIntent(UiAction.Refresh) }
                                ),
                                content = null
                            )
                        }
                    }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sets only isError and uses the given function as its retry action; content and isLoading
     * stay as they are.
     */
    private fun showGenericError(function: () -> Unit) {
        _uiState.update { currentState ->
            currentState.copy(
                isError = NlpSubscriptionStepDirectDebitUiState.GenericError(
                    retryButtonAction = function
                )
            )
        }
    }

    /**
     * Each intent runs in its own viewModelScope coroutine, so the call returns at once and
     * several intents can be in progress together.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.AddMandateClicked -> _uiEvent.emit(UiEvent.NavigateToAddMandate)
                UiAction.ConfirmMandateClicked -> {
                    addMandateToAccount()
                }
                UiAction.UserInvalidatedPreviousMandateChoice -> {
                    _uiEvent.emit(UiEvent.ConfirmStep(false))
                }
                UiAction.Refresh -> {
                    // This only requests a reload; a new list reaches the screen only through the
                    // flow collected in initData.
                    refreshIbanUseCase.invoke()
                }
                is UiAction.ProcessFeatureAccessResult -> {
                    // Granted access starts another collection of the IBAN flow; denied access
                    // does nothing.
                    if (intent.accessIsGranted) initData()
                }
            }
        }
    }

    sealed interface UiAction {
        data object AddMandateClicked : UiAction
        data object ConfirmMandateClicked : UiAction
        data object UserInvalidatedPreviousMandateChoice : UiAction
        data object Refresh : UiAction
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
    }

    sealed interface UiEvent {
        data object NavigateToAddMandate : UiEvent
        /**
         * isValidated is true after a successful attach and false when the user picks another
         * mandate.
         */
        data class ConfirmStep(val isValidated: Boolean) : UiEvent
        data object ShowLoginAccess : UiEvent
    }

    /**
     * A failed load sets isError and nulls content, while showGenericError sets isError but keeps
     * content, so both can be non-null at once.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val isError: NlpSubscriptionStepDirectDebitUiState.GenericError? = null,
        val content: NlpSubscriptionStepDirectDebitUiState? = null,
        val refreshAction: () -> Unit
    )
}
