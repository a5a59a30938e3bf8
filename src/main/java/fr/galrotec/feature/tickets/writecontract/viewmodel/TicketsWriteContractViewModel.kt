/*
 * Runs the screen that writes a bought contract either to the phone (ESE, SIM or HCE) or to an
 * external NFC card, and exposes the result as a UiState flow plus one-shot UiEvents. The first
 * collection of uiState copies the saved operation id and sends StartWriting.
 * startWritingOperation then shows a loading state and calls write. write resolves the source type
 * and sends the work to writeContractOnSe or writeContractOnExternalCard. Each of these uses the
 * known operation id or looks up a pending one. write then turns the Result into a success or
 * error state and sends tracking events. Two fields carry state between attempts: operationId,
 * which is cleared after any failure so a retry looks up the pending operation, and errorCount,
 * which decides when the retry state turns into the too-many-errors state.
 */
package fr.galrotec.feature.tickets.writecontract.viewmodel

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.tickets.models.LoadOperationDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.contract.DeleteLocalCardContentUseCase
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.domain.tickets.usecases.contract.WriteContractUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.CloseLastNfcTagUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetNfcTagUseCase
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsCommonModule
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker
import fr.galrotec.feature.tickets.common.utils.TicketsNfcAdapterBinder
import fr.galrotec.feature.tickets.common.utils.TicketsNfcAdapterBinderDelegate
import fr.galrotec.feature.tickets.component.LoadingUiState
import fr.galrotec.feature.tickets.writecontract.job.AuditWriteContractJob
import fr.galrotec.feature.tickets.writecontract.tracker.TicketsWriteContractDelegate
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker
import fr.galrotec.feature.tickets.writecontract.ui.getOnDematSuccessUiState
import fr.galrotec.feature.tickets.writecontract.ui.getOnDematWriteInProgressUiState
import fr.galrotec.feature.tickets.writecontract.ui.getOnPassCardDetectionUiState
import fr.galrotec.feature.tickets.writecontract.ui.getOnPassSuccessUiState
import fr.galrotec.feature.tickets.writecontract.ui.getOnPassWriteInProgressUiState
import fr.galrotec.feature.tickets.writecontract.ui.getRetryErrorUiState
import fr.galrotec.feature.tickets.writecontract.ui.getTooManyErrorUiState
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.core.android.utils.AppVibrator
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.prefs.StringPreference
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
import timber.log.Timber

/**
 * The ViewModel is also a TicketsNfcAdapterBinder through class delegation to nfcAdapterBinder. It
 * also implements TicketsWriteContractDelegate by forwarding each tracking call to
 * writeContractTracker.
 */
