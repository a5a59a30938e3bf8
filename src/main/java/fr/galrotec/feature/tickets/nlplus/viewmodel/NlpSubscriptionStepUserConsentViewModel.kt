/*
 * Drives a subscription step where the user picks and confirms a data retention duration consent.
 * The first collection of uiState fires an Init intent. initData then loads the stored consent and
 * puts callbacks into the state that route back through sendIntent. Picking a period emits an
 * unvalidated ConfirmStep. Confirming calls the update use case, then emits a validated
 * ConfirmStep, shows a retry error, or, on an invalid token, also emits NavigateToLogin. The
 * mutable selectedPeriod field is shared by the authorize callback, selectPeriod and initData.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.DataRetentionDurationConsentDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetConsentUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionUpdateConsentUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.NlpGenericStepContentErrorState
import fr.galrotec.library.core.model.TextContent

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
class NlpSubscriptionStepUserConsentViewModel
@Inject
constructor(
    private val updateConsentUseCase: NlpSubscriptionUpdateConsentUseCase,
    private val getConsentUseCase: NlpSubscriptionGetConsentUseCase,
) : ViewModel() {
    // Last period the user picked or authorized, kept outside uiState so initData can fall back to
    // it when no stored consent is returned.
    private var selectedPeriod: DataRetentionDurationConsentDomain? = null

    private val _uiState = MutableStateFlow(UiState())
    // With Lazily sharing, the upstream starts on the first subscriber and is never stopped, so
    // onStart and its Init intent run once for this ViewModel.
    val uiState: StateFlow<UiState> =
        _uiState
            .onStart { sendIntent(UiAction.Init) }
            .stateIn(viewModelScope, SharingStarted.Lazily, UiState())
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    // No replay is configured, so a late collector does not receive events emitted earlier.
    val uiEvent = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    // The action lambdas default to no-ops and only become live once initData replaces them.
    data class UiState(
        val isLoading: Boolean = true,
        val isError: NlpGenericStepContentErrorState? = null,
        val authorizeAction: (DataRetentionDurationConsentDomain) -> Unit = {},
        val changeValueAction: (DataRetentionDurationConsentDomain?) -> Unit = {},
        val selectedPeriod: DataRetentionDurationConsentDomain? = null,
    )

    sealed interface UiEvent {
        data object NavigateToLogin : UiEvent

        // False after a selection change or when no stored consent exists; true only after a
        // successful save.
        data class ConfirmStep(val isValidated: Boolean) : UiEvent
    }

    sealed interface UiAction {
        data object Init : UiAction

        data class SelectPeriod(
            val period: DataRetentionDurationConsentDomain?,
        ) : UiAction

        data class ConfirmClicked(
            val period: DataRetentionDurationConsentDomain,
        ) : UiAction

        data class ProcessFeatureAccessResult(
            val accessIsGranted: Boolean,
        ) : UiAction
    }

    // Each intent runs in its own coroutine, so two intents sent back to back may interleave at
    // their suspension points.
    internal fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.Init -> initData()
                is UiAction.SelectPeriod -> selectPeriod(intent.period)
                is UiAction.ConfirmClicked -> confirmClicked(intent.period)
                is UiAction.ProcessFeatureAccessResult -> {
                    // A denied access result changes nothing.
                    if (intent.accessIsGranted) initData()
                }
            }
        }
    }

    // Only records the pick and invalidates the step; uiState keeps the last loaded or saved
    // period until another load or save.
    private suspend fun selectPeriod(selectedPeriod: DataRetentionDurationConsentDomain?) {
        this@NlpSubscriptionStepUserConsentViewModel.selectedPeriod = selectedPeriod
        _uiEvent.emit(UiEvent.ConfirmStep(isValidated = false))
    }

    private suspend fun confirmClicked(domain: DataRetentionDurationConsentDomain) {
        // On retry, only the error button shows progress; otherwise the whole screen loads
        _uiState.value.isError?.let {
            _uiState.update { currentState ->
                currentState.copy(
                    isError =
                        it.copy(
                            button = it.button.copy(loading = true),
                        ),
                )
            }
        } ?: _uiState.update { it.copy(isLoading = true) }

        // The guarded branch catches the TokenInvalid cause first; any other Left falls through to
        // the else branch.
        when (val result = updateConsentUseCase.invoke(NlpSubscriptionUpdateConsentUseCase.Param(domain))) {
            is Either.Left if result.value is NlpSubscriptionUpdateConsentUseCase.Cause.TokenInvalid -> {
                // The navigation event is emitted before the error state is set, so the screen
                // both leaves for login and ends in the retry error state.
                _uiEvent.emit(UiEvent.NavigateToLogin)

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        isError =
                            NlpGenericStepContentErrorState(
                                R.string.tickets_nlp_subscription_step_direct_consent_error,
                                RssButtonUiModel(
                                    RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                                    onClick = {},
                                ),
                            ),
                    )
                }
            }
            is Either.Right -> {
                // The state takes the domain parameter, which is the period actually saved, since
                // the field may already hold a later pick.
                _uiState.update { it.copy(isLoading = false, isError = null, selectedPeriod = domain) }
                // The state is updated before this event, so a collector reacting to it already
                // sees the saved period.
                _uiEvent.emit(UiEvent.ConfirmStep(true))
            }
            else ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        isError =
                            NlpGenericStepContentErrorState(
                                R.string.tickets_nlp_subscription_step_direct_consent_error,
                                RssButtonUiModel(
                                    RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                                    onClick = {},
                                ),
                            ),
                    )
                }
        }
    }

    private suspend fun initData() {
        // Holds the stored duration, or null when the use case fails or the stored consent has no
        // duration.
        val isNlpEnabled = getConsentUseCase().getOrNull()?.dataRetentionDurationConsent

        if (isNlpEnabled == null) {
            // The step is marked unvalidated, but the state below is still filled so the user can
            // pick a period.
            _uiEvent.emit(UiEvent.ConfirmStep(false))
        }

        // Example: with no stored consent and an earlier pick of period P, the state shows P; when
        // a duration is stored, it wins over P.
        _uiState.update {
            it.copy(
                isLoading = false,
                authorizeAction = { period ->
                    selectedPeriod = period
                    sendIntent(UiAction.ConfirmClicked(period))
                },
                changeValueAction = {
                    sendIntent(UiAction.SelectPeriod(it))
                },
                selectedPeriod = isNlpEnabled ?: selectedPeriod,
            )
        }
    }
}
