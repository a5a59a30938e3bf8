/*
 * Backs the introduction screen for missing contracts by exposing a fixed UI state and turning its
 * single button click into a tracked navigation event. The state is built once from the helper's
 * input title and fixed string resources. Collecting uiState records the screen view, while the
 * button's onClick goes through sendIntent, which logs the click and then emits ShowHistoryScreen.
 * Tracking calls come from delegating to the injected trackers.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCSMissingContractEventsTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsMissingContractScreensTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.model.TextContent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TicketsCsMissingContractsIntroductionViewModel @Inject constructor(
    ticketsCsHelper: TicketsCsHelper,
    private val trackerScreen: TicketsCsScreensTracker,
    private val trackerEvent: TicketsCsEventsTracker,
) : ViewModel(),
    TicketsCsMissingContractScreensTrackerDelegate by trackerScreen,
    TicketsCSMissingContractEventsTrackerDelegate by trackerEvent {

    /**
     * The header is read from the helper only here, since the helper is not kept, so it stays
     * fixed for the ViewModel's life.
     */
    private val initialState = UiState(
        headerResId = ticketsCsHelper.inputData.titleResId,
        titleResId = R.string.tickets_cs_missing_contracts_section_title,
        descriptionResId = R.string.tickets_cs_missing_contracts_section_description,
        button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.tickets_cs_missing_contracts_section_btn),
            ),
            onClick = { sendIntent(UiAction.ButtonClicked) },
        ),
    )

    /**
     * The state is never updated, and because stateIn starts lazily the onStart tracking runs on
     * the first collection only, once per ViewModel.
     */
    val uiState: StateFlow<UiState> = MutableStateFlow(initialState)
        .onStart { trackMissingContractHomeScreen() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState,
        )

    /**
     * With no replay or buffer, events reach only current collectors of uiEvent.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * The share starts on its first collector, so anything emitted before then is dropped.
     */
    val uiEvent = _uiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
    )

    fun sendIntent(intent: UiAction) {
        // A coroutine is launched because emit may suspend, and the click is tracked before
        // navigation is requested.
        viewModelScope.launch {
            when (intent) {
                UiAction.ButtonClicked -> {
                    trackMissingContractHomeClickOnGoToHistoryEvent()
                    _uiEvent.emit(UiEvent.ShowHistoryScreen)
                }
            }
        }
    }

    data class UiState(
        @param:StringRes val headerResId: Int,
        @param:StringRes val titleResId: Int,
        @param:StringRes val descriptionResId: Int,
        val button: RssButtonUiModel,
    )

    sealed interface UiAction {
        data object ButtonClicked : UiAction
    }

    sealed interface UiEvent {
        data object ShowHistoryScreen : UiEvent
    }
}
