/*
 * Drives the start-date step of a subscription flow: it restores or proposes a start date, sets
 * the bounds for the date picker and submits the chosen date. The first collection of uiState
 * looks for an in-progress contract and fills the state from it through populateStep, or from
 * defaults through initStep. UI actions enter through sendIntent, which launches coroutines that
 * update _uiState and emit one-off UiEvents for login or step confirmation. The picker callback
 * stored in the state and the retry button in the error state both call back into sendIntent.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.usecases.nlp.IsOnGoingNlpSubscriptionUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetStartMinDateUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpUserStartSubscriptionUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.model.NlpGenericStepContentErrorState
import fr.galrotec.library.core.extension.formatShortDate
import fr.galrotec.library.core.extension.toShortDate
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.repository.TimeRepository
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
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlin.time.Instant

@HiltViewModel
class NlpSubscriptionStepStartDateValidityViewModel @Inject constructor(
    private val timeRepository: TimeRepository,
    private val nlpUserStartSubscriptionUseCase: NlpUserStartSubscriptionUseCase,
    private val nlpSubscriptionGetStartMinDateUseCase: NlpSubscriptionGetStartMinDateUseCase,
    private val isOnGoingNlpSubscriptionUseCase: IsOnGoingNlpSubscriptionUseCase
) : ViewModel() {
    /**
     * isLoading starts true and stays so until populateStep or initStep runs; updateDate wraps a
     * picked timestamp into an UpdateDate action.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState(
        updateDate = { newDate ->
            sendIntent(UiAction.UpdateDate(newDateMillis = newDate))
        }
    ))
    /**
     * With SharingStarted.Lazily the upstream starts on the first collector and is never stopped,
     * so this onStart lookup runs once per ViewModel.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart {
            // Resume an in-progress contract if there is one, otherwise start a fresh step
            isOnGoingNlpSubscriptionUseCase().let { result ->

                if (result.isSuccess) {
                    // A success whose value or inProgressContract is null falls back to initStep,
                    // the same as a failure.
                    result.getOrNull()?.inProgressContract?.let {
                        populateStep(it)
                    } ?: initStep()
                }

                // A failure still runs initStep, so loading ends on either outcome.
                if (result.isFailure) {
                    initStep()
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, _uiState.value)

    /**
     * Without replay, events emitted while uiEvent has no collector are lost.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)



    sealed interface UiAction {
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
        data object ConfirmClicked : UiAction
        data class UpdateDate(val newDateMillis: Long?) : UiAction
    }

    interface UiEvent {
        data object ShowLoginAccess : UiEvent
        /**
         * isValidated is false after the date changes and true after a successful submission.
         */
        data class ConfirmStep(val isValidated: Boolean) : UiEvent
    }

    /**
     * Dates are epoch milliseconds; startDateMillis of 0 means no date is set yet, which
     * sendIntent and initStep both test for.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val isError: NlpGenericStepContentErrorState? = null,
        val startDate: String = "",
        val startDateMillis: Long = 0L,
        val minDateMillis: Long = 0L,
        val maxDateMillis: Long = 0L,
        val updateDate: (timestamp: Long) -> Unit
    )

    /**
     * Each action runs in its own viewModelScope coroutine, so pending work is cancelled when the
     * ViewModel is cleared.
     */
    internal fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.UpdateDate -> {
                    // A null date changes nothing; a real one replaces both the text and the
                    // millis and marks the step as not validated.
                    intent.newDateMillis?.let { newDate ->
                        _uiState.update { it.copy(startDate = newDate.toShortDate(), startDateMillis = newDate) }
                        _uiEvent.emit(UiEvent.ConfirmStep(isValidated = false))
                    }
                }
                is UiAction.ProcessFeatureAccessResult -> {
                    // Denied access does nothing; granted access resubmits when a date is already
                    // set, otherwise it builds the default state.
                    if (intent.accessIsGranted) {
                        if (uiState.value.startDateMillis > 0) {
                            confirmClicked()
                        } else {
                            initStep()
                        }
                    }
                }
                is UiAction.ConfirmClicked -> {
                    confirmClicked()
                }
            }
        }
    }

    private suspend fun confirmClicked() {
        // When an error is shown, its retry button is switched to loading before the request.
        val button = uiState.value.isError?.button
        if (button != null) {
            _uiState.update {
                it.copy(
                    isError = it.isError?.copy(button = button.copy(loading = true))
                )
            }
        }
        // The request sends startDateMillis converted back to an Instant; onRight handles success
        // and onLeft the failure cause.
        nlpUserStartSubscriptionUseCase(NlpUserStartSubscriptionUseCase.Params(Instant.fromEpochMilliseconds(uiState.value.startDateMillis)))
            .onRight {
                // Success clears any shown error before confirming the step.
                if (uiState.value.isError != null) {
                    _uiState.update { it.copy(isError = null) }
                }
                _uiEvent.emit(UiEvent.ConfirmStep(true))
            }
            .onLeft { cause ->
                when(cause) {
                    // An InvalidToken cause only asks for login and leaves the state unchanged.
                    NlpUserStartSubscriptionUseCase.Cause.InvalidToken -> _uiEvent.emit(UiEvent.ShowLoginAccess)
                    else -> {
                        // The lookup is repeated here; any non-null success value counts as an
                        // ongoing step, even one without an in-progress contract, and selects the
                        // error text.
                        val hasOnGoingStep = isOnGoingNlpSubscriptionUseCase().getOrNull() != null
                        _uiState.update {
                            it.copy(
                                isError = NlpGenericStepContentErrorState(
                                    description = if (hasOnGoingStep) R.string.tickets_nlp_subscription_step_date_error_with_on_going_step else R.string.tickets_nlp_subscription_step_date_error_no_on_going_step,
                                    button = RssButtonUiModel(
                                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                                        onClick = {
                                            sendIntent(UiAction.ConfirmClicked)
                                        }
                                    )
                                )
                            )
                        }
                    }
                }
            }
    }

    /**
     * The start date keeps a date already chosen, otherwise takes the use case's minimum start
     * date, or now when that call fails or returns null.
     */
    private suspend fun initStep() {
        val nowInstant = timeRepository.nowInstant()
        val timeZone = TimeZone.currentSystemDefault()
        // Adding a calendar year in the system time zone follows the calendar, so the length of
        // the span depends on the year.
        val maxDateMillis = nowInstant.plus(DateTimePeriod(years = 1), timeZone).toEpochMilliseconds()
        val currentStartDateMillis = uiState.value.startDateMillis
        val startDateMillis = if (currentStartDateMillis > 0L) {
            currentStartDateMillis
        } else {
            nlpSubscriptionGetStartMinDateUseCase().getOrNull().let {
                it ?: nowInstant
            }.toEpochMilliseconds()
        }
        // The lower bound is one calendar day before now in the system time zone; for example, if
        // now is noon, the bound is noon on the previous day, and that span is not always 24
        // hours.
        val minDateMillis = nowInstant.minus(DateTimePeriod(days = 1), timeZone).toEpochMilliseconds()


        _uiState.update {
            it.copy(
                isLoading = false,
                startDate = startDateMillis.toShortDate(),
                startDateMillis = startDateMillis,
                minDateMillis = minDateMillis,
                maxDateMillis = maxDateMillis
            )
        }
    }

    /**
     * Bounds come from the contract: the minimum is its scheduled activation date, so the picker
     * allows no earlier date, and the maximum is one calendar year after it.
     */
    private fun populateStep(userContractDomain: NlpUserContractDomain) {
        val startDate = userContractDomain.scheduledActivationDate

        _uiState.update {
            it.copy(
                isLoading = false,
                startDate = startDate.formatShortDate(),
                startDateMillis = userContractDomain.scheduledActivationDate.toEpochMilliseconds(),
                minDateMillis = userContractDomain.scheduledActivationDate.toEpochMilliseconds(),
                maxDateMillis = startDate.plus(DateTimePeriod(years = 1), TimeZone.currentSystemDefault()).toEpochMilliseconds()
            )
        }
    }
}
