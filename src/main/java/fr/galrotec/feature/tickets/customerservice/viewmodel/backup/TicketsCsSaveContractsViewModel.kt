/*
 * Drives a screen that loads the contracts to save, asks the user to confirm, saves them, and then
 * shows a summary, an empty screen or an error. Every user or UI input goes through sendIntent,
 * which launches a coroutine in viewModelScope and dispatches on the UiAction. GetData runs
 * getContractsToSave, ConfirmSaveData emits a confirmation-dialog event, and the dialog's continue
 * callback sends StartSaveData, which runs saveContracts. Both load and save write into one
 * UiState held in _uiState, whose nullable slots say which screen applies. Exit reads that state
 * to choose between going home, blocking the exit, or cancelling and going back, while one-shot
 * navigation and dialogs travel through _uiEvent.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.backup

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.usecases.backup.GetContractsToSaveUseCase
import fr.galrotec.domain.tickets.usecases.backup.SaveCardUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsSaveRestoreTrackerDelegate
import fr.galrotec.feature.tickets.customerservice.ui.backup.mapper.toUiModel
import fr.galrotec.feature.tickets.customerservice.ui.backup.model.CsSaveRestoreCardUiState
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.repository.TimeRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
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
 * Implements the Save tracking delegate by forwarding each of its calls unchanged to
 * saveRestoreTracker.
 */
