/*
 * Drives a form where the user names a bank account before a direct-debit mandate is set up. It
 * builds the form state, checks the account label and asks the init-SEPA use case for a webview
 * URL. The UI reads uiState, sends every user action through sendIntent and collects uiEvent for
 * one-off navigation. Every update other than the one in init goes through content?.let, so none
 * of them has any effect until init has built the content.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.nlp.InitSepaCause
import fr.galrotec.domain.tickets.usecases.nlp.NlpInitSepaUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.NlpGenericErrorState
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitAddMandateUiState
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitAddMandateUiState.ErrorCard
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredField
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredFieldType
import fr.galrotec.feature.tickets.nlplus.model.NlpSubscriptionStepDirectDebitUiStateKt.getMainBtn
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber

@HiltViewModel
class NlpAddIbanViewModel @Inject constructor(private val initSepaUseCase: NlpInitSepaUseCase) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    /**
     * onStart runs init once, when the first collector starts the lazily shared upstream. Because
     * that sharing never stops, collecting again later does not rebuild the form. Collectors first
     * see the default UiState, with isLoading true and no content.
     */
    val uiState: StateFlow<UiState> = _uiState.onStart {
        init()
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        UiState()
    )

    /**
     * This flow has no replay and no buffer, so an event emitted while nothing is collecting it is
     * dropped, not delivered later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Replaces content with a fresh form. The account-label field reports each edit as
     * ListenAccountLabelInput and the main button sends InitSepa, so both paths end in sendIntent.
     */
    private fun init() {
        val directDebitAddMandate =
            NlpSubscriptionStepDirectDebitAddMandateUiState.RequiredField(
                type = RequiredFieldType.ACCOUNT_LABEL,
                title = R.string.tickets_nlp_subscription_step_direct_debit_add_mandate_field_account_label_title,
                placeHolder = RequiredField.getPlaceholderValue(RequiredFieldType.ACCOUNT_LABEL),
                inputValidation = {
                    sendIntent(UiAction.ListenAccountLabelInput(it))
                }
            )

        _uiState.update {
            it.copy(
                isLoading = false,
                content = NlpSubscriptionStepDirectDebitAddMandateUiState(
                    accountLabelField = directDebitAddMandate,
                    btn = getMainBtn()
                        .copy(onClick = { sendIntent(UiAction.InitSepa) })
                ),
            )
        }
    }

    sealed interface UiAction {
        data object CancelAfterError : UiAction
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
        data object InitSepa : UiAction
        data class ListenAccountLabelInput(val input: String) : UiAction
    }

    sealed interface UiEvent {
        data class OpenWebview(val url: String, val paymentMeanId: Int) : UiEvent
        data object NavigateToLogin : UiEvent
        data object Quit : UiEvent
    }

    data class UiState(
        val isLoading: Boolean = true,
        val content: NlpSubscriptionStepDirectDebitAddMandateUiState? = null,
        val errorState: NlpGenericErrorState? = null,
    )

    /**
     * Each action runs in a new viewModelScope coroutine, so the non-suspending UI lambdas can
     * call this directly. ProcessFeatureAccessResult with accessIsGranted false is ignored; with
     * true it takes the same path as InitSepa.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.ListenAccountLabelInput -> listenRequiredFieldInput(intent.input)
                UiAction.CancelAfterError -> _uiEvent.emit(UiEvent.Quit)
                is UiAction.ProcessFeatureAccessResult -> {
                    if (intent.accessIsGranted) {
                        checkFieldAndInitSepa()
                    }
                }

                UiAction.InitSepa -> checkFieldAndInitSepa()
            }
        }
    }

    /**
     * Clearing errorState here removes any earlier screen error as soon as a new request starts.
     */
    private fun setLoadingOnPrimaryBtn() {
        _uiState.update { state ->
            state.copy(
                errorState = null,
                content = state.content?.let {
                    it.copy(btn = it.btn.copy(loading = true))
                })
        }

    }

    /**
     * Stores the raw text and clears inputError, so an error from the last submit disappears on
     * the next keystroke. The label is only checked again on submit.
     */
    private fun listenRequiredFieldInput(input: String) {
        _uiState.update { state ->
            state.copy(content = state.content?.let {
                it.copy(accountLabelField = it.accountLabelField.copy(inputValue = input, inputError = null))
            })
        }
    }

    private suspend fun checkFieldAndInitSepa() {
        // inputValue is null until the user has typed. That case is validated as an empty label
        // and shows the field error.
        val accountLabelValue = _uiState.value.content?.accountLabelField?.inputValue
        val accountLabelValueIsValid = isAccountLabelValueValid(accountLabelValue ?: "")

        // A request starts only for a non-null, non-blank label. In any other case only the
        // button's loading flag is turned off, and the field error just set by the validator stays
        // in place.
        if (accountLabelValue != null && accountLabelValueIsValid) {
            initSepaWithoutIban(accountLabelValue)
        } else {
            _uiState.update {
                it.copy(
                    content = it.content?.let { c -> c.copy(btn = c.btn.copy(loading = false)) },
                )
            }
        }
    }

    /**
     * Validation writes its result to the field as a side effect. Input such as "" or "   " sets
     * the ACCOUNT_LABEL error text and returns false, while any other text clears the error and
     * returns true. A null argument returns false and leaves the state unchanged.
     */
    private fun isAccountLabelValueValid(
        accountLabelValue: String?,
    ): Boolean {
        if (accountLabelValue != null) {
            // isBlank is also true for an empty string, so whitespace-only labels fail the same
            // way as empty ones.
            if (accountLabelValue.isEmpty() || accountLabelValue.isBlank()) {
                _uiState.update { state ->
                    state.copy(content = state.content?.let {
                        it.copy(
                            accountLabelField = it.accountLabelField.copy(
                                inputError = RequiredField.getErrorValue(
                                    RequiredFieldType.ACCOUNT_LABEL
                                )
                            )
                        )
                    })
                }
                return false
            } else {
                _uiState.update { state ->
                    state.copy(content = state.content?.let {
                        it.copy(
                            accountLabelField = it.accountLabelField.copy(
                                inputError = null
                            )
                        )
                    })
                }
                return true
            }
        }
        return false
    }

    private suspend fun initSepaWithoutIban(
        accountLabelValue: String,
    ) {
        // The loading flag is set before the suspending use-case call, so the button shows
        // progress while the call runs.
        setLoadingOnPrimaryBtn()

        val param = NlpInitSepaUseCase.Param(
            accountLabelValue
        )

        val result = initSepaUseCase.invoke(param)

        // On success the only action is an OpenWebview event carrying the returned webviewUrl and
        // paymentMeanId. The button's loading flag is not reset in this branch.
        if (result.isRight()) {
            result.onRight {
                _uiEvent.emit(UiEvent.OpenWebview(it.webviewUrl, it.paymentMeanId))
            }
        }
        if (result.isLeft()) {
            result.onLeft { error ->
                when (error) {
                    is InitSepaCause.Error -> {
                        Timber.tag("[Tickets]").d("Init-sepa error, reason : ${error.reason}")
                        // A generic failure shows a fresh ErrorCard and turns the button's loading
                        // flag off.
                        _uiState.update { state ->
                            state.copy(content = state.content?.let {
                                it.copy(
                                    errorCard = ErrorCard(),
                                    btn = it.btn.copy(loading = false)
                                )
                            })
                        }
                    }

                    // An invalid token only logs and emits NavigateToLogin. The content, including
                    // the loading button, is left unchanged.
                    InitSepaCause.InvalidToken -> {
                        Timber.tag("[Tickets]")
                            .d("Add iban - Invalid access token - User must relog")
                        _uiEvent.emit(UiEvent.NavigateToLogin)
                    }
                }
            }
        }
    }
}
