/*
 * Runs a multi-step screen that moves ticket contracts from another phone or a backup onto the
 * card of the current phone. A screen collects uiState, and its first collection triggers Init.
 * Clicks enter through sendIntent, and each one runs in its own coroutine in viewModelScope. The
 * handlers rewrite one UiState through _uiState.update and emit one-off navigation and dialog
 * events on _uiEvent. The usual path is: check the current card (checkSupportsStatus), list the
 * associated cards (getSaveCards), select one (selectCard), maybe ask about the old phone and
 * blacklist it, show the contract summary (showCardToRestore), then restore. currentCardSelected
 * carries the chosen card across these steps, so selectCard must set it before any blacklist,
 * summary or restore step runs.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup

import android.content.Context
import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.CardContentDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.AssociatedCardDomain
import fr.galrotec.domain.tickets.models.backup.AssociatedContractDomain
import fr.galrotec.domain.tickets.usecases.backup.BlacklistCardUseCase
import fr.galrotec.domain.tickets.usecases.backup.CalypsoId
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedCardsUseCase
import fr.galrotec.domain.tickets.usecases.backup.RestoreCardUseCase
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.common.ui.mappers.getContractImage
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.customerservice.model.RestoreCardsUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toDetailLine1UiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toDetailLine2UiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toSubTitleUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toTitleUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Injected by Hilt. The tracker interface is implemented by Kotlin delegation, so every member of
 * TicketsSaveRestoreTrackerDelegate.FromRecoverAnother is forwarded to saveRestoreTracker. The
 * handlers below also call saveRestoreTracker directly to log screens and clicks.
 */
