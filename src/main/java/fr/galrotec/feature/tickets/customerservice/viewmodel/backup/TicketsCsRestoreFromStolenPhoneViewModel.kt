/*
 * Drives a screen that lists the user's other associated cards, lets the user block one, and then
 * restores that card's restorable contracts onto the current phone. The UI calls sendIntent with a
 * UiAction, and each action runs in a viewModelScope coroutine. That coroutine either rewrites the
 * single UiState held in _uiState or emits a one-shot UiEvent for navigation and dialogs. Loading
 * starts when uiState is first collected. Blocking needs askBlacklistStep to have stored
 * currentCardSelected first, and showCardToRestore and restoreCard then read that same card.
 * Tracker calls are forwarded to saveRestoreTracker.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup

import android.content.Context
import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.AssociatedCardDomain
import fr.galrotec.domain.tickets.models.backup.AssociatedContractDomain
import fr.galrotec.domain.tickets.usecases.backup.BlacklistCardUseCase
import fr.galrotec.domain.tickets.usecases.backup.CalypsoId
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedCardsUseCase
import fr.galrotec.domain.tickets.usecases.backup.RestoreCardUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematRestoreFromAnotherPhoneCategoryUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TicketsContractUiModel
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.common.ui.mappers.getContractImage
import fr.galrotec.feature.tickets.component.DetailedInformationType
import fr.galrotec.feature.tickets.customerservice.model.BlacklistCardsUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toDetailLine1UiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toDetailLine2UiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toSubTitleUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toTitleUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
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
 * Hilt injects all constructor parameters. The application context is used here to resolve strings
 * and plurals, and it is also passed to the contract mappers.
 */
