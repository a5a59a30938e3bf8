/*
 * Drives one customer-service screen that asks whether the user changed phone or SIM, then turns
 * the answer into a navigation or error event. The yes and no radio options feed back into
 * sendIntent, which records the choice and enables the verify button. On confirmation, "yes" goes
 * straight to a summary, while "no" calls the verification use case and maps its returned step to
 * an event. Screen state is exposed through uiState and one-shot outcomes through uiEvent. Init
 * must be sent before confirming, because both the source type and the identifier it stores are
 * read there.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CustomerServiceTechnicalStep
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationChangedPhoneSimUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractErrorUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.model.TextContent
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
class TicketsCsMissingContractChangedPhoneSimViewModel @Inject constructor(
    ticketsCsHelper: TicketsCsHelper,
    private val verificationChangedPhoneSimUseCase: VerificationChangedPhoneSimUseCase,
    private val trackerScreen: TicketsCsScreensTracker,
    private val trackerEvent: TicketsCsEventsTracker,
) : ViewModel() {

    /**
     * The header text comes from the helper's input data. The verify button starts disabled until
     * an option is picked, and each option's action loops back into sendIntent.
     */
    private val initialState = UiState(
        headerResId = ticketsCsHelper.inputData.titleResId,
        titleResId = R.string.tickets_cs_missing_contracts_section_title,
        questionResId = R.string.tickets_missing_contracts_changed_phone_sim_description,
        options = listOf(
            RadioButtonResIdUiModel(
                id = OPTION_ID_YES,
                labelResId = R.string.common_yes,
                action = { sendIntent(UiAction.OptionSelected(OPTION_ID_YES)) }
            ),
            RadioButtonResIdUiModel(
                id = OPTION_ID_NO,
                labelResId = R.string.common_no,
                action = { sendIntent(UiAction.OptionSelected(OPTION_ID_NO)) }
            )
        ),
        button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.common_verify)
            ),
            onClick = { sendIntent(UiAction.UserConfirmSelectedItem) },
            enabled = false
        )
    )
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(initialState)
    /**
     * With SharingStarted.Lazily, the upstream is collected once, from the first subscriber
     * onward, so onStart records the screen view once per view model rather than once per
     * collector.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart {
            trackerScreen.trackMissingContractChangePhoneSimScreen()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState
        )
    /**
     * This flow has no replay, so an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Stays null until the first OptionSelected and afterwards holds OPTION_ID_YES or
     * OPTION_ID_NO.
     */
    private var selectedOptionId: String? = null
    /**
     * Assigned only by Init, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var calypsoId: String
    private lateinit var sourceType: SourceTypeDomain

    /**
     * Each intent runs in its own viewModelScope coroutine, so the suspending confirmation work
     * never blocks the caller.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> {
                    sourceType = intent.sourceType
                    calypsoId = intent.calypsoId
                }
                is UiAction.OptionSelected -> handleOptionSelection(optionId = intent.optionId)
                // The source type is read at this point, so Init must already have run.
                UiAction.UserConfirmSelectedItem -> handleUserConfirmation(domain = sourceType)
            }
        }
    }

    /**
     * Four of the steps open the summary screen with the matching summary type and the step's own
     * source type. InstallComplementaryApp instead navigates using the identifier stored by Init.
     */
    private suspend fun handleCustomerServiceVerificationChangedPhoneSimStep(
        step: CustomerServiceTechnicalStep
    ) {
        when (step) {
            is CustomerServiceTechnicalStep.ContractFoundHere -> _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(
                        CsMissingContractSummaryType.ContractFoundHereUiState,
                        step.sourceType
                    )
                )
            )
            is CustomerServiceTechnicalStep.ContractLost -> _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(
                        CsMissingContractSummaryType.ContractLostUiState,
                        step.sourceType
                    )
                )
            )
            is CustomerServiceTechnicalStep.ContractNotFoundHere -> _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(
                        CsMissingContractSummaryType.ContractNotFoundHereUiState,
                        step.sourceType
                    )
                )
            )
            is CustomerServiceTechnicalStep.Incompatible -> _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(
                        CsMissingContractSummaryType.IncompatibleUiState,
                        step.sourceType
                    )
                )
            )
            is CustomerServiceTechnicalStep.InstallComplementaryApp -> _uiEvent.emit(
                UiEvent.NavigateToInstallComplementaryAppScreen(
                    calypsoId = calypsoId
                )
            )
        }
    }

    private fun handleOptionSelection(optionId: String) {
        selectedOptionId = optionId
        // The button becomes enabled on any selection, since selectedOptionId was just set to a
        // non-null id.
        _uiState.update { state ->
            state.copy(button = state.button.copy(enabled = selectedOptionId != null))
        }
    }

    /**
     * The button shows loading for the whole verification, including the time a suspended emit
     * waits for delivery. If no option was selected, only the loading flag toggles on and off.
     */
    private suspend fun handleUserConfirmation(domain: SourceTypeDomain) {
        _uiState.update {
            it.copy(button = it.button.copy(loading = true))
        }
        selectedOptionId?.let {
            trackerEvent.trackMissingContractChangePhoneSimClickOnVerifyEvent(
                option = if (it == OPTION_ID_YES) {
                    TicketsCsEventsTracker.Response.Yes
                } else {
                    TicketsCsEventsTracker.Response.No
                }
            )
            // A "yes" answer skips the use case and reports ContractNotFoundHere for the current
            // source type.
            if (it == OPTION_ID_YES) {
                handleCustomerServiceVerificationChangedPhoneSimStep(
                    step = CustomerServiceTechnicalStep.ContractNotFoundHere(sourceType = domain)
                )
            } else {
                // The stored identifier must be numeric text, for example "12345" becomes 12345L,
                // because toLong throws on anything else.
                verificationChangedPhoneSimUseCase(
                    param = VerificationChangedPhoneSimUseCase.Params(domain, calypsoId.toLong())
                ).onSuccess {
                    handleCustomerServiceVerificationChangedPhoneSimStep(step = it)
                }.onFailure {
                    // A failed verification shows the error screen with a default error state.
                    _uiEvent.emit(UiEvent.ShowVerificationError())
                }
            }
        }
        // Loading is cleared on every path, whether it ended in success, failure or no selection.
        _uiState.update {
            it.copy(button = it.button.copy(loading = false))
        }
    }

    /**
     * Holds everything the screen renders, and updates replace it through copy, which keeps the
     * option callbacks from the initial state.
     */
    @Stable
    data class UiState(
        @StringRes val headerResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val questionResId: Int,
        val options: List<RadioButtonResIdUiModel>,
        val button: RssButtonUiModel
    )

    /**
     * Outcomes that should be handled once, such as navigation or an error, rather than redrawn
     * from state.
     */
    sealed interface UiEvent {
        data class ShowSummaryScreen(val param: CsMissingContractSummaryArgs) : UiEvent
        data class NavigateToInstallComplementaryAppScreen(val calypsoId: String) : UiEvent
        data class ShowVerificationError(
            val uiState: CsMissingContractErrorUiState = CsMissingContractErrorUiState()
        ) : UiEvent
    }

    /**
     * Inputs the screen sends through sendIntent: Init with the context, then selections, then
     * confirmation.
     */
    sealed interface UiAction {
        data class Init(val sourceType: SourceTypeDomain, val calypsoId: String) : UiAction
        data class OptionSelected(val optionId: String) : UiAction
        data object UserConfirmSelectedItem : UiAction
    }

    /**
     * The option ids are compared against selectedOptionId to decide the path taken and the
     * tracked response.
     */
    private companion object {
        const val OPTION_ID_YES = "yes"
        const val OPTION_ID_NO = "no"
    }
}