@HiltViewModel
internal class TicketsCsRestoreFromAnotherPhoneViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ticketsCsHelper: TicketsCsHelper,
    private val timeRepository: TimeRepository,
    private val readContractUseCase: ReadContractUseCase,
    private val getAssociatedCardsUseCase: GetAssociatedCardsUseCase,
    private val sourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
    private val blacklistCardUseCase: BlacklistCardUseCase,
    private val restoreCardUseCase: RestoreCardUseCase,
    private val saveRestoreTracker: TicketsSaveRestoreTracker,
) : ViewModel(), TicketsSaveRestoreTrackerDelegate.FromRecoverAnother by saveRestoreTracker {
    /**
     * This loading state is used both as the initial uiState value and at the start of every Init.
     * Its back arrow simply navigates up. That differs from the blacklist and restore loading
     * states, whose back arrow only shows a forbidden-back message.
     */
    private val loadingLoadingGetCards = CsSaveRestoreCardUiState.Loading.Get(
        actionBar = TopBarIconUiState.Back(action = {
            sendIntent(UiAction.NavigateUp)
        }),
    )

    /**
     * Single source of the screen state. Every handler replaces it through update with a copy, so
     * any field not named in that copy keeps its previous value.
     */
    private val _uiState = MutableStateFlow(UiState())
    /**
     * onStart runs when the upstream is first collected. With SharingStarted.Lazily that upstream
     * starts on the first subscriber and is never stopped, so Init is sent once per ViewModel even
     * if the screen subscribes again. Any later Init comes only from explicit retry or back
     * actions.
     */
    val uiState = _uiState
        .onStart { sendIntent(UiAction.Init) }
        .stateIn(viewModelScope, SharingStarted.Lazily, UiState(isLoading = loadingLoadingGetCards))

    /**
     * One-shot outcomes that are not kept in uiState: navigation, the forbidden-back message and
     * the dialog about unrecoverable tickets.
     */
    sealed interface UiEvent {
        data object NavigateUp : UiEvent
        data object NavigateToMenu : UiEvent
        data object NavigateToHome : UiEvent
        data class ShowForbiddenBack(val message: String) : UiEvent
        data class ShowUnRecoverableInformation(
            val uiState: CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState,
        ) : UiEvent
    }

    /**
     * Created with no replay and no extra buffer. While nobody collects, emit returns at once and
     * the event is dropped; once a collector exists, emit waits until it has received the value.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * shareIn subscribes to _uiEvent when uiEvent is first collected and keeps that subscription
     * for the ViewModel's lifetime. Since there is no replay, only events emitted after that point
     * reach the screen.
     */
    val uiEvent = _uiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
    )

    /**
     * Every input to the flow. Some are sent by the ViewModel itself, such as BlackListCard from
     * selectCard, ShowCardToRestore after a successful blacklist, and Init from retry buttons.
     */
    sealed interface UiAction {
        data object Init : UiAction
        data class SelectCard(val saveCardDomain: AssociatedCardDomain) : UiAction
        data class ShowEmptyCardAnswer(val answer: Boolean) : UiAction
        data object ShowCardToRestore : UiAction
        data object RestoreSupport : UiAction
        data object UnRecoverableInformationClicked : UiAction
        data object NavigateUp : UiAction
        data class NavigateUpForbidden(val message: String) : UiAction
        data class ShowNeutralCardAnswer(val answer: Boolean) : UiAction
        data object ShowNeutralCardQuestion : UiAction
        data class BlackListCard(val isSilent: Boolean = false) : UiAction
        data object NavigateToMenu : UiAction
        data object NavigateToHome : UiAction
    }

    /**
     * The lambdas stored in UiState call back into this method, so a click never runs a handler
     * directly; it always passes through a new coroutine.
     */
    fun sendIntent(intent: UiAction) {
        // A blacklist or restore intent is ignored while a previous one is still running.
        val isSupport = intent is UiAction.BlackListCard || intent == UiAction.RestoreSupport
        // Only blacklist and restore requests are guarded. A second tap on a confirm or retry
        // button while the first request still runs is dropped, so no duplicate request is sent.
        if (isSupport && supportJob?.isActive == true) return
        // Every intent, even plain navigation, gets its own coroutine. Two non-support intents can
        // therefore run at the same time and both write _uiState.
        val job = viewModelScope.launch {
            // The when covers every member of the sealed UiAction. Adding an action without a
            // matching branch stops compilation.
            when (intent) {
                is UiAction.Init -> checkSupportsStatus()
                is UiAction.SelectCard -> selectCard(intent.saveCardDomain)
                is UiAction.ShowEmptyCardAnswer -> {
                    // Sent by the continue button of the empty screen, carrying the yes/no choice
                    // held in that screen's closure.
                    showUserEmptyCardAnswer(intent.answer)
                }
                is UiAction.ShowCardToRestore -> showCardToRestore(currentCardSelected)
                is UiAction.RestoreSupport -> restoreCard()
                is UiAction.UnRecoverableInformationClicked -> {
                    // Opens the dialog that explains why some tickets cannot be recovered.
                    showUnRecoverableInformation()
                }
                UiAction.NavigateUp -> {
                    // Navigation leaves uiState untouched and is only emitted as an event.
                    _uiEvent.emit(UiEvent.NavigateUp)
                }

                is UiAction.NavigateUpForbidden -> {
                    // Sent by the back arrow of the blacklist and restore loading states. Instead
                    // of leaving while the request runs, the screen receives a message to show.
                    _uiEvent.emit(UiEvent.ShowForbiddenBack(intent.message))
                }

                is UiAction.ShowNeutralCardAnswer -> {
                    // Sent by the continue button of the "do you still have the other phone"
                    // question.
                    showUserHasAnotherPhoneAnswer(intent.answer)
                }

                is UiAction.ShowNeutralCardQuestion -> {
                    // Sent by the back arrow and second button of the No answer, which both return
                    // to the question.
                    showUserHasAnotherPhoneQuestion()
                }

                is UiAction.BlackListCard -> blacklistCard(intent.isSilent)
                // Used for login errors, so the user can sign in again from the menu.
                UiAction.NavigateToMenu -> _uiEvent.emit(UiEvent.NavigateToMenu)
                UiAction.NavigateToHome -> {
                    // Used after a successful restore and for a pending restore error.
                    _uiEvent.emit(UiEvent.NavigateToHome)
                }
            }
        }
        // The job is recorded only after launch returns, and only for support intents. Navigation
        // jobs therefore never block a later blacklist or restore.
        if (isSupport) supportJob = job
    }

    // Running blacklist or restore request, if any.
    private var supportJob: Job? = null

    /**
     * The card the user picked. selectCard sets it, and a successful blacklist replaces it with a
     * copy marked isBlocked. Reading it before any selection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentCardSelected: AssociatedCardDomain

    /**
     * Method called to blacklist the current card selected
     */
    private suspend fun blacklistCard(silent: Boolean) {
        // True when at least one contract can be restored directly. It picks the loading title
        // here and, after success, chooses between the blacklisted summary and the contract
        // summary.
        val hasContractToBeRestored = currentCardSelected.contracts.isNotEmpty() && currentCardSelected.contracts.any { it.isRestorable }
        // Silent mode keeps the card list on screen and only turns the chosen card's button into a
        // spinner. selectCard uses it when every contract of a live card is restorable, so no
        // question is asked.
        if (silent) {
            _uiState.update { value ->
                value.copy(
                    isLoading = null,
                    isError = null,
                    savedCards = value.savedCards?.copy(
                        data = value.savedCards.data?.map {
                            // Cards are matched by calypsoId, the same key toUiModel stores on
                            // each list item.
                            if (it.calypsoId == currentCardSelected.calypsoId) {
                                // Only the button's loading flag changes; the rest of the item
                                // stays as it was.
                                it.copy(sectionButton = it.sectionButton.copy(loading = true))
                            } else {
                                it
                            }
                        }.orEmpty(),
                    ),
                    showAnswerNo = null,
                )
            }
        } else {
            // Non-silent mode shows a full-screen loading state. While the card is being blocked,
            // its back arrow sends NavigateUpForbidden instead of leaving.
            _uiState.update {
                it.copy(
                    isLoading = CsSaveRestoreCardUiState.Loading.Blacklist(
                        actionBar = TopBarIconUiState.Back(action = {
                            sendIntent(UiAction.NavigateUpForbidden(context.getString(CsSaveRestoreCardUiState.Ids.forbiddenIdBlacklist)))
                        }),
                        title = CsSaveRestoreCardUiState.Loading.Blacklist.getTitle(hasContractToBeRestored),
                    ),
                    isError = null,
                    showAnswerNo = null,
                )
            }
        }
        // The request runs inside the coroutine started by sendIntent, which is why this job is
        // tracked as supportJob.
        val result = blacklistCardUseCase.invoke(BlacklistCardUseCase.Param(CalypsoId(currentCardSelected.calypsoId), false))
        // Only the Right case is handled here; a Left falls through to onLeft below.
        when (result) {
            is Either.Right -> {
                // Only a user-confirmed blacklist of a card with nothing directly restorable ends
                // the flow here. Example: answering No for a card whose contracts are all
                // non-restorable gives hasContractToBeRestored false and lands on the blacklisted
                // summary.
                if (!silent && !hasContractToBeRestored) {
                    _uiState.update {
                        // The tracker call sits inside the update lambda, so the screen is logged
                        // at the moment the summary is written.
                        saveRestoreTracker.screenRecoverAnotherPhoneSuccessfullyBlocked()
                        // A fresh UiState replaces everything, so the list, the question, the No
                        // answer and the loading part are all cleared and only the summary
                        // remains.
                        UiState(
                            successBlacklistCard = CsSaveRestoreCardUiState.Summary.BlackListed(
                                actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                                primaryButton = RssButtonUiModel(
                                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_finish)),
                                    onClick = { sendIntent(UiAction.NavigateUp) },
                                ),
                            ),
                        )
                    }
                } else {
                    // update locally -> the card is blacklisted
                    currentCardSelected = currentCardSelected.copy(isBlocked = true)
                    // The card is marked blocked locally, so the summary shows the BLOCKED status
                    // without reloading the list. A silent blacklist always continues here, even
                    // when no contract is restorable.
                    sendIntent(UiAction.ShowCardToRestore)
                }
            }
            else -> Unit
        }
        // Clears loading and shows the blacklist error. Retry sends BlackListCard with the same
        // silent flag, so the same loading presentation comes back. Close and cancel both run
        // onError.
        result.onLeft { throwable ->
            val onError: () -> Unit = {
                when (throwable) {
                    is BlacklistCardUseCase.Error.GenericError -> sendIntent(UiAction.NavigateUp)
                    // A login error sends the user to the menu; a generic error just leaves the
                    // screen.
                    BlacklistCardUseCase.Error.LoginError -> sendIntent(UiAction.NavigateToMenu)
                }
            }
            _uiState.update {
                it.copy(
                    isLoading = null,
                    isError = CsSaveRestoreCardUiState.Error.Blacklist(
                        actionBar = TopBarIconUiState.Close(action = { onError() }),
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                            onClick = { sendIntent(UiAction.BlackListCard(silent)) },
                        ),
                        secondaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_cancel)),
                            onClick = { onError() },
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Step 1 : Check if user's Support is compatible
     */
    private suspend fun checkSupportsStatus() {
        // Starts from a fresh UiState and throws away every part of a previous run. Init is also
        // sent by retry and back actions, so stale summaries or errors must not survive.
        _uiState.update { UiState(isLoading = loadingLoadingGetCards) }
        // Reads the contracts held by the current phone's card as a kotlin Result. The success
        // value is cast to CardContentDomain.
        val result = readContractUseCase.invoke(true)
        if (result.isSuccess) {
            val serialCardGroup = result.getOrNull() as CardContentDomain
            // Restoring is offered only onto an empty card. If this phone already holds contracts,
            // the flow stops on a conflict screen whose buttons only navigate up.
            if (serialCardGroup.contracts.isEmpty()) {
                getSaveCards()
            } else {
                _uiState.update {
                    it.copy(
                        isLoading = null,
                        isError = null,
                        information = CsSaveRestoreCardUiState.RestoreInformationUiState(
                            actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                            headerTitle = ticketsCsHelper.inputData.titleResId,
                            description = R.string.tickets_cs_block_phone_contracts_conflict_descr,
                            primaryButton = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
                                onClick = { sendIntent(UiAction.NavigateUp) },
                            ),
                        ),
                    )
                }
            }
        }
        // A failure here reuses the saved-cards error with no error value. That maps both close
        // and cancel to NavigateUp.
        if (result.exceptionOrNull() != null) {
            showErrorFromGetSavedCards()
        }
    }

    /**
     * Retrieve saved cards
     */
    private suspend fun getSaveCards() {
        // Returns an arrow Either: Right holds the associated cards, Left a
        // GetAssociatedCardsUseCase.Error.
        val result = getAssociatedCardsUseCase.invoke()
        if (result is Either.Right) {
            // First drops cards with no contracts. From blocked cards it then removes contracts
            // restorable with a backup, and drops any card left empty. Finally it groups by
            // isBackedUp and flattens. groupBy keeps groups in the order their key first appears,
            // so [A(false), B(true), C(false)] becomes [A, C, B].
            val cards = result.value
                .asSequence()
                .filter { it.contracts.isNotEmpty() }
                .map { card ->
                    if (card.isBlocked) {
                        // filtered restored contract that can be restored in backup
                        val newContracts = card.contracts.filterNot { it.isRestorableWithBackup }
                        // Example: a blocked card whose only contract is restorable with a backup
                        // ends up with no contracts and is removed by the next filter; an
                        // unblocked card with the same contract stays.
                        card.copy(contracts = newContracts)
                    } else {
                        card
                    }
                }
                .filter { it.contracts.isNotEmpty() }
                .groupBy { it.isBackedUp }
                .flatMap { entry ->
                    entry.value
                }.toList()

            // Both an empty filtered list and an empty model list lead to the empty screen.
            if (cards.isNotEmpty()) {
                // With exactly one card, its button is labelled confirm instead of select (see
                // toUiModel).
                val isSingle = cards.size == 1
                // If any listed card is a backup, the header uses the backup wording.
                val hasBackups = cards.any { it.isBackedUp }
                val restoreCardUiModels = cards.mapNotNull { toUiModel(it, isSingle) }
                if (restoreCardUiModels.isNotEmpty()) {
                    _uiState.update {
                        saveRestoreTracker.screenRecoverAnotherGetCards()
                        val description = if (hasBackups) {
                            // Both header texts are plurals keyed by the number of list items, so
                            // one card and several cards get different sentences.
                            context.resources.getQuantityString(
                                R.plurals.tickets_cs_block_phone_content_card_to_restore_header_description_backup,
                                restoreCardUiModels.size,
                            )
                        } else {
                            context.resources.getQuantityString(
                                R.plurals.tickets_cs_block_phone_content_card_to_restore_header_description_not_backup,
                                restoreCardUiModels.size,
                            )
                        }
                        // savedCards becomes the list screen, and each item's button sends
                        // SelectCard for its own domain card.
                        it.copy(
                            isLoading = null,
                            savedCards = CsSaveRestoreCardUiState.Contracts.FromAnotherPhoneUiState(
                                actionBar = TopBarIconUiState.Back(action = {
                                    sendIntent(UiAction.NavigateUp)
                                }),
                                headerTitle = ticketsCsHelper.inputData.titleResId,
                                headerDescription = description,
                                data = restoreCardUiModels,
                            ),
                        )
                    }
                } else {
                    // Reached only if every card failed to map to an item.
                    showEmptyCard()
                }
            } else {
                // No card has anything left to restore, so the user is asked about an old phone
                // instead.
                showEmptyCard()
            }
        }
        // The Left value is passed on so that a login error can send the user to the menu.
        if (result is Either.Left) {
            val error = result.value
            showErrorFromGetSavedCards(error)
        }
    }

    /**
     * Method called to restore a [currentCardSelected]
     */
    private suspend fun restoreCard() {
        // Full-screen loading whose back arrow sends NavigateUpForbidden, so the screen cannot be
        // left while the restore runs.
        _uiState.update {
            it.copy(
                isLoading = CsSaveRestoreCardUiState.Loading.Recover(
                    actionBar = TopBarIconUiState.Back(action = {
                        sendIntent(UiAction.NavigateUpForbidden(context.getString(CsSaveRestoreCardUiState.Ids.forbiddenIdRestore)))
                    }),
                ),
                isError = null,
            )
        }

        // Restores currentCardSelected, identified by its calypsoId.
        val result = restoreCardUseCase.invoke(CalypsoId(currentCardSelected.calypsoId))

        if (result is Either.Right) {
            _uiState.update {
                // Logged inside update, when the restored summary is written.
                saveRestoreTracker.screenRecoverAnotherSuccessfullyLoaded()
                val descrResId = CsSaveRestoreCardUiState.Summary.Restored.getDescription(false)
                // After a restore, the summary's only button goes home rather than back.
                it.copy(
                    isLoading = null,
                    isError = null,
                    successRestoredCard = CsSaveRestoreCardUiState.Summary.Restored(
                        actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                        description = descrResId,
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_cs_block_phone_summary_restored_button)),
                            onClick = { sendIntent(UiAction.NavigateToHome) },
                        ),
                    ),
                )
            }
        }
        // The error screen replaces loading and keeps the rest of the state.
        if (result is Either.Left) {
            val error = result.value
            _uiState.update {
                // A pending error gets its own description; every other error shares the generic
                // restore text.
                val descrResId = when (error) {
                    is RestoreCardUseCase.Error.PendingError -> R.string.tickets_cs_block_phone_error_restore_home_descr
                    else -> R.string.tickets_cs_block_phone_error_restore_descr
                }
                // The retry button acts on the error type: a generic error retries RestoreSupport,
                // a login error opens the menu and a pending error goes home. Close and cancel
                // always navigate up.
                it.copy(
                    isLoading = null,
                    isError = CsSaveRestoreCardUiState.Error.SaveRestore(
                        actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                        description = descrResId,
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                            onClick = {
                                when (error) {
                                    is RestoreCardUseCase.Error.GenericError -> sendIntent(UiAction.RestoreSupport)
                                    RestoreCardUseCase.Error.LoginError -> sendIntent(UiAction.NavigateToMenu)
                                    RestoreCardUseCase.Error.PendingError -> sendIntent(UiAction.NavigateToHome)
                                }
                            },
                        ),
                        secondaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_cancel)),
                            onClick = { sendIntent(UiAction.NavigateUp) },
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Method called when a card is currently being select to be restored
     */
    private fun selectCard(card: AssociatedCardDomain) {
        // Acts only if the card still appears in the displayed list, matched by calypsoId.
        // Otherwise the selection is ignored and currentCardSelected keeps its previous value.
        _uiState.value.savedCards?.data?.firstOrNull { it.calypsoId == card.calypsoId }?.let {
            // Set before any branch below, since each of them reads currentCardSelected.
            currentCardSelected = card
            // If not backup or blocked -> ask if user has other phones
            if (!currentCardSelected.isBackedUp && !currentCardSelected.isBlocked) {
                // Applies to a card that is neither backed up nor blocked. If some contract cannot
                // be restored directly, the user is asked about the other phone first; otherwise
                // the card is blacklisted silently and the flow goes on to the summary. Example:
                // [restorable, not restorable] leads to the question, and [restorable, restorable]
                // leads to a silent blacklist.
                if (currentCardSelected.contracts.any { contract -> !contract.isRestorable }) {
                    // Called directly rather than through sendIntent, since it only rewrites
                    // state.
                    showUserHasAnotherPhoneQuestion()
                } else {
                    // Goes through sendIntent so the blacklist is tracked as supportJob.
                    sendIntent(UiAction.BlackListCard(isSilent = true))
                }
            } else {
                // Backed-up or already blocked cards go straight to the summary with no blacklist.
                sendIntent(UiAction.ShowCardToRestore)
            }
        }
    }

    /**
     * Fetches the current source type, then the calypso id of this phone's card, which is shown as
     * the destination. The contract lists are built from currentCardSelected; card is only kept
     * for the retry action of the error state.
     */
    private suspend fun showCardToRestore(card: AssociatedCardDomain) {
        val result = sourceTypeUseCase.invoke(true)
        if (result.isSuccess) {
            // Both lookups return kotlin Results; their success values are cast to
            // SourceTypeDomain and Long.
            val calypsoIdResult = getCalypsoIdUseCase.invoke(result.getOrNull() as SourceTypeDomain)
            if (calypsoIdResult.isSuccess) {
                val calypsoId = calypsoIdResult.getOrNull() as Long
                // For a backed-up card, contracts restorable with a backup count as recoverable,
                // so they appear only in success. For other cards, success holds only
                // isRestorable contracts.
                val successContracts = currentCardSelected.contracts.filter { if (currentCardSelected.isBackedUp) it.isRestorable || it.isRestorableWithBackup else it.isRestorable }
                    .map { toUiModel(it) }
                // Applies to a card that is not backed up. Contracts restorable only with a backup
                // are listed as unrecoverable: grayed out and without the expandable note.
                // Example: A(isRestorable) and B(isRestorableWithBackup) give recoverable [A] and
                // unrecoverable [B]. On a backed-up card they give recoverable [A, B] and an empty
                // unrecoverable list.
                val errorContracts = currentCardSelected.contracts.filter { !currentCardSelected.isBackedUp && it.isRestorableWithBackup }.map {
                    toUiModel(it, true).copy(isGrayedOut = true, expandableInformation = null)
                }
                // Clears savedCards so the list gives way to the summary. The summary's back arrow
                // sends Init, which reloads everything from the first step.
                _uiState.update {
                    saveRestoreTracker.screenRecoverAnotherSelectedCardToRecoverSummary()
                    // Both list headers are plurals keyed by the size of their own list.
                    it.copy(
                        isLoading = null,
                        isError = null,
                        savedCards = null,
                        cardToRestore = CsSaveRestoreCardUiState.Contracts.ToSaveRestoreUiState(
                            actionBar = TopBarIconUiState.Back(action = { sendIntent(UiAction.Init) }),
                            headerTitle = ticketsCsHelper.inputData.titleResId,
                            recoverableHeaderTitle = context.resources.getQuantityString(
                                R.plurals.tickets_cs_block_phone_content_card_to_restore_list_header_recoverable,
                                successContracts.size,
                            ),
                            recoverableData = successContracts,
                            unRecoverableHeaderTitle = context.resources.getQuantityString(
                                R.plurals.tickets_cs_block_phone_content_card_to_restore_list_header_unrecoverable,
                                errorContracts.size,
                            ),
                            unRecoverableData = errorContracts,
                            unRecoverableAction = { sendIntent(UiAction.UnRecoverableInformationClicked) },
                            otherCalypsoTitle = context.getString(
                                if (currentCardSelected.isBackedUp) {
                                    // Title used when the source is a backup.
                                    R.string.tickets_cs_block_phone_content_card_to_restore_from_save
                                } else {
                                    // Title used when the source is another phone.
                                    R.string.tickets_cs_block_phone_content_card_to_restore_from_phone
                                },
                            ),
                            otherCalypsoDescription = if (currentCardSelected.isBackedUp) {
                                // A backup source shows the date of its last operation.
                                context.getString(
                                    R.string.tickets_cs_block_phone_content_card_to_restore_backup_date,
                                    currentCardSelected.lastOperationDate.formatToDisplayWithShortMonth(),
                                )
                            } else {
                                // A phone source shows its calypso id.
                                context.getString(
                                    R.string.tickets_home_demat_calypso,
                                    currentCardSelected.calypsoId,
                                )
                            },
                            otherCardStatus = if (currentCardSelected.isBlocked) DetailedInformationType.BLOCKED else null,
                            currentCalypsoId = calypsoId.toString(),
                            currentCardStatus = DetailedInformationType.CURRENT,
                            primaryButton = RssButtonUiModel(
                                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.tickets_cs_block_phone_content_card_to_restore_button)),
                                onClick = {
                                    saveRestoreTracker.eventRecoverAnotherSelectedCardToRecoverSummaryRecoverButtonClick()
                                    sendIntent(UiAction.RestoreSupport)
                                },
                            ),
                        ),
                    )
                }
            }
            // If the current calypso id cannot be read, close leaves the screen, retry selects the
            // same card again and cancel restarts with Init.
            if (calypsoIdResult.exceptionOrNull() != null) {
                // Close here sends NavigateUp, while a source-type failure sends Init.
                showGetCardToRestoreErrorState(card) { sendIntent(UiAction.NavigateUp) }
            }
        }
        // If the source type cannot be read, close restarts the flow with Init instead of leaving.
        if (result.exceptionOrNull() != null) {
            // Retry and cancel behave as in the calypso id failure above.
            showGetCardToRestoreErrorState(card) { sendIntent(UiAction.Init) }
        }
    }

    /**
     * state is a local variable captured by the yes, no and continue lambdas. The choice therefore
     * lives only in this closure and resets to true each time the empty screen is built.
     */
    private fun showEmptyCard() {
        // answer chosen by the user, read when the result is sent
        var state = true
        _uiState.update {
            // Only isEmpty is set and loading and error are cleared; any other part keeps its
            // value.
            it.copy(
                isLoading = null,
                isError = null,
                isEmpty = CsSaveRestoreCardUiState.Empty.RestoreFromAnother(
                    actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                    headerTitle = ticketsCsHelper.inputData.titleResId,
                    description = R.string.tickets_cs_block_phone_empty_descr,
                    question = CsSaveRestoreCardUiState.Empty.RestoreFromAnother.FormQuestion(
                        yesClick = context.getString(R.string.common_yes) to { state = true },
                        noClick = context.getString(R.string.common_no) to { state = false },
                        buttonAction = { sendIntent(UiAction.ShowEmptyCardAnswer(answer = state)) },
                    ),
                ),
            )
        }
    }

    /**
     * A null error comes from checkSupportsStatus failures. Null and generic errors navigate up,
     * login errors go to the menu, and retry always sends Init, which reruns the card check.
     */
    private fun showErrorFromGetSavedCards(error: GetAssociatedCardsUseCase.Error? = null) {
        val onClick = {
            when (error) {
                null -> {
                    sendIntent(UiAction.NavigateUp)
                }
                is GetAssociatedCardsUseCase.Error.GenericError -> {
                    sendIntent(UiAction.NavigateUp)
                }
                GetAssociatedCardsUseCase.Error.LoginError -> {
                    sendIntent(UiAction.NavigateToMenu)
                }
            }
        }
        // The same onClick serves the close arrow and cancel, so both always do the same thing.
        _uiState.update {
            it.copy(
                isLoading = null,
                isError = CsSaveRestoreCardUiState.Error.Get(
                    actionBar = TopBarIconUiState.Close(action = onClick),
                    primaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                        onClick = {
                            sendIntent(UiAction.Init)
                        },
                    ),
                    secondaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_cancel)),
                        onClick = onClick,
                    ),
                ),
            )
        }
    }

    /**
     * Error for the summary step. The caller picks the close action; retry sends SelectCard with
     * the same card, and cancel restarts with Init.
     */
    private fun showGetCardToRestoreErrorState(card: AssociatedCardDomain, onClick: () -> Unit) {
        _uiState.update {
            it.copy(
                isLoading = null,
                isError = CsSaveRestoreCardUiState.Error.Get(
                    actionBar = TopBarIconUiState.Close(action = onClick),
                    primaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                        onClick = { sendIntent(UiAction.SelectCard(card)) },
                    ),
                    secondaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_cancel)),
                        onClick = { sendIntent(UiAction.Init) },
                    ),
                ),
            )
        }
    }

    /**
     * Emitted as an event, not stored in state, so the dialog appears once per click. Its
     * buttonAction does nothing in this ViewModel.
     */
    private suspend fun showUnRecoverableInformation() {
        _uiEvent.emit(
            UiEvent.ShowUnRecoverableInformation(
                CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState(
                    buttonAction = {},
                ),
            ),
        )
    }

    /**
     * Answer to the empty screen's question. It clears isEmpty and shows information. Yes gives a
     * phone icon, a title, the phone description using the demat header as argument, and a bold
     * part. No gives only the no-answer description. The single button always navigates up,
     * labelled finish or close.
     */
    private fun showUserEmptyCardAnswer(hasOldPhone: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = null,
                isError = null,
                isEmpty = null,
                information = CsSaveRestoreCardUiState.RestoreInformationUiState(
                    actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                    headerTitle = ticketsCsHelper.inputData.titleResId,
                    icon = if (hasOldPhone) R.drawable.ic_iphone else null,
                    title = if (hasOldPhone) R.string.tickets_cs_block_phone_empty_question_answer_yes_title else null,
                    description = if (hasOldPhone) {
                        // Same text as the Yes answer of the other-phone question.
                        R.string.tickets_cs_save_contracts_summary_information_phone_descr
                    } else {
                        // Only the description is filled for No; icon, title and arguments stay
                        // null.
                        R.string.tickets_cs_block_phone_empty_question_answer_no_descr
                    },
                    descriptionArgs = if (hasOldPhone) R.string.tickets_cs_save_contracts_demat_header else null,
                    boldElements = if (hasOldPhone) {
                        // Fragment of the description to render in bold.
                        listOf(
                            context.getString(
                                R.string.tickets_cs_save_contracts_summary_information_phone_descr_bold,
                            ),
                        )
                    } else {
                        emptyList()
                    },
                    primaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            TextContent.TextResource(
                                if (hasOldPhone) {
                                    // Finish ends the Yes case.
                                    R.string.common_finish
                                } else {
                                    // Close ends the No case.
                                    R.string.common_close
                                },
                            ),
                        ),
                        onClick = { sendIntent(UiAction.NavigateUp) },
                    ),
                ),
            )
        }
    }

    /**
     * Answer to whether the user still has the other phone. Yes sets information; No sets
     * showAnswerNo, so exactly one of the two is non-null. showQuestion is cleared in both cases.
     */
    private fun showUserHasAnotherPhoneAnswer(hasAnotherPhone: Boolean) {
        _uiState.update {
            val informationUiState = if (hasAnotherPhone) {
                // Logged inside update, only for the Yes branch.
                saveRestoreTracker.screenRecoverAnotherQuestionAnswerYes()
                CsSaveRestoreCardUiState.RestoreInformationUiState(
                    actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                    headerTitle = ticketsCsHelper.inputData.titleResId,
                    icon = R.drawable.ic_iphone,
                    title = R.string.tickets_cs_block_phone_content_question_answer_yes_title,
                    description = R.string.tickets_cs_save_contracts_summary_information_phone_descr,
                    descriptionArgs = R.string.tickets_cs_save_contracts_demat_header,
                    boldElements = listOf(
                        context.getString(
                            R.string.tickets_cs_save_contracts_summary_information_phone_descr_bold,
                        ),
                    ),
                    primaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
                        onClick = { sendIntent(UiAction.NavigateUp) },
                    ),
                )
            } else {
                // No information screen for a No answer.
                null
            }
            val answerNo = if (hasAnotherPhone) {
                // No answer screen for a Yes answer.
                null
            } else {
                // Whether any contract can be restored directly picks the tracker screen, the
                // description and the logged click. Either way the confirm button sends a
                // non-silent BlackListCard.
                val hasRecoverableTickets = currentCardSelected.contracts.any { contract -> contract.isRestorable }
                if (hasRecoverableTickets) {
                    saveRestoreTracker.screenRecoverAnotherQuestionAnswerNoWithRecoverableTickets()
                } else {
                    saveRestoreTracker.screenRecoverAnotherQuestionAnswerNoWithoutRecoverableTickets()
                }
                // Its back arrow and second button both return to the question.
                CsSaveRestoreCardUiState.FromAnotherPhoneQuestion.AnswerNo(
                    actionBar = TopBarIconUiState.Back(action = {
                        sendIntent(UiAction.ShowNeutralCardQuestion)
                    }),
                    headerTitle = ticketsCsHelper.inputData.titleResId,
                    description = CsSaveRestoreCardUiState.FromAnotherPhoneQuestion.AnswerNo.getTitle(
                        hasRecoverableTickets,
                    ),
                    buttonAction = {
                        if (hasRecoverableTickets) {
                            // Logged just before the blacklist request is sent.
                            saveRestoreTracker.eventRecoverAnotherQuestionAnswerNoWithRecoverableTicketsConfirmButton()
                        } else {
                            saveRestoreTracker.eventRecoverAnotherQuestionAnswerNoWithoutRecoverableTicketsBlockButton()
                        }
                        sendIntent(UiAction.BlackListCard())
                    },
                    secondButtonAction = {
                        sendIntent(UiAction.ShowNeutralCardQuestion)
                    },
                )
            }
            // The card list in savedCards is left as it was.
            it.copy(information = informationUiState, showQuestion = null, showAnswerNo = answerNo)
        }
    }

    /**
     * Asks whether the user still has the other phone
     */
    private fun showUserHasAnotherPhoneQuestion() {
        // answer chosen by the user, read when continuing
        var state = true
        // The choice is held in a local state captured by the yes, no and continue lambdas,
        // starting as true each time. Clearing information and showAnswerNo lets the back action
        // of an answer show the question again; the question's own back arrow restarts with Init.
        _uiState.update {
            // Logged inside update, each time the question is built.
            saveRestoreTracker.screenRecoverAnotherQuestionHaveOldPhone()
            it.copy(
                information = null,
                // show the question
                showQuestion = CsSaveRestoreCardUiState.FromAnotherPhoneQuestion.Question(
                    actionBar = TopBarIconUiState.Back(action = {
                        sendIntent(UiAction.Init)
                    }),
                    headerTitle = ticketsCsHelper.inputData.titleResId,
                    yesClick = context.getString(R.string.common_yes) to { state = true },
                    noClick = context.getString(R.string.common_no) to { state = false },
                    buttonAction = {
                        saveRestoreTracker.eventRecoverAnotherQuestionHaveOldPhoneContinueButton()
                        sendIntent(UiAction.ShowNeutralCardAnswer(answer = state))
                    },
                ),
                showAnswerNo = null,
            )
        }
    }

    /**
     * Builds one list item for a card; a null card gives null. logicSelectButton is true when
     * exactly one card is listed and switches the label from select to confirm. calypsoId is
     * stored so selectCard and blacklistCard can find the item again.
     */
    private fun toUiModel(result: AssociatedCardDomain?, logicSelectButton: Boolean): RestoreCardsUiModel? {
        return result?.let { domain ->
            RestoreCardsUiModel(
                headerTitle = if (domain.isBackedUp) {
                    // Backup cards get the backup header.
                    context.getString(R.string.common_backup)
                } else {
                    // Other cards get the Android header.
                    context.getString(R.string.common_android)
                },
                headerSubTitle = if (domain.isBackedUp) {
                    // Backups show the date of their last operation.
                    context.getString(
                        R.string.tickets_cs_block_phone_content_card_to_restore_backup_date,
                        domain.lastOperationDate.formatToDisplayWithShortMonth(),
                    )
                } else {
                    // Phone cards show their calypso id.
                    context.getString(R.string.tickets_home_demat_calypso, domain.calypsoId)
                },
                headerSideStatus = if (domain.isBlocked) DetailedInformationType.BLOCKED else null,
                contracts = domain.contracts.map { contract -> toUiModel(contract) },
                sectionButton = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        TextContent.TextResource(
                            if (logicSelectButton) R.string.common_confirm else R.string.common_select,
                        ),
                    ),
                    onClick = {
                        saveRestoreTracker.eventRecoverAnotherGetCardsSelectButtonClick()
                        sendIntent(UiAction.SelectCard(domain))
                    },
                ),
                calypsoId = domain.calypsoId,
            )
        }
    }

    /**
     * Maps a contract to a ticket row. mandatoryResId is forwarded to the second detail-line
     * mapper, and showCardToRestore passes true only for unrecoverable rows.
     */
    private fun toUiModel(contract: AssociatedContractDomain, mandatoryResId: Boolean = false): TicketsContractUiModel {
        return TicketsContractUiModel(
            image = contract.contractId.getContractImage(),
            title = contract.toTitleUiModel(context),
            subTitle = contract.toSubTitleUiModel(context),
            detailLine1 = contract.toDetailLine1UiModel(context, timeRepository),
            detailLine2 = contract.toDetailLine2UiModel(context, timeRepository, mandatoryResId),
            isGrayedOut = false,
            expandableInformation = if (contract.isRestorableWithBackup) {
                // Contracts restorable with a backup carry an expandable note of medium
                // criticality. Unrecoverable rows drop it again in showCardToRestore.
                TicketsContractUiModel.ExpandableInformation(
                    informationTitle = context.getString(
                        R.string.tickets_cs_block_phone_content_recoverable_ticket_title,
                    ),
                    informationDescription = context.getString(R.string.tickets_cs_block_phone_content_recoverable_ticket_descr),
                    criticality = TicketsContractUiModel.ExpandableInformation.ColorCriticality.Medium(),
                )
            } else {
                // Other contracts carry no note.
                null
            },
        )
    }

    /**
     * Each screen part is a nullable field, and several can be non-null at once, because most
     * handlers copy the previous state and clear only some fields. Example: the question built
     * from the list keeps savedCards set alongside showQuestion.
     */
    @Stable
    data class UiState(
        val isLoading: CsSaveRestoreCardUiState.Loading? = null,
        val isError: CsSaveRestoreCardUiState.Error? = null,
        val isEmpty: CsSaveRestoreCardUiState.Empty.RestoreFromAnother? = null,
        val information: CsSaveRestoreCardUiState.RestoreInformationUiState? = null,
        val savedCards: CsSaveRestoreCardUiState.Contracts.FromAnotherPhoneUiState? = null,
        val cardToRestore: CsSaveRestoreCardUiState.Contracts.ToSaveRestoreUiState? = null,
        val successRestoredCard: CsSaveRestoreCardUiState.Summary.Restored? = null,
        val successBlacklistCard: CsSaveRestoreCardUiState.Summary.BlackListed? = null,
        val showQuestion: CsSaveRestoreCardUiState.FromAnotherPhoneQuestion.Question? = null,
        val showAnswerNo: CsSaveRestoreCardUiState.FromAnotherPhoneQuestion.AnswerNo? = null,
    )
}
