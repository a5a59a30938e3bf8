/*
 * Drives a screen where the user types a card identifier by hand and validates it. The UI sends
 * every keystroke and every button click to sendIntent. Each intent is handled in a coroutine that
 * rewrites the single screen state held in a state flow. Validation outcomes are pushed as one-off
 * events on a shared flow: hide the keyboard, navigate on, or show a summary. Every outcome is
 * also reported to the screen and event trackers, which the class also exposes to callers through
 * interface delegation.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractManualInputErrorUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractManualInputScreenUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractManualInputUiState
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCSMissingContractEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsMissingContractScreensTrackerDelegate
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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The trackers are used directly for validation tracking and are also delegated to, so the screen
 * can call their tracking methods on this view model.
 */
@HiltViewModel
class TicketsCsMissingContractsManualInputViewModel @Inject constructor(
    ticketsCsHelper: TicketsCsHelper,
    private val trackerScreen: TicketsCsScreensTracker,
    private val trackerEvent: TicketsCsEventsTracker,
) : ViewModel(),
    TicketsCsMissingContractScreensTrackerDelegate by trackerScreen,
    TicketsCSMissingContractEventsTrackerDelegate by trackerEvent {

    companion object {
        /**
         * The whole input must match, case-insensitively: one letter among S, E, H, A, P followed
         * by 9 to 12 digits, so "s123456789" passes and "S12345678" (8 digits) fails.
         */
        private const val IDENTIFIER_REGEX = "^[SEHAPsehap][0-9]{9,12}"
        private const val PASS_PREFIX = "P"
    }

    /**
     * The button starts disabled because the input starts empty. Its callbacks only route back
     * into sendIntent; they run after construction, so referencing the view model here is fine.
     */
    private val initialValue = CsMissingContractManualInputScreenUiState(
        screenTitle = ticketsCsHelper.inputData.titleResId,
        card = CsMissingContractManualInputUiState(
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(resourceId = R.string.common_validate)
                ),
                onClick = { sendIntent(UiAction.UserValidation) },
                enabled = false,
            ),
            inputValueChanged = { identifier ->
                sendIntent(UiAction.IdentifierChanged(identifier))
            }
        )
    )

    private val _uiState = MutableStateFlow(initialValue)
    /**
     * The public state just mirrors _uiState; all updates go through _uiState.update.
     */
    internal val uiState: StateFlow<CsMissingContractManualInputScreenUiState> = _uiState.stateIn(viewModelScope, SharingStarted.Lazily, initialValue = initialValue)

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, so the
     * screen must be collecting before it can navigate or hide the keyboard.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    sealed interface UiAction {
        data object UserValidation : UiAction
        data class IdentifierChanged(val identifier: String) : UiAction
    }

    sealed interface UiEvent {
        data object HideKeyBoard : UiEvent
        data class NavigateToDematerializedScreen(val supportType: SourceTypeDomain, val calypsoId: String) : UiEvent
        data class ShowSummaryScreen(val param: CsMissingContractSummaryArgs) : UiEvent
    }

    /**
     * Validation reads the input stored in the state rather than taking it from the click, so it
     * always checks the last value recorded by IdentifierChanged.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.UserValidation -> handleUserValidation(_uiState.value.card.inputValue)
                is UiAction.IdentifierChanged -> handleIdentifierChange(intent.identifier)
            }
        }
    }

    private fun isPassIdentifier(identifier: String): Boolean {
        return identifier.startsWith(prefix = PASS_PREFIX, ignoreCase = true)
    }

    private fun isValidIdentifier(identifier: String): Boolean {
        val regexPattern = Regex(IDENTIFIER_REGEX, RegexOption.IGNORE_CASE)
        return regexPattern.matches(identifier)
    }

    /**
     * The button is enabled as soon as the text holds a non-whitespace character. An earlier
     * inputError is left untouched here, so it stays visible while the user edits.
     */
    private fun handleIdentifierChange(identifier: String) {
        _uiState.update {
            it.copy(
                card = it.card.copy(
                    inputValue = identifier,
                    button = it.card.button.copy(
                        enabled = identifier.isNotEmpty() && identifier.isNotBlank()
                    )
                )
            )
        }
    }

    /**
     * Checks run in a fixed order: empty, then pattern, then pass prefix, then support type. Each
     * failing branch tracks an invalid click and an error screen, sets the error text, disables
     * the button, hides the keyboard and returns.
     */
    private suspend fun handleUserValidation(identifier: String) {
        if (identifier.isEmpty()) {
            trackerEvent.trackMissingContractManualInputClickOnValidIdEvent(isIdValid = false, null)
            trackerScreen.trackMissingContractManualInputValidateErrorScreen()
            _uiState.update {
                it.copy(
                    card = it.card.copy(
                        inputError = CsMissingContractManualInputErrorUiState(
                            description = CsMissingContractManualInputErrorUiState.getDescription(isEmpty = true)
                        ),
                        button = it.card.button.copy(enabled = false)
                    )
                )
            }
            _uiEvent.emit(UiEvent.HideKeyBoard)
            return
        }

        // Only pattern-matching input gets past this point, so later branches can rely on a known
        // leading letter followed by digits.
        if (!isValidIdentifier(identifier)) {
            trackerEvent.trackMissingContractManualInputClickOnValidIdEvent(isIdValid = false, null)
            trackerScreen.trackMissingContractManualInputValidateErrorScreen()
            _uiState.update {
                it.copy(
                    card = it.card.copy(
                        inputError = CsMissingContractManualInputErrorUiState(
                            description = CsMissingContractManualInputErrorUiState.getDescription()
                        ),
                        button = it.card.button.copy(enabled = false)
                    )
                )
            }
            _uiEvent.emit(UiEvent.HideKeyBoard)
            return
        }

        // A P identifier leads to the contract-on-pass summary, tracked with EXTERNAL_CARD,
        // without clearing inputError or emitting HideKeyBoard.
        if(isPassIdentifier(identifier)) {
            trackerEvent.trackMissingContractManualInputClickOnValidIdEvent(isIdValid = false, SourceTypeDomain.EXTERNAL_CARD)
            _uiEvent.emit(
                UiEvent.ShowSummaryScreen(
                    CsMissingContractSummaryArgs(type = CsMissingContractSummaryType.ContractOnPassUiState)
                )
            )
            return
        }

        // The destructured pair gives the support type and the identifier without its leading
        // letter.
        val (supportType, cleanIdentifier) = getIdentifierData(identifier) ?: run {
            trackerEvent.trackMissingContractManualInputClickOnValidIdEvent(isIdValid = false, null)
            trackerScreen.trackMissingContractManualInputValidateErrorScreen()
            _uiState.update {
                it.copy(
                    card = it.card.copy(
                        button = it.card.button.copy(enabled = false),
                        inputError = CsMissingContractManualInputErrorUiState(
                            description = CsMissingContractManualInputErrorUiState.getDescription()
                        ),
                    )
                )
            }
            _uiEvent.emit(UiEvent.HideKeyBoard)
            return
        }

        // Only this success path clears a previous error before the tracker call and navigation.
        _uiState.update { it.copy(card = it.card.copy(inputError = null)) }
        trackerEvent.trackMissingContractManualInputClickOnValidIdEvent(isIdValid = true, supportType)
        _uiEvent.emit(UiEvent.NavigateToDematerializedScreen( supportType, cleanIdentifier))
    }

    // Renvoi le type de carte et l'identifiant nettoyé ou null si le type de carte est non géré (pas S, E, H)
    // Si l'identifiant commence par "A", c'est une carte eSe
    private fun getIdentifierData(identifier: String): Pair<SourceTypeDomain, String>? {
        // The first character is uppercased so that lowercase input, accepted by the
        // case-insensitive pattern, maps the same way; for example, "a123456789" gives ESE.
        val identifierSupport = when (identifier.firstOrNull()?.uppercaseChar()) {
            'S' -> SourceTypeDomain.SIM
            'E', 'A' -> SourceTypeDomain.ESE
            'H' -> SourceTypeDomain.HCE
            else -> null
        }

        // Dropping one character removes the type letter: "H0123456789" becomes HCE with
        // "0123456789".
        return identifierSupport?.let { it to identifier.drop(1) }
    }
}
