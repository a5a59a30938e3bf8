/*
 * Drives the opening screen of a card-write malfunction flow, where the user says whether the card
 * was bought. The UI sends UiAction values to sendIntent, which runs each one on viewModelScope.
 * Each action either rewrites the UiState held in a MutableStateFlow or emits a one-shot UiEvent
 * for navigation. The initial state takes its screen title from the helper and shows two radio
 * options, whose callbacks feed back into sendIntent, plus a disabled verify button. Answering YES
 * adds purchase guidance and enables the button, while any other answer shows a FAQ-linked
 * explanation and disables it again.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.model.RadioButtonResIdUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.model.TextContent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the application context used to build the accessibility text, the helper that
 * provides the screen title, and the remote config that holds the FAQ URL.
 */
@HiltViewModel
internal class TicketsCsPassWriteMalfunctionStartViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    ticketsCsHelper: TicketsCsHelper,
    private val remoteConfigHelper: TicketsRemoteConfigHelper,
) : ViewModel() {

    // region actions (emitted by UI)
    internal sealed interface UiAction {
        /**
         * optionId carries the radio button id; only "YES" is handled on its own, and every other
         * value takes the no-purchase path.
         */
        data class OptionSelected(val optionId: String) : UiAction
        data object NavigateToReadCard : UiAction
        data class NavigateToFaq(val url: String?) : UiAction
        data object Exit : UiAction
    }
    // endregion

    private val initialState = UiState(
        screenTitleResId = ticketsCsHelper.inputData.titleResId,
        cardTitleResId = R.string.tickets_cs_write_card_header,
        cardQuestionResId = R.string.tickets_cs_write_card_bought,
        options = listOf(
            RadioButtonResIdUiModel(
                id = "YES",
                labelResId = R.string.common_yes,
                action = {
                    sendIntent(UiAction.OptionSelected("YES"))
                },
            ),
            RadioButtonResIdUiModel(
                id = "NO",
                labelResId = R.string.common_no,
                action = {
                    sendIntent(UiAction.OptionSelected("NO"))
                },
            ),
        ),
        cardExplanation = null,
        button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.common_verify),
            ),
            onClick = {
                sendIntent(UiAction.NavigateToReadCard)
            },
            enabled = false,
        ),
    )
    /**
     * cardExplanation starts null in the initial state, so no explanation is shown until an option
     * is picked.
     */
    internal data class UiState(
        @StringRes
        val screenTitleResId: Int,
        @StringRes
        val cardTitleResId: Int,
        @StringRes
        val cardQuestionResId: Int,
        val options: List<RadioButtonResIdUiModel>,
        val cardExplanation: CardExplanation? = null,
        val button: RssButtonUiModel,
    ) {
        // In the no-purchase case, descriptionArgs holds the highlighted part of description,
        // descriptionArgsAction opens the FAQ, and descriptionContentDescription gives the whole
        // sentence with that part resolved.
        internal data class CardExplanation(
            @StringRes
            val title: Int?,
            @StringRes
            val description: Int,
            @StringRes
            val descriptionArgs: Int?,
            val descriptionContentDescription: String?,
            val descriptionArgsAction: (() -> Unit)?,
            @StringRes
            val subDescription: Int?,
        )
    }

    private val _uiState = MutableStateFlow(initialState)
    /**
     * Lazily starts sharing on the first collector and keeps it running for the ViewModel's life;
     * initialValue matches the flow's seed, so collectors get a complete UiState at once.
     */
    val uiState: StateFlow<UiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = initialState,
    )

    // region screen events (emitted by viewmodel)
    internal sealed interface UiEvent {
        data object NavigateBack : UiEvent
        data object NavigateToReadCard : UiEvent
        data class NavigateToFaq(val url: String?) : UiEvent
    }

    /**
     * With no replay and no buffer, an event emitted while nothing is collecting is dropped rather
     * than delivered later, so navigation is not repeated when the screen subscribes again.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        replay = 0,
    )
    // endregion

    private fun showRadioButtonSelection(optionId: String) {
        // An exact, case-sensitive match against the id given to the first option in the initial
        // state.
        if (optionId == "YES") {
            // copy keeps the title, question and options, and only swaps in the explanation and
            // turns the verify button on.
            _uiState.update { previous ->
                previous.copy(
                    cardExplanation = UiState.CardExplanation(
                        title = R.string.tickets_cs_write_card_purchase_title,
                        description = R.string.tickets_cs_write_card_purchase_check_receipt_label,
                        descriptionArgs = null,
                        descriptionContentDescription = null,
                        descriptionArgsAction = null,
                        subDescription = R.string.tickets_cs_write_card_purchase_check_label,
                    ),
                    button = previous.button.copy(enabled = true),
                )
            }
        } else {
            // Reached for "NO" and for any other id; picking YES and then NO removes the purchase
            // guidance and disables the button again.
            _uiState.update { previous ->
                val content = context.getString(R.string.tickets_cs_write_card_no_purchase)
                val highlight = context.getString(R.string.tickets_cs_write_card_no_purchase_highlight)
                val faqUrl = remoteConfigHelper.faqUrl ?: ""
                // Builds the spoken text by replacing each occurrence of the highlight inside the
                // full sentence with the FAQ URL; for example, content "A B C" with highlight "B"
                // becomes "A url C".
                val writeCardNoPurchaseContentDescription = (content.replace(
                    oldValue = highlight,
                    newValue = faqUrl,
                ))
                // The tap action reads faqUrl again when it fires and passes it on as it is, which
                // may be null.
                previous.copy(
                    cardExplanation = UiState.CardExplanation(
                        title = null,
                        description = R.string.tickets_cs_write_card_no_purchase,
                        descriptionArgs = R.string.tickets_cs_write_card_no_purchase_highlight,
                        descriptionContentDescription = writeCardNoPurchaseContentDescription,
                        descriptionArgsAction = {
                            sendIntent(UiAction.NavigateToFaq(remoteConfigHelper.faqUrl))
                        },
                        subDescription = null,
                    ),
                    button = previous.button.copy(enabled = false),
                )
            }
        }
    }

    /**
     * Single entry point for all UI callbacks; each call launches its own coroutine, so an emit
     * that suspends while collectors handle an event never blocks the caller.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.OptionSelected -> showRadioButtonSelection(intent.optionId)
                // Reached from the verify button's onClick, which is built into the initial state.
                UiAction.NavigateToReadCard -> _uiEvent.emit(UiEvent.NavigateToReadCard)
                // Exit is the only action that maps to NavigateBack.
                UiAction.Exit -> _uiEvent.emit(UiEvent.NavigateBack)
                is UiAction.NavigateToFaq -> _uiEvent.emit(UiEvent.NavigateToFaq(intent.url))
            }
        }
    }
}