@HiltViewModel
class TicketsCsSaveContractsViewModel @Inject constructor(
    private val getContentToSaveUseCase: GetContractsToSaveUseCase,
    private val saveCardUseCase: SaveCardUseCase,
    private val timeRepository: TimeRepository,
    private val ticketsCsHelper: TicketsCsHelper,
    @ApplicationContext val context: Context,
    private val saveRestoreTracker: TicketsSaveRestoreTracker
) : ViewModel(), TicketsSaveRestoreTrackerDelegate.Save {

    /* attributs */
    private var toDemat: Boolean = true
    /**
     * Job of the coroutine that ran the latest GetData, kept so that Exit can cancel a load still
     * in flight; it stays null until GetData is first sent.
     */
    private var getDataJob: Job? = null

    /* UiState */
    private val _uiState = MutableStateFlow(UiState())
    /**
     * With SharingStarted.Lazily, collection of _uiState starts at the first subscriber; the
     * initial UiState() has every slot null, so nothing is shown until GetData is sent.
     */
    val uiState: StateFlow<UiState> = _uiState.stateIn(viewModelScope, SharingStarted.Lazily, UiState())

    /* UiEvent */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * _uiEvent has no replay, so an event emitted while no collector is subscribed is dropped
     * rather than delivered later.
     */
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    // contracts
    private suspend fun getContractsToSave() {
        // Recomputed on every load from the helper's input and true only for TRANSFER_DEMAT; the
        // list description and the summary title and information texts are picked from it.
        toDemat = ticketsCsHelper.inputData.categoryType ==
            CsCategoryDematTypeDomain.TRANSFER_DEMAT
        // Clearing empty and error before the load means a retry from the error screen shows only
        // the loader, not the previous error; contracts is left as it was.
        _uiState.update { oldState ->
            oldState.copy(
                loading = CsSaveRestoreCardUiState.Loading.Get(
                    actionBar = TopBarIconUiState.Back(action = { sendIntent(UiAction.Exit) })
                ),
                empty = null,
                error = null
            )
        }

        // The result is handled on both branches, so loading is reset to null whether the fetch
        // succeeds or fails.
        getContentToSaveUseCase.invoke()
            .onSuccess { contractsSave ->
                _uiState.update { oldState ->
                    oldState.copy(
                        loading = null,
                        contracts = if (contractsSave.savedContracts.isNotEmpty()) {
                            // The save-screen view is tracked only when the list is non-empty, at
                            // the moment the list state is built.
                            screenSaveCurrentCard()
                            // contracts and empty are set from the same emptiness test, so exactly
                            // one of them is non-null: with 0 saved contracts the list is null and
                            // empty holds Empty.Save, and with 3 it is the reverse.
                            CsSaveRestoreCardUiState.Contracts.ToSaveUiState(
                                actionBar = TopBarIconUiState.Back { sendIntent(UiAction.Exit) },
                                headerTitle = ticketsCsHelper.inputData.titleResId,
                                description = CsSaveRestoreCardUiState.Contracts.ToSaveUiState.
                                    getDescription(toDemat),
                                data = contractsSave.toUiModel(context, timeRepository),
                                saveClick = {
                                    eventSaveCurrentCardTransferButtonClick()
                                    sendIntent(UiAction.ConfirmSaveData)
                                },
                                cancelClick = { sendIntent(UiAction.Exit) }
                            )
                        } else {
                            null
                        },
                        empty = if (contractsSave.savedContracts.isEmpty()) {
                            // The empty screen's close icon and its single close button both send
                            // Exit; loading is null by then, so Exit takes the cancel-and-go-back
                            // branch.
                            CsSaveRestoreCardUiState.Empty.Save(
                                actionBar = TopBarIconUiState.Close {
                                    sendIntent(UiAction.Exit)
                                },
                                headerTitle = ticketsCsHelper.inputData.titleResId,
                                primaryButton = RssButtonUiModel(
                                    content = RssButtonContentUiModel.TextOnly(
                                        text =
                                        TextContent.TextResource(R.string.common_close)
                                    ),
                                    onClick = { sendIntent(UiAction.Exit) }
                                )
                            )
                        } else {
                            null
                        }
                    )
                }
            }.onFailure {
                // On failure, contracts and empty keep their earlier values; Retry sends GetData,
                // which clears error and loads again.
                _uiState.update { oldState ->
                    oldState.copy(
                        loading = null,
                        error = CsSaveRestoreCardUiState.Error.Get(
                            actionBar = TopBarIconUiState.Close { sendIntent(UiAction.Exit) },
                            primaryButton = RssButtonUiModel(
                                RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.common_retry)
                                ),
                                onClick = { sendIntent(UiAction.GetData) }
                            ),
                            secondaryButton =
                            RssButtonUiModel(
                                RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.common_cancel)
                                ),
                                onClick = { sendIntent(UiAction.Exit) }
                            )
                        )
                    )
                }
            }
    }

    // save contracts
    private suspend fun saveContracts() {
        // While Loading.Save is set, Exit shows a snackbar instead of leaving, so the user cannot
        // quit in the middle of a save.
        _uiState.update { oldState ->
            oldState.copy(
                loading = CsSaveRestoreCardUiState.Loading.Save(
                    actionBar = TopBarIconUiState.Back { sendIntent(UiAction.Exit) }
                ),
                error = null
            )
        }
        // The use case takes no arguments, so what gets saved is not chosen by this ViewModel.
        saveCardUseCase()
            .onSuccess {
                _uiState.update { oldState ->
                    oldState.contracts?.data?.let {
                        // The success screen is tracked only on this branch, not when the data is
                        // missing.
                        screenSaveCurrentCardSuccessfully()
                        // Once backupSuccessfullySaved is non-null, every Exit from this screen
                        // emits NavigateToHome instead of going back.
                        oldState.copy(
                            loading = null,
                            backupSuccessfullySaved =
                            CsSaveRestoreCardUiState.Summary.Saved(
                                actionBar = TopBarIconUiState.Close { sendIntent(UiAction.Exit) },
                                title = CsSaveRestoreCardUiState.Summary.Saved
                                    .getDescription(toDemat),
                                information = CsSaveRestoreCardUiState.Summary.Saved
                                    .getInformationUiModel(toDemat).copy(
                                        boldElement = context
                                            .getString(
                                                R.string.
                                                    tickets_cs_save_contracts_summary_information_phone_descr_bold
                                            )
                                    ),
                                data = it,
                                primaryButton = RssButtonUiModel(
                                    content =
                                    RssButtonContentUiModel.TextOnly(
                                        text = TextContent.TextResource(R.string.common_understood)
                                    ),
                                    onClick = { sendIntent(UiAction.Exit) }
                                )
                            )
                        )
                    } ?: kotlin.run {
                        // Retry on a Save error resends ConfirmSaveData, so the confirmation
                        // dialog appears again before any new save attempt.
                        oldState.copy(
                            loading = null,
                            error = CsSaveRestoreCardUiState.Error.Save(
                                actionBar = TopBarIconUiState.Close { sendIntent(UiAction.Exit) },
                                primaryButton = RssButtonUiModel(
                                    content =
                                    RssButtonContentUiModel.TextOnly(
                                        text = TextContent.TextResource(R.string.common_retry)
                                    ),
                                    onClick = { sendIntent(UiAction.ConfirmSaveData) }
                                ),
                                secondaryButton =
                                RssButtonUiModel(
                                    RssButtonContentUiModel.TextOnly(
                                        text = TextContent.TextResource(R.string.common_cancel)
                                    ),
                                    onClick = { sendIntent(UiAction.Exit) }
                                )
                            )
                        )
                    }
                }
            }.onFailure {
                // A failed save shows the same error as missing data, and its Retry likewise
                // passes through the confirmation dialog again.
                _uiState.update { oldState ->
                    oldState.copy(
                        loading = null,
                        error = CsSaveRestoreCardUiState.Error.Save(
                            actionBar = TopBarIconUiState.Close { sendIntent(UiAction.Exit) },
                            primaryButton = RssButtonUiModel(
                                content =
                                RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.common_retry)
                                ),
                                onClick = { sendIntent(UiAction.ConfirmSaveData) }
                            ),
                            secondaryButton =
                            RssButtonUiModel(
                                RssButtonContentUiModel.TextOnly(
                                    text = TextContent.TextResource(R.string.common_cancel)
                                ),
                                onClick = { sendIntent(UiAction.Exit) }
                            )
                        )
                    )
                }
            }
    }

    /* tracking */

    override fun eventDialogConfirmTransferCurrentCardButtonClick() {
        saveRestoreTracker.eventDialogConfirmTransferCurrentCardButtonClick()
    }

    /**
     * Called from the list's save button just before ConfirmSaveData is sent.
     */
    override fun eventSaveCurrentCardTransferButtonClick() {
        saveRestoreTracker.eventSaveCurrentCardTransferButtonClick()
    }

    /**
     * Called on each ConfirmSaveData, before the dialog event is emitted.
     */
    override fun screenDialogConfirmTransferCurrentCard() {
        saveRestoreTracker.screenDialogConfirmTransferCurrentCard()
    }

    override fun screenSaveCurrentCard() {
        saveRestoreTracker.screenSaveCurrentCard()
    }

    override fun screenSaveCurrentCardSuccessfully() {
        saveRestoreTracker.screenSaveCurrentCardSuccessfully()
    }

    /* UiAction */

    fun sendIntent(intent: UiAction) {
        // Each intent runs in its own coroutine, so sendIntent returns at once and a second intent
        // can start while an earlier one is still running; all of them end when viewModelScope is
        // cancelled.
        viewModelScope.launch {
            when (intent) {
                UiAction.GetData -> {
                    // coroutineContext[Job] is the Job of this very launch; a later GetData
                    // overwrites it, so only the most recent load can be cancelled by Exit.
                    getDataJob = coroutineContext[Job]
                    getContractsToSave()
                }
                UiAction.ConfirmSaveData -> {
                    screenDialogConfirmTransferCurrentCard()
                    // No save starts here: the dialog's continue callback tracks the click and
                    // then sends StartSaveData.
                    _uiEvent.emit(
                        UiEvent.ShowConfirmationDialog(
                            CsSaveRestoreCardUiState.Confirmation.SaveDialogUiState(
                                continueButtonAction = {
                                    eventDialogConfirmTransferCurrentCardButtonClick()
                                    sendIntent(UiAction.StartSaveData)
                                }
                            )
                        )
                    )
                }

                UiAction.StartSaveData
                -> {
                    // The save runs in this StartSaveData coroutine, not in getDataJob, so the
                    // cancel done by Exit does not reach it.
                    saveContracts()
                }

                // annulation
                UiAction.Exit -> {
                    // sauvegarde réussie : retour à l'accueil
                    if (_uiState.value.backupSuccessfullySaved != null) {
                        // After a successful save, the summary's close icon and its button both
                        // lead home.
                        _uiEvent.emit(UiEvent.NavigateToHome)
                    }
                    // chargement autre que la récupération initiale
                    else if (_uiState.value.loading !is CsSaveRestoreCardUiState.Loading.Get &&
                        _uiState.value.loading != null
                    ) {
                        // sauvegarde en cours : pas de sortie possible
                        if (_uiState.value.loading is CsSaveRestoreCardUiState.Loading.Save) {
                            // During Loading.Save the exit is refused and only a snackbar with the
                            // forbiddenIdSave text is emitted; any other loading value that is not
                            // Get does nothing at all.
                            _uiEvent.emit(
                                UiEvent.ShowTransferSnackBar(
                                    context.getString(CsSaveRestoreCardUiState.Ids.forbiddenIdSave)
                                )
                            )
                        }
                    } else {
                        // Annulation de transfert
                        getDataJob?.cancel()
                        // This branch covers no loading and Loading.Get: for example, pressing
                        // back during the initial fetch cancels that job, resets every slot to
                        // null and then navigates back.
                        _uiState.update { oldState ->
                            UiState()
                        }
                        _uiEvent.emit(UiEvent.NavigateBack)
                    }
                }
            }
        }
    }

    /**
     * One-shot events for the UI to act on: the confirmation dialog, the blocked-exit snackbar
     * text, and navigation targets.
     */
    interface UiEvent {
        data class ShowConfirmationDialog(
            val uiState: CsSaveRestoreCardUiState.Confirmation.SaveDialogUiState
        ) : UiEvent
        data class ShowTransferSnackBar(val description: String) : UiEvent
        data object NavigateToMenu : UiEvent
        data object NavigateToHome : UiEvent
        data object NavigateBack : UiEvent
    }

    /**
     * Inputs accepted by sendIntent; the when there has a branch for each of these four actions.
     */
    interface UiAction {
        data object GetData : UiAction
        data object ConfirmSaveData : UiAction
        data object StartSaveData : UiAction
        data object Exit : UiAction
    }

    /**
     * Several slots can be set at once, for example loading and contracts together during a save,
     * or contracts and backupSuccessfullySaved after one, so the screen that consumes this state
     * decides which slot wins.
     */
    data class UiState(
        val loading: CsSaveRestoreCardUiState.Loading? = null,
        val contracts: CsSaveRestoreCardUiState.Contracts.ToSaveUiState? = null,
        val empty: CsSaveRestoreCardUiState.Empty.Save? = null,
        val error: CsSaveRestoreCardUiState.Error? = null,
        val backupSuccessfullySaved: CsSaveRestoreCardUiState.Summary.Saved? = null
    )
}