@HiltViewModel
class TicketsWriteContractViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val ticketsBatchEcomTracker: TicketsBatchEcomTracker,
    private val writeContractTracker: WriteContractTracker,
    @TicketsCommonModule.BoughtTicketTriggerName private val boughtTicketTriggerNamePref: StringPreference,
    private val vibrator: AppVibrator,
    private val writeContractUseCase: WriteContractUseCase,
    private val getPendingOperationUseCase: GetPendingOperationUseCase,
    private val getNfcTagUseCase: GetNfcTagUseCase,
    private val nfcAdapterBinder: TicketsNfcAdapterBinderDelegate,
    internal val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val deleteLocalCardContentUseCase: DeleteLocalCardContentUseCase,
    private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
    private val closeLastNfcTagUseCase: CloseLastNfcTagUseCase,
    private val auditWriteContractJob: AuditWriteContractJob,
    private val batchEventWrapper: BatchEventWrapper,
) : ViewModel(),
    TicketsNfcAdapterBinder by nfcAdapterBinder,
    TicketsWriteContractDelegate {

    /**
     * With no "isDemat" argument, the screen assumes a dematerialised (phone) write, not a pass
     * card.
     */
    internal val isDemat = savedStateHandle.get<Boolean>("isDemat") ?: true
    /**
     * A missing "operationId" argument becomes the empty string, which the write paths treat the
     * same as null.
     */
    private val initialOperationId = savedStateHandle.get<String>("operationId").orEmpty()
    private val isFromCustomerService = savedStateHandle.get<Boolean>("isFromCustomerService") ?: false

    // region UiState & UiEvent
    private val initialUiState = UiState(
        theme = if (isFromCustomerService) Theme.IDFM else Theme.RSS,
    )
    /**
     * Every update in this class sets one of the four slots and nulls the other three. The initial
     * state has all four null until StartWriting runs.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(initialUiState)
    /**
     * With SharingStarted.Lazily, the upstream starts on the first subscriber and is then never
     * stopped. So onStart, and the StartWriting it sends, runs once per ViewModel even if the
     * screen collects again.
     */
    val uiState: StateFlow<UiState> = _uiState
        .onStart {
            operationId = initialOperationId
            // The starting id is usually the empty string, because initialOperationId uses
            // orEmpty. writeContractOnSe and writeContractOnExternalCard treat an empty id as
            // "no id".
            sendIntent(UiAction.StartWriting)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialUiState,
        )

    /**
     * No replay is set on either flow. Events emitted before uiEvent is first collected reach no
     * subscriber and are lost.
     */
    internal val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            replay = 0,
        )

    /**
     * Each action runs in its own coroutine in viewModelScope. Two quick actions can therefore run
     * handleUiAction at the same time, and all of them are cancelled when the ViewModel is
     * cleared.
     */
    fun sendIntent(uiAction: UiAction) {
        viewModelScope.launch {
            handleUiAction(uiAction)
        }
    }

    /**
     * The screen shows whichever of the four slots is non-null. theme is fixed at construction:
     * IDFM for customer-service entries, RSS otherwise.
     */
    data class UiState(
        val theme: Theme,
        val cardDetection: WriteUiState.CardDetection? = null,
        val writeInProgress: WriteUiState.WriteInProgress? = null,
        val success: WriteUiState.Success? = null,
        val error: WriteUiState.Error? = null,
    )

    interface WriteUiState {
        data class CardDetection(val loadingUiState: LoadingUiState) : WriteUiState

        data class WriteInProgress(val loadingUiState: LoadingUiState) : WriteUiState

        /**
         * The two success variants differ in their description. SuccessWithContracts carries a
         * ready String, while SuccessWithoutContract carries a string resource id.
         */
        interface Success : WriteUiState {
            data class SuccessWithContracts(
                @StringRes val title: Int,
                val description: String,
                @DrawableRes val image: Int,
                val primaryButton: RssButtonUiModel,
            ) : Success

            data class SuccessWithoutContract(
                @StringRes val title: Int,
                @StringRes val description: Int,
                @DrawableRes val image: Int,
                val primaryButton: RssButtonUiModel,
            ) : Success
        }

        /**
         * secondaryButton is optional, so an error can show only the primary (retry) button.
         */
        data class Error(
            @StringRes val title: Int,
            @StringRes val description: Int,
            @DrawableRes val image: Int,
            val primaryButton: RssButtonUiModel,
            val secondaryButton: RssButtonUiModel?,
        ) : WriteUiState
    }

    interface UiAction {
        data class ReportIssueClicked(val reportUrl: String) : UiAction
        data class DoneClicked(val isSuccess: Boolean) : UiAction

        data object ScreenShown : UiAction

        data object StartWriting : UiAction
    }

    /**
     * Sealed, so collectors can handle OpenWebview and Quit exhaustively.
     */
    sealed interface UiEvent {
        data class OpenWebview(val reportUrl: String) : UiEvent
        data class Quit(val isSuccess: Boolean) : UiEvent
    }
    // endregion

    // region Compteur d'erreurs
    private var errorCount = 0
    // endregion

    // region WriteContract
    private var operationId: String? = null

    /**
     * A phone write needs no card, so it goes straight to the write-in-progress state. A pass
     * write first shows card detection and switches to write-in-progress only once a tag is read
     * in writeContractOnExternalCard.
     */
    internal suspend fun startWritingOperation() {
        if (isDemat) {
            _uiState.update {
                it.copy(
                    cardDetection = null,
                    writeInProgress = getOnDematWriteInProgressUiState(),
                    success = null,
                    error = null,
                )
            }
            writeContractTracker.trackWriteContractLoading()
            batchEventWrapper.trackUserEvent(eventName = "cm_loading_screen")
        } else {
            writeContractTracker.trackWriteContractLoadingPassScreen()
            _uiState.update {
                it.copy(
                    cardDetection = getOnPassCardDetectionUiState(),
                    writeInProgress = null,
                    success = null,
                    error = null,
                )
            }
        }
        write(isDematSource = isDemat)
    }

    /**
     * Checks the slots in order: writeInProgress, then success, then error. The first one set
     * decides the events. A state showing only cardDetection, or nothing, sends no event.
     */
    internal suspend fun trackCurrentState() {
        when {
            _uiState.value.writeInProgress != null -> {
                writeContractTracker.trackPassLoadingScreenView()
                writeContractTracker.trackScreenWriteOnPassWriteInProgress()
                batchEventWrapper.trackUserEvent(eventName = "cm_loading_screen")
            }

            _uiState.value.success != null -> {
                // The source type is resolved again here. If that fails, the success or failure
                // event with a source type is skipped, but the other events still fire.
                getCurrentSourceTypeUseCase(param = isDemat).getOrNull()?.let { sourceType ->
                    writeContractTracker.trackWriteContractSuccess(sourceTypeDomain = sourceType)
                }
                if (!isDemat) {
                    writeContractTracker.trackPassLoadedSuccessfullyScreenView()
                }
            }

            _uiState.value.error != null -> {
                getCurrentSourceTypeUseCase(param = isDemat).getOrNull()?.let { sourceType ->
                    writeContractTracker.trackWriteContractFailure(sourceTypeDomain = sourceType)
                }
                writeContractTracker.trackPassLoadingFailedScreenView()
            }
        }
    }

    /**
     * Customer-service entries send no e-commerce write event at all. Otherwise the batch success
     * event goes out only when isSuccess is true.
     */
    private fun trackEcommerceWriteState(isSuccess: Boolean, sourceType: SourceTypeDomain) {
        if (!isFromCustomerService) {
            writeContractTracker.trackEcommerceWriteCard(success = isSuccess, sourceTypeDomain = sourceType)
            if (isSuccess) ticketsBatchEcomTracker.sendWritingSuccess(support = sourceType)
        }
    }

    private suspend fun write(isDematSource: Boolean) {
        // If the source type cannot be resolved, the retry error state is shown and write()
        // returns before any tracking.
        val sourceType = getCurrentSourceTypeUseCase(param = isDematSource).getOrElse {
            // The fallback source type is used only to pick the error image: HCE for a phone
            // write, EXTERNAL_CARD for a pass.
            showRetryErrorUiState(sourceType = if (isDematSource) SourceTypeDomain.HCE else SourceTypeDomain.EXTERNAL_CARD)
            return
        }

        // Exhaustive over SourceTypeDomain, so a new support type will not compile until it is
        // routed here and in the trigger choice below.
        val usecaseResult: Result<LoadOperationDomain> = when (sourceType) {
            SourceTypeDomain.ESE, SourceTypeDomain.SIM, SourceTypeDomain.HCE -> {
                writeContractOnSe()
            }

            SourceTypeDomain.EXTERNAL_CARD -> {
                writeContractOnExternalCard()
            }
        }

        // Example: details (actionId 1, "A"), (5, "B"), (2, "A"), (null, "C") give contractNames =
        // ["A"]. The audit loop below still schedules all four details, using their tracking
        // names.
        usecaseResult.fold(
            onSuccess = { loadOperationDomain ->
                // Details without action id or with action id 5 or 11 are not displayed
                val contractNames = loadOperationDomain.operationDetails
                    .filterNot { it.actionId in listOf(null, 5, 11) }
                    .distinctBy { it.contractOrProfileNameToDisplay }
                    .map { it.contractOrProfileNameToDisplay }

                loadOperationDomain.operationDetails.forEach {
                    auditWriteContractJob.scheduleAsSoonAsPossible(
                        it.contractOrProfileNameToTrack, it.operationType
                    )
                }

                if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
                    // Only a pass write clears the locally stored card content after a successful
                    // write. The returned value is not checked.
                    deleteLocalCardContentUseCase()
                }

                when (sourceType) {
                    SourceTypeDomain.ESE, SourceTypeDomain.SIM, SourceTypeDomain.HCE -> {
                        Trigger.TicketsPhoneLoaded
                    }

                    SourceTypeDomain.EXTERNAL_CARD -> {
                        Trigger.TicketsPassLoaded
                    }
                }.let {
                    // The trigger name (TicketsPhoneLoaded or TicketsPassLoaded) is stored as a
                    // String preference, so it is tied to the enum entry names.
                    boughtTicketTriggerNamePref.set(it.name)
                }

                trackEcommerceWriteState(isSuccess = true, sourceType = sourceType)

                Timber.tag("[Tickets]").d("Write contract : success UiState")
                _uiState.update {
                    it.copy(
                        cardDetection = null,
                        writeInProgress = null,
                        success = if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
                            // Both success states post DoneClicked(true) when the primary button
                            // is pressed. Only the pass state lists the loaded contract names.
                            getOnPassSuccessUiState(loadedContractNames = contractNames) {
                                sendIntent(UiAction.DoneClicked(isSuccess = true))
                            }
                        } else {
                            getOnDematSuccessUiState(isHce = sourceType == SourceTypeDomain.HCE) {
                                sendIntent(UiAction.DoneClicked(isSuccess = true))
                            }
                        },
                        error = null,
                    )
                }
            },
            onFailure = { throwable ->
                val reportIssueDataResult = getReportIssueDataUseCase(
                    param = GetReportIssueDataUseCase.Params(
                        flowType = TicketsErrorReportType.IMPOSSIBLE_TO_CHARGE_PASS,
                    ),
                ).getOrNull()
                if (throwable is NoPendingOperationException || throwable is PendingOperationLoadException) {
                    // Pending-operation failures go to the retry state without raising errorCount
                    // or sending the batch error event. After both branches, operationId is set to
                    // null, so the next StartWriting looks up the pending operation instead of
                    // reusing the id.
                    if (throwable is NoPendingOperationException) {
                        Timber.e(
                            throwable,
                            "[Tickets] Aucune opération en attente lors de l'écriture sur le support `%s`",
                            sourceType,
                        )
                    } else {
                        Timber.d(
                            throwable,
                            "[Tickets] Échec du chargement des opérations en attente lors de l'écriture sur le support `%s`",
                            sourceType,
                        )
                    }
                    trackEcommerceWriteState(isSuccess = false, sourceType = sourceType)
                    showRetryErrorUiState(sourceType = sourceType)
                } else {
                    // Unlike trackEcommerceWriteState, this batch error event is not gated on
                    // isFromCustomerService.
                    ticketsBatchEcomTracker.sendWritingError(support = sourceType)
                    trackEcommerceWriteState(isSuccess = false, sourceType = sourceType)
                    // With MAX_ATTEMPTS_NUMBER = 3, counted failures 1 to 3 show the retry state
                    // and the fourth shows the too-many-errors state. This is the only place
                    // errorCount changes.
                    errorCount++
                    if (errorCount > MAX_ATTEMPTS_NUMBER) {
                        showTooManyErrorUiState(sourceType = sourceType, reportUrl = reportIssueDataResult)
                    } else {
                        showRetryErrorUiState(sourceType = sourceType)
                    }
                }
                operationId = null
            },
        )

        // Runs after the success or error state is set, so it reports the final state of this
        // attempt.
        trackCurrentState()
    }

    override fun trackEventWritingDoneBackHomeButton(sourceType: SourceTypeDomain) {
        writeContractTracker.trackEventWritingDoneBackHomeButton(sourceType = sourceType)
    }

    /**
     * Tag lookup errors become WriteContractException, except TimeOut, which becomes
     * WriteContractTimeOutException. Both count toward errorCount in write.
     */
    private suspend fun writeContractOnExternalCard(): Result<LoadOperationDomain> {
        val nfcTag = when (val result = getNfcTagUseCase(GetNfcTagUseCase.Params.WRITE_NFC)) {
            is Either.Left -> {
                when (result.value) {
                    GetNfcTagUseCase.Error.NoTagFound.INSTANCE -> {
                        return Result.failure(WriteContractUseCase.WriteContractException())
                    }

                    GetNfcTagUseCase.Error.TimeOut.INSTANCE -> {
                        return Result.failure(WriteContractUseCase.WriteContractTimeOutException())
                    }

                    else -> return Result.failure(WriteContractUseCase.WriteContractException())
                }
            }
            is Either.Right -> result.value
        }

        // The 400 ms vibration tells the user the card was detected, before the write itself
        // starts.
        vibrator.vibrate(duration = CARD_WRITTEN_VIBRATION_DURATION)

        _uiState.update {
            it.copy(
                cardDetection = null,
                writeInProgress = getOnPassWriteInProgressUiState(),
                success = null,
                error = null,
            )
        }
        // Reports the write-in-progress state that was just set.
        trackCurrentState()

        // operationId is a mutable property, so Kotlin cannot smart-cast it after the
        // null-or-empty check; checkNotNull supplies the non-null String.
        return if (!operationId.isNullOrEmpty()) {
            writeContractUseCase(
                param = WriteContractUseCase.Param(
                    isDemat = false,
                    contractOperationId = checkNotNull(operationId),
                    nfcTag = nfcTag,
                    lang = Locales.current.language,
                ),
            )
        } else {
            Timber.tag("[Tickets]").d("[Tickets] [NFC]No operation id : get pending operation")
            // The pending operation is read from the tag itself. A null id gives
            // NoPendingOperationException, and a failed lookup gives
            // PendingOperationLoadException. closeLastNfcTagUseCase must succeed before writing;
            // if it fails, the result is a counted WriteContractException.
            getPendingOperationUseCase(param = GetPendingOperationUseCase.Param(isDemat = false, nfcTag = nfcTag)).fold(
                onSuccess = {
                    if (it == null) {
                        return Result.failure(NoPendingOperationException())
                    }
                    closeLastNfcTagUseCase().fold(
                        onSuccess = {},
                        onFailure = {
                            return Result.failure(WriteContractUseCase.WriteContractException())
                        },
                    )
                    writeContractUseCase(
                        param = WriteContractUseCase.Param(
                            isDemat = false,
                            contractOperationId = it,
                            nfcTag = nfcTag,
                            lang = Locales.current.language,
                        ),
                    )
                },
                onFailure = {
                    return Result.failure(PendingOperationLoadException())
                },
            )
        }
    }

    private suspend fun writeContractOnSe(): Result<LoadOperationDomain> {
        // A null or empty id both mean "no id". In that case the SE path asks for pending
        // operations with isDemat = true and no tag.
        val operationId = if (operationId?.isNotEmpty() == true) {
            // The local val shadows the property. checkNotNull reads the property, which the
            // if-condition has just found non-empty.
            checkNotNull(operationId)
        } else {
            Timber.d("[Tickets] No operationId: get pending operations first")
            getPendingOperationUseCase(param = GetPendingOperationUseCase.Param(isDemat = true)).fold(
                onSuccess = {
                    if (it.isNullOrEmpty()) return Result.failure(
                        NoPendingOperationException()
                    )
                    it
                },
                onFailure = {
                    return Result.failure(PendingOperationLoadException())
                },
            )
        }
        // this.operationId is the property, so after a pending lookup this log shows null or
        // empty, not the id actually written.
        Timber.d("[Tickets] Write operation `${this.operationId}` on support")
        return writeContractUseCase(
            param = WriteContractUseCase.Param(
                isDemat = true,
                contractOperationId = operationId,
                lang = Locales.current.language,
            ),
        )
    }

    /**
     * Marker types that write tells apart with is-checks. They route pending-operation problems to
     * a plain retry that does not count as an error.
     */
    private class NoPendingOperationException : Exception()
    private class PendingOperationLoadException : Exception()

    /**
     * The pass image is used only for EXTERNAL_CARD; every phone support gets the demat image. The
     * primary button sends StartWriting again.
     */
    private fun showRetryErrorUiState(sourceType: SourceTypeDomain) {
        Timber.tag("[Tickets]").d("Write contract : error uiState - RetryError")
        val image = if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
            R.drawable.img_tickets_pending_operation_error
        } else {
            R.drawable.img_write_contract_demat_error
        }
        _uiState.update {
            it.copy(
                cardDetection = null,
                writeInProgress = null,
                success = null,
                error = getRetryErrorUiState(image = image) {
                    sendIntent(UiAction.StartWriting)
                },
            )
        }
    }

    /**
     * The feedback action exists only when a report URL was obtained. A null reportUrl passes null
     * for onFeedbackClick, while retry stays available.
     */
    private fun showTooManyErrorUiState(sourceType: SourceTypeDomain, reportUrl: String?) {
        Timber.tag("[Tickets]").d("Write contract : showTooManyErrorUiState")
        val image = if (sourceType == SourceTypeDomain.EXTERNAL_CARD) {
            R.drawable.img_tickets_pending_operation_error
        } else {
            R.drawable.img_write_contract_demat_error
        }
        _uiState.update {
            it.copy(
                cardDetection = null,
                writeInProgress = null,
                success = null,
                error = getTooManyErrorUiState(
                    image = image,
                    onPrimaryClick = { sendIntent(UiAction.StartWriting) },
                    onFeedbackClick = reportUrl?.let { { sendIntent(UiAction.ReportIssueClicked(reportUrl = it)) } },
                ),
            )
        }
    }

    override fun trackEventGoToFinalizeWritingPassLoadButton() {
        writeContractTracker.trackEventGoToFinalizeWritingPassLoadButton()
    }

    override fun trackScreenGoToFinalizeWritingPass() {
        writeContractTracker.trackScreenGoToFinalizeWritingPass()
    }

    override fun trackScreenWriteOnPassWriteInProgress() {
        writeContractTracker.trackScreenWriteOnPassWriteInProgress()
    }

    /**
     * Forwards explicitly to the same object that the class delegation already uses for the other
     * binder members.
     */
    override fun bindNfc(activity: Activity) {
        nfcAdapterBinder.bindNfc(activity = activity)
    }

    override fun unbindNfc(activity: Activity) {
        nfcAdapterBinder.unbindNfc(activity = activity)
    }
    // endregion

    companion object {
        /**
         * Compared with a strict greater-than, so three retries are allowed and the fourth counted
         * failure stops retrying.
         */
        const val MAX_ATTEMPTS_NUMBER = 3

        /**
         * Given in milliseconds to AppVibrator.vibrate.
         */
        private const val CARD_WRITTEN_VIBRATION_DURATION = 400L // 400ms
    }
}