@HiltViewModel
class TicketsCsRestoreFromStolenPhoneViewModel
@Inject constructor(
    @ApplicationContext private val context: Context,
    private val timeRepository: TimeRepository,
    private val getAssociatedCardsUseCase: GetAssociatedCardsUseCase,
    private val blacklistCardUseCase: BlacklistCardUseCase,
    private val sourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
    private val restoreCardUseCase: RestoreCardUseCase,
    private val getCsDematRestoreFromAnotherPhoneCategoryUseCase: GetCsDematRestoreFromAnotherPhoneCategoryUseCase,
    private val ticketsCsHelper: TicketsCsHelper,
    private val saveRestoreTracker: TicketsSaveRestoreTracker,
) : ViewModel(), TicketsSaveRestoreTrackerDelegate.FromRecoverStolen {

    /**
     * This property is used in case user try to blacklist a card.
     */
    private lateinit var currentCardSelected: BlacklistCardsUiModel

    // Running blacklist or restore request, if any.
    private var supportJob: Job? = null

    // One shared loading state serves as the initial value of uiState and as the state
    // getSaveCards resets to, so the first load and every retry show the same loading screen with
    // a back button.
    private val loadingGetCards = CsSaveRestoreCardUiState.Loading.Get(
        actionBar = TopBarIconUiState.Back(
            action = { sendIntent(UiAction.NavigateUp) },
        ),
    )

    // Holds the mutable screen state, and only uiState is exposed. Methods that use copy keep the
    // other slots as they are, while the ones that build a fresh UiState clear everything else.
    private val _uiState = MutableStateFlow(UiState())
    // onStart calls getSaveCards when sharing starts. With SharingStarted.Lazily that happens on
    // the first collector, and the upstream then stays active for the view model's scope, so cards
    // load once unless GetCards is sent again.
    val uiState = _uiState
        .onStart { getSaveCards() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = UiState(isLoading = loadingGetCards),
        )

    // One-shot events for navigation and dialogs. The shared flow below subscribes only after
    // uiEvent is first collected, and with no replay a collector sees only events emitted after it
    // subscribed.
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
        )

    // Loads the associated cards and picks one of three screens. First the state is replaced by a
    // fresh UiState holding only the loading slot, which clears any error, summary or restore
    // screen left from an earlier pass.
    private suspend fun getSaveCards() {
        _uiState.update {
            UiState(isLoading = loadingGetCards)
        }

        // The use case returns an Either: onRight builds the screen and onLeft shows the load
        // error.
        getAssociatedCardsUseCase()
            .onRight { cards ->
                val sourceType = sourceTypeUseCase(true).getOrElse { SourceTypeDomain.HCE }
                val calId = getCalypsoIdUseCase(sourceType).getOrElse { 0L }

                // A card can be offered for blocking only if it is neither backed up nor blocked,
                // has at least one contract, and is not this phone's own card. Example: take card
                // A backed up, B blocked, C with no contracts, D whose calypsoId equals the
                // current id, and E with contracts. Only E survives, and mapNotNull then builds
                // one UI model per survivor.
                val cardsToBlock = cards.filterNot { card ->
                    card.isBackedUp || card.isBlocked
                }.filter { card ->
                    card.contracts.isNotEmpty()
                }.filterNot {
                    it.calypsoId == calId.toString()
                }.mapNotNull(::toUiModel)
                val isBLockEmpty = cardsToBlock.isEmpty()
                // True when at least one blocked card still has a restorable contract. It decides
                // whether the button that leads to restoring from another phone is shown.
                val hasBlockedCards = cards.filter { card -> card.isBlocked }
                    .any { card -> card.contracts.any { contract -> contract.isRestorable } }

                // When there is nothing to block and nothing blocked to restore, the empty
                // information screen is shown. Its close icon and its button both navigate up.
                if (isBLockEmpty && !hasBlockedCards) {
                    _uiState.update {
                        it.copy(
                            isLoading = null,
                            isError = null,
                            isEmpty = CsSaveRestoreCardUiState.RestoreInformationUiState(
                                actionBar = TopBarIconUiState.Close(
                                    action = { sendIntent(UiAction.NavigateUp) },
                                ),
                                headerTitle = ticketsCsHelper.inputData.titleResId,
                                description = R.string.tickets_cs_block_phone_empty_descr,
                                primaryButton = RssButtonUiModel(
                                    content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
                                    onClick = { sendIntent(UiAction.NavigateUp) },
                                ),
                            ),
                        )
                    }
                } else {
                    // Otherwise the list is shown. If nothing can be blocked but blocked cards
                    // exist, the header description and data are null, the bar shows Close instead
                    // of Back, and only the blocked-cards button is offered. If cards can be
                    // blocked, they are listed under a Back bar, and the blocked-cards button is
                    // added whenever hasBlockedCards is true.
                    _uiState.update {
                        saveRestoreTracker.screenRecoverStolenGetCards()
                        it.copy(
                            isLoading = null,
                            savedCards = CsSaveRestoreCardUiState.Contracts.ToBlacklistUiState(
                                actionBar = if (hasBlockedCards && isBLockEmpty) {
                                    TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) })
                                } else {
                                    TopBarIconUiState.Back(action = { sendIntent(UiAction.NavigateUp) })
                                },
                                headerTitle = ticketsCsHelper.inputData.titleResId,
                                headerDescription = if (isBLockEmpty) null else R.string.tickets_cs_block_phone_content_header_description,
                                data = if (isBLockEmpty) null else cardsToBlock,
                                showHasBlockedCards = if (hasBlockedCards) {
                                    CsSaveRestoreCardUiState.Contracts.ToBlacklistUiState.HasBlockedCards(
                                        primaryButton = RssButtonUiModel(
                                            content = RssButtonContentUiModel.TextOnly(
                                                TextContent.TextResource(R.string.tickets_cs_block_phone_content_blocked_cards_detected_button),
                                            ),
                                            onClick = { sendIntent(UiAction.NavigateToRestoreFromAnotherPhone) },
                                        ),
                                    )
                                } else {
                                    null
                                },
                            ),
                        )
                    }
                }
            }
            .onLeft(::getSavedCardError)
    }

    // Shows the load error with retry and cancel buttons. backAction is shared by the close icon
    // and the cancel button. A login error sends the user to the menu, while a generic error or
    // any other value, including the default null, navigates up.
    private fun getSavedCardError(error: GetAssociatedCardsUseCase.Error? = null) {
        val backAction: () -> Unit = {
            when (error) {
                is GetAssociatedCardsUseCase.Error.GenericError -> sendIntent(UiAction.NavigateUp)
                GetAssociatedCardsUseCase.Error.LoginError -> sendIntent(UiAction.NavigateToMenu)
                else -> sendIntent(UiAction.NavigateUp)
            }
        }

        // Retry sends GetCards, and getSaveCards resets the whole state before loading again.
        _uiState.update {
            it.copy(
                isLoading = null,
                isError = CsSaveRestoreCardUiState.Error.Get(
                    actionBar = TopBarIconUiState.Close(action = backAction),
                    primaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                        onClick = { sendIntent(UiAction.GetCards) },
                    ),
                    secondaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_cancel)),
                        onClick = backAction,
                    ),
                ),
            )
        }
    }

    // Loads the category data for the restore-from-another-phone flow and stores it in
    // ticketsCsHelper before emitting navigation, so the next screen can read it. If loading
    // fails, the user is navigated up instead.
    private suspend fun navigateToRestorePhone() {
        getCsDematRestoreFromAnotherPhoneCategoryUseCase().fold(
            onSuccess = { categories ->
                val inputData = categories.toUiModel()
                ticketsCsHelper.storeInputData(inputData)
                _uiEvent.emit(UiEvent.NavigateToRestorePhone)
            },
            onFailure = { _uiEvent.emit(UiEvent.NavigateUp) },
        )
    }

    // Blocks currentCardSelected, which askBlacklistStep must have set first; reading it before
    // that throws UninitializedPropertyAccessException. hasCardToRestore is true when any contract
    // of the card is not grayed out, which per the contract mapper means it is restorable.
    private suspend fun blacklistPhone() {
        val hasCardToRestore = currentCardSelected.contracts.any { !it.isGrayedOut }

        // The back action on the loading bar does not navigate. It emits a forbidden-back event
        // carrying the string resolved from forbiddenIdBlacklist, and the loading title depends on
        // hasCardToRestore.
        _uiState.update {
            it.copy(
                isLoading = CsSaveRestoreCardUiState.Loading.Blacklist(
                    actionBar = TopBarIconUiState.Back(
                        action = {
                            val forbiddenIdBlacklist = context.getString(CsSaveRestoreCardUiState.Ids.forbiddenIdBlacklist)
                            sendIntent(UiAction.NavigateUpForbidden(forbiddenIdBlacklist))
                        },
                    ),
                    title = CsSaveRestoreCardUiState.Loading.Blacklist.getTitle(hasCardToRestore),
                ),
                isError = null,
            )
        }

        val either = blacklistCardUseCase(
            BlacklistCardUseCase.Param(
                CalypsoId(currentCardSelected.calypsoId),
                true,
            ),
        )

        // If the card has restorable contracts, the flow moves on to the restore summary through a
        // new ShowCardToRestore intent. The blacklist loading state stays in place until
        // showCardToRestore replaces it. Otherwise the whole state is replaced by the blocked
        // summary, whose close icon and finish button both navigate up.
        either.onRight {
            if (hasCardToRestore) {
                sendIntent(UiAction.ShowCardToRestore)
            } else {
                _uiState.update {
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
            }
        }

        // On failure, the close icon and the cancel button share backAction: a login error goes to
        // the menu and a generic error navigates up. Retry sends BlacklistSupport again, and
        // sendIntent runs it only if no blacklist or restore job is still active.
        either.onLeft { error ->
            val backAction: () -> Unit = {
                when (error) {
                    BlacklistCardUseCase.Error.GenericError -> sendIntent(UiAction.NavigateUp)
                    BlacklistCardUseCase.Error.LoginError -> sendIntent(UiAction.NavigateToMenu)
                }
            }

            _uiState.update {
                it.copy(
                    isLoading = null,
                    isError = CsSaveRestoreCardUiState.Error.Blacklist(
                        actionBar = TopBarIconUiState.Close(action = { backAction.invoke() }),
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                            onClick = { sendIntent(UiAction.BlacklistSupport) },
                        ),
                        secondaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_cancel)),
                            onClick = backAction,
                        ),
                    ),
                )
            }
        }
    }

    // Builds the restore summary for the blocked card. Unlike getSaveCards there is no fallback
    // here: both the source type and the calypso id must be read. If either fails, an error is
    // shown whose retry repeats only this step, not the blacklist.
    private suspend fun showCardToRestore() {
        val getSourceType = sourceTypeUseCase(true)
        val getCalypsoId = if (getSourceType.isSuccess) getCalypsoIdUseCase(getSourceType.getOrThrow()) else null

        if (getCalypsoId == null || getCalypsoId.isFailure) {
            _uiState.update {
                it.copy(
                    isLoading = null,
                    isError = CsSaveRestoreCardUiState.Error.Get(
                        actionBar = TopBarIconUiState.Close(
                            action = { sendIntent(UiAction.NavigateUp) },
                        ),
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                            onClick = { sendIntent(UiAction.ShowCardToRestore) },
                        ),
                        secondaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_cancel)),
                            onClick = { sendIntent(UiAction.NavigateUp) },
                        ),
                    ),
                )
            }
            return
        }

        // getOrThrow does not throw here, because the failure cases returned above.
        val featureCalypsoId = getCalypsoId.getOrThrow()
        // Contracts are split by the grayed-out flag, which is set from isRestorable. Example:
        // three contracts with one non-restorable give a recoverable list of size 2 and an
        // unrecoverable list of size 1. The non-restorable contract also loses its expandable
        // information, so the summary lists it without that note.
        val recoverable = currentCardSelected.contracts.filter { !it.isGrayedOut }
        val unRecoverable = currentCardSelected.contracts.filter { it.isGrayedOut }
        val unRecoverableClean = unRecoverable.map { contract ->
            contract.copy(expandableInformation = null)
        }

        // getQuantityString picks the plural form from each list's size, so the two headers follow
        // the counts, for example 2 recoverable and 1 unrecoverable. The close action sends
        // GetCards, which reloads and rebuilds the list of cards to block. The primary button logs
        // a tracker event and then starts the restore.
        _uiState.update {
            saveRestoreTracker.screenRecoverStolenSelectedCardToBlockSummary()
            it.copy(
                isLoading = null,
                isError = null,
                cardToRestore = CsSaveRestoreCardUiState.Contracts.ToSaveRestoreUiState(
                    actionBar = TopBarIconUiState.Close(
                        action = { sendIntent(UiAction.GetCards) },
                    ),
                    headerTitle = ticketsCsHelper.inputData.titleResId,
                    recoverableHeaderTitle = context.resources.getQuantityString(
                        R.plurals.tickets_cs_block_phone_content_card_to_restore_list_header_recoverable,
                        recoverable.size,
                    ),
                    recoverableData = recoverable,
                    unRecoverableHeaderTitle = context.resources.getQuantityString(
                        R.plurals.tickets_cs_block_phone_content_card_to_restore_list_header_unrecoverable,
                        unRecoverableClean.size,
                    ),
                    unRecoverableData = unRecoverableClean,
                    unRecoverableAction = { sendIntent(UiAction.UnRecoverableInformationClicked) },
                    otherCalypsoTitle = context.getString(R.string.tickets_cs_block_phone_content_card_to_restore_from_phone),
                    otherCalypsoDescription = context.getString(R.string.tickets_home_demat_calypso, currentCardSelected.calypsoId),
                    otherCardStatus = DetailedInformationType.BLOCKED,
                    currentCalypsoId = featureCalypsoId.toString(),
                    currentCardStatus = DetailedInformationType.CURRENT,
                    primaryButton = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            TextContent.TextResource(R.string.tickets_cs_block_phone_content_card_to_restore_button),
                        ),
                        onClick = {
                            saveRestoreTracker.eventRecoverStolenSelectedCardToBlockSummaryRecoverButtonClick()
                            sendIntent(UiAction.RestoreSupport)
                        },
                    ),
                ),
            )
        }
    }

    // Emits the information dialog about contracts that cannot be restored; the screen state is
    // not changed.
    private suspend fun showUnRecoverableInformation() {
        _uiEvent.emit(
            UiEvent.ShowUnRecoverableInformation(
                uiState = CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState(
                    buttonAction = { },
                ),
            ),
        )
    }

    // Restores currentCardSelected onto this phone. As with blacklisting, the back action on the
    // loading bar only emits a forbidden-back event carrying the string from forbiddenIdRestore.
    private suspend fun restoreCard() {
        _uiState.update {
            it.copy(
                isLoading = CsSaveRestoreCardUiState.Loading.Recover(
                    actionBar = TopBarIconUiState.Back(
                        action = {
                            val forbiddenIdRestore = context.getString(CsSaveRestoreCardUiState.Ids.forbiddenIdRestore)
                            sendIntent(UiAction.NavigateUpForbidden(forbiddenIdRestore))
                        },
                    ),
                ),
                isError = null,
            )
        }

        val param = CalypsoId(currentCardSelected.calypsoId)
        val either = restoreCardUseCase(param)

        // On success the whole state is replaced by the restored summary, which clears the list
        // and restore screens. Its button goes to home, while the close icon navigates up.
        either.onRight {
            _uiState.update {
                saveRestoreTracker.screenRecoverStolenSuccessfullyLoaded()
                UiState(
                    successRestoredCard = CsSaveRestoreCardUiState.Summary.Restored(
                        actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                        description = CsSaveRestoreCardUiState.Summary.Restored.getDescription(true),
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(
                                TextContent.TextResource(R.string.tickets_cs_block_phone_summary_restored_button),
                            ),
                            onClick = { sendIntent(UiAction.NavigateToHome) },
                        ),
                    ),
                )
            }
        }

        // On failure the other slots are kept and an error is shown; the error value itself is not
        // inspected. Retry sends RestoreSupport again, and cancel and close both navigate up.
        either.onLeft { error ->
            _uiState.update {
                it.copy(
                    isLoading = null,
                    isError = CsSaveRestoreCardUiState.Error.SaveRestore(
                        actionBar = TopBarIconUiState.Close(action = { sendIntent(UiAction.NavigateUp) }),
                        primaryButton = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_retry)),
                            onClick = { sendIntent(UiAction.RestoreSupport) },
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

    fun sendIntent(intent: UiAction) {
        // Each intent runs in its own coroutine. A blacklist or restore intent is ignored while a
        // previous blacklist or restore request is still running.
        val isSupport = intent == UiAction.BlacklistSupport || intent == UiAction.RestoreSupport
        // Only BlacklistSupport and RestoreSupport share supportJob, so a running blacklist also
        // turns away a restore request, and the other way round. All other intents always launch.
        if (isSupport && supportJob?.isActive == true) return
        val job = viewModelScope.launch {
            when (intent) {
                UiAction.BlacklistSupport -> blacklistPhone()
                UiAction.RestoreSupport -> restoreCard()
                UiAction.GetCards -> getSaveCards()
                is UiAction.AskConfirmBlackListSupport -> askBlacklistStep(intent.calypsoId)

                is UiAction.NavigateUpForbidden -> _uiEvent.emit(UiEvent.ShowForbiddenBack(intent.message))
                UiAction.NavigateUp -> _uiEvent.emit(UiEvent.NavigateUp)
                UiAction.NavigateToMenu -> _uiEvent.emit(UiEvent.NavigateToMenu)
                UiAction.NavigateToHome -> _uiEvent.emit(UiEvent.NavigateToHome)
                UiAction.NavigateToRestoreFromAnotherPhone -> navigateToRestorePhone()

                UiAction.ShowCardToRestore -> showCardToRestore()
                UiAction.UnRecoverableInformationClicked -> showUnRecoverableInformation()
            }
        }
        // The stored job is what the check above reads on the next support intent. A finished job
        // reports isActive as false, so the next request goes through.
        if (isSupport) supportJob = job
    }

    // Finds the chosen card in the list currently shown. If that list is gone or has no card with
    // this id, nothing happens. Otherwise the card is stored for blacklistPhone, showCardToRestore
    // and restoreCard, and the confirm dialog is emitted, whose confirm button starts the
    // blacklist.
    private suspend fun askBlacklistStep(calypsoId: String) {
        val cardSelected = _uiState.value.savedCards?.data?.find { it.calypsoId == calypsoId }
        if (cardSelected == null) {
            return
        }

        currentCardSelected = cardSelected
        // contracts is treated as nullable here. A null list gives false, as does a card whose
        // contracts are all grayed out, and the dialog title depends on this value.
        val hasCardToRestore = cardSelected.contracts?.any { !it.isGrayedOut } == true
        _uiEvent.emit(
            UiEvent.ShowAskConfirmDialog(
                uiState = CsSaveRestoreCardUiState.Confirmation.AskBlacklistDialogUiState(
                    title = CsSaveRestoreCardUiState.Confirmation.AskBlacklistDialogUiState.getTitle(hasCardToRestore),
                    buttonAction = { sendIntent(UiAction.BlacklistSupport) },
                    secondButtonAction = { },
                ),
            ),
        )
    }

    // Maps one associated card and its contracts to the list model. A null card gives null, which
    // mapNotNull in getSaveCards drops. The block button captures this card's calypsoId, logs a
    // tracker event and asks for confirmation through sendIntent.
    private fun toUiModel(domain: AssociatedCardDomain?): BlacklistCardsUiModel? {
        if (domain == null) return null
        val toUiModel = domain.contracts.map(::toUiModel)

        val button = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                TextContent.TextResource(R.string.tickets_cs_block_phone_content_block_button_label),
            ),
            onClick = {
                saveRestoreTracker.eventRecoverStolenGetCardsBlockPhoneButtonClick()
                sendIntent(UiAction.AskConfirmBlackListSupport(domain.calypsoId))
            },
        )

        return BlacklistCardsUiModel(
            isRestorable = domain.isRestorable,
            isBlocked = domain.isBlocked,
            isSave = domain.isBackedUp,

            calypsoId = domain.calypsoId,
            contracts = toUiModel,
            sectionButton = button,
        )
    }

    private fun toUiModel(domain: AssociatedContractDomain): TicketsContractUiModel {
        val logo = domain.contractId.getContractImage()
        val title = domain.toTitleUiModel(context)
        val subTitle = domain.toSubTitleUiModel(context)
        val detail1 = domain.toDetailLine1UiModel(context, timeRepository)
        // The third argument is true when the contract has a ticket count or is awaiting
        // activation.
        val detail2 = domain.toDetailLine2UiModel(
            context,
            timeRepository,
            domain.ticketsLeft != null || domain.isAwaitingActivation,
        )

        // A non-restorable contract is grayed out and gets an expandable note of medium
        // criticality; a restorable one gets neither. showCardToRestore, blacklistPhone and
        // askBlacklistStep rely on isGrayedOut to tell the two apart.
        val isDisabled = !domain.isRestorable
        val isDisabledUi = if (!domain.isRestorable) {
            TicketsContractUiModel.ExpandableInformation(
                informationTitle = context.getString(R.string.tickets_cs_block_phone_content_unrecoverable_ticket_title),
                informationDescription = context.getString(R.string.tickets_cs_block_phone_content_item_unrecoverable_description),
                criticality = TicketsContractUiModel.ExpandableInformation.ColorCriticality.Medium(),
            )
        } else {
            null
        }

        val card = TicketsContractUiModel(
            image = logo,
            title = title,
            subTitle = subTitle,
            detailLine1 = detail1,
            detailLine2 = detail2,
            isGrayedOut = isDisabled,
            expandableInformation = isDisabledUi,
        )

        return card
    }

    // Implements the tracker delegate by forwarding each call unchanged to saveRestoreTracker.
    override fun screenRecoverStolenGetCards() = saveRestoreTracker.screenRecoverStolenGetCards()

    override fun screenRecoverStolenSelectedCardToBlockSummary() = saveRestoreTracker.screenRecoverStolenSelectedCardToBlockSummary()

    override fun screenRecoverStolenSuccessfullyLoaded() = saveRestoreTracker.screenRecoverStolenSuccessfullyLoaded()

    override fun eventRecoverStolenGetCardsBlockPhoneButtonClick() = saveRestoreTracker.eventRecoverStolenGetCardsBlockPhoneButtonClick()

    override fun eventRecoverStolenSelectedCardToBlockSummaryRecoverButtonClick() = saveRestoreTracker.eventRecoverStolenSelectedCardToBlockSummaryRecoverButtonClick()

    // Single screen state in which each nullable slot holds the model of one part of the screen,
    // and null means that part is absent. Updates that use copy leave the other slots untouched.
    // getSaveCards, the blocked summary and the restored summary each build a fresh UiState, which
    // clears the rest.
    @Stable
    data class UiState(
        val isLoading: CsSaveRestoreCardUiState.Loading? = null,
        val isError: CsSaveRestoreCardUiState.Error? = null,

        val isEmpty: CsSaveRestoreCardUiState.RestoreInformationUiState? = null,

        val savedCards: CsSaveRestoreCardUiState.Contracts.ToBlacklistUiState? = null,
        val successBlacklistCard: CsSaveRestoreCardUiState.Summary.BlackListed? = null,

        val cardToRestore: CsSaveRestoreCardUiState.Contracts.ToSaveRestoreUiState? = null,
        val successRestoredCard: CsSaveRestoreCardUiState.Summary.Restored? = null,
    )

    // Inputs accepted by sendIntent. Only BlacklistSupport and RestoreSupport are guarded by
    // supportJob. AskConfirmBlackListSupport carries the calypsoId that is looked up in the list
    // currently shown.
    sealed interface UiAction {
        data object NavigateUp : UiAction
        // message is the text resolved from a forbidden id, and it is forwarded unchanged in
        // ShowForbiddenBack.
        data class NavigateUpForbidden(val message: String) : UiAction
        data object NavigateToMenu : UiAction
        data object NavigateToHome : UiAction
        data object NavigateToRestoreFromAnotherPhone : UiAction
        data object UnRecoverableInformationClicked : UiAction

        data object GetCards : UiAction
        data class AskConfirmBlackListSupport(val calypsoId: String) : UiAction
        data object BlacklistSupport : UiAction
        data object ShowCardToRestore : UiAction
        data object RestoreSupport : UiAction
    }

    // One-shot outputs emitted on _uiEvent for navigation and dialogs. The dialog events carry a
    // ready-built dialog state, including its button callbacks.
    sealed interface UiEvent {
        data object NavigateUp : UiEvent
        data class ShowForbiddenBack(val message: String) : UiEvent
        data object NavigateToMenu : UiEvent
        data object NavigateToHome : UiEvent
        data object NavigateToRestorePhone : UiEvent

        data class ShowAskConfirmDialog(
            val uiState: CsSaveRestoreCardUiState.Confirmation.AskBlacklistDialogUiState,
        ) : UiEvent
        data class ShowUnRecoverableInformation(
            val uiState: CsSaveRestoreCardUiState.Confirmation.UnRecoverableInformationDialogUiState,
        ) : UiEvent
    }

}
