/*
 * Runs the payment-confirmation step of a ticket purchase. A screen sends UiAction values through
 * sendIntent, which starts a coroutine in viewModelScope that either confirms the payment or
 * records the final purchase outcome. confirmPayment calls the confirmation use case and turns
 * each failure into a failure tracking call and a NavigateToError event; it logs in again and
 * retries when the token was invalidated, and retries at once on ReDoOperation. On success it
 * sends tracking events, then either emits NavigateToWriteContract for dematerialised purchases or
 * publishes a SuccessUiModel in uiState. The TicketsWriteContractDelegate tracking calls are
 * passed straight to WriteContractTracker.
 */
package fr.galrotec.feature.tickets.payment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.payment.TicketsConfirmPaymentUseCase
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.tracker.TicketsPaymentTracker
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.writecontract.tracker.TicketsWriteContractDelegate
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class TicketsPaymentConfirmationViewModel @Inject constructor(
    private val ticketsConfirmPaymentUseCase: TicketsConfirmPaymentUseCase,
    @IdfmConnectModule.IdfmAppAuth private val appAuthLoginUseCase: AppAuthLoginUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val ticketsBatchEcomTracker: TicketsBatchEcomTracker,
    private val ticketsPaymentTracker: TicketsPaymentTracker,
    private val ticketsPurchaseTracker: TicketsPurchaseTracker,
    private val ticketsWriteContractTracker: WriteContractTracker,
) : ViewModel(), TicketsWriteContractDelegate {

    /**
     * successTopUpUiModel stays null until a non-demat confirmation succeeds, and every new
     * confirmation attempt sets it back to null.
     */
    internal data class UiState(
        val successTopUpUiModel: SuccessUiModel? = null,
    )

    internal sealed interface UiEvent {
        data object QuitPayment : UiEvent

        data object QuitPurchase : UiEvent

        data class NavigateToWriteContract(
            val operationId: String,
        ) : UiEvent

        data class NavigateToError(val errorStatus: TicketsPaymentErrorStatus) : UiEvent
    }

    sealed interface UiAction {
        data object InitConfirmation : UiAction
        /**
         * PurchaseComplete only passes its two flags to the purchase tracker and never touches
         * uiState or uiEvent.
         */
        data class PurchaseComplete(
            val isDemat: Boolean,
            val isSuccessful: Boolean,
        ) : UiAction
    }

    /**
     * operationIdArg holds paymentOperationId from the confirmation result, and
     * showCancellationBtn holds its allowPaymentCancellation flag.
     */
    data class SuccessUiModel(
        val showCancellationBtn: Boolean,
        val operationIdArg: String,
    )

    private val _uiState = MutableStateFlow(UiState())
    /**
     * With SharingStarted.Lazily, stateIn only starts collecting _uiState at the first subscriber,
     * and shows UiState() until then.
     */
    internal val uiState: StateFlow<UiState> = _uiState.stateIn(viewModelScope, SharingStarted.Lazily, UiState())

    /**
     * The flow has no replay and no buffer, and shareIn with Lazily only subscribes at the first
     * collector of uiEvent. Any event emitted before that is dropped.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    fun sendIntent(intent: UiAction) {
        /**
         * Each intent runs in its own coroutine, so two InitConfirmation intents sent close
         * together run confirmPayment at the same time.
         */
        viewModelScope.launch {
            when (intent) {
                UiAction.InitConfirmation -> confirmPayment()
                is UiAction.PurchaseComplete -> trackPurchase(
                    isDemat = intent.isDemat,
                    isSuccessful = intent.isSuccessful,
                )
            }
        }
    }

    private fun trackPurchase(
        isDemat: Boolean,
        isSuccessful: Boolean,
    ) {
        ticketsPurchaseTracker.trackFinalStatusOfCompletedPurchase(
            isDemat = isDemat,
            isSuccess = isSuccessful,
        )
    }

    private suspend fun confirmPayment() {
        // Clears any earlier success model before each attempt, including the recursive retries
        // below, so stale success content does not stay on screen during a retry.
        _uiState.value = UiState()
        ticketsConfirmPaymentUseCase().fold(
            ifLeft = {
                when (it) {
                    is TicketsConfirmPaymentUseCase.Error.Generic -> {
                        ticketsPaymentTracker.trackPurchaseSuccess(isSuccess = false)
                        // The Generic, MaxRetriesReached and Network branches differ only in the
                        // status passed to the error screen, and each one records a failed
                        // purchase.
                        _uiEvent.emit(UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY))
                    }
                    is TicketsConfirmPaymentUseCase.Error.MaxRetriesReached -> {
                        ticketsPaymentTracker.trackPurchaseSuccess(isSuccess = false)
                        _uiEvent.emit(UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES))
                    }
                    is TicketsConfirmPaymentUseCase.Error.Network -> {
                        ticketsPaymentTracker.trackPurchaseSuccess(isSuccess = false)
                        _uiEvent.emit(UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR))
                    }
                    is TicketsConfirmPaymentUseCase.Error.TokenInvalidated -> {
                        // Logs in again. If that succeeds, confirmPayment calls itself, which
                        // resets uiState and calls the use case again; how many retries happen
                        // depends only on what the use case and the login return.
                        val appAuthResult = appAuthLoginUseCase()
                        if (appAuthResult.isSuccess) {
                            confirmPayment()
                        } else {
                            ticketsPaymentTracker.trackPurchaseSuccess(isSuccess = false)
                            Timber.d("[Tickets] Confirmation payment error, can not retry")
                            _uiEvent.emit(UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY))
                        }
                    }
                    is TicketsConfirmPaymentUseCase.Error.ReDoOperation -> {
                        // Retries at once, with no login and no tracking call.
                        confirmPayment()
                    }
                }
            },
            ifRight = {
                getCurrentSourceTypeUseCase(it.isDemat)
                    .onSuccess { sourceType ->
                        ticketsBatchEcomTracker.sendConfirmation(sourceType)
                    }
                ticketsPaymentTracker.trackEcommercePaymentSuccess(it.paymentOperationId)
                ticketsPaymentTracker.trackPurchaseSuccess(isSuccess = true)
                if (it.isDemat) {
                    // The demat path leaves uiState unchanged and only navigates, passing the
                    // payment operation id to the write-contract screen.
                    ticketsPaymentTracker.trackPaymentDematSuccessfulScreenView()
                    _uiEvent.emit(
                        UiEvent.NavigateToWriteContract(
                            it.paymentOperationId,
                        ),
                    )
                } else {
                    // Non-demat path: copy keeps the current state and sets the success model, so
                    // the screen stays on this page and shows the cancellation button only when
                    // the payment allows it.
                    val newState = _uiState.value.copy(
                        successTopUpUiModel = SuccessUiModel(
                            showCancellationBtn = it.allowPaymentCancellation,
                            operationIdArg = it.paymentOperationId,
                        ),
                    )
                    // Records the finalize-writing screen view before the success state is
                    // published.
                    trackScreenGoToFinalizeWritingPass()
                    _uiState.value = newState
                }
            },
        )
    }

    /**
     * Each delegate override only forwards its call, and any sourceType, to the injected
     * WriteContractTracker.
     */
    override fun trackScreenGoToFinalizeWritingPass() {
        ticketsWriteContractTracker.trackScreenGoToFinalizeWritingPass()
    }

    override fun trackEventGoToFinalizeWritingPassLoadButton() {
        ticketsWriteContractTracker.trackEventGoToFinalizeWritingPassLoadButton()
    }

    override fun trackEventWritingDoneBackHomeButton(
        sourceType: SourceTypeDomain,
    ) {
        ticketsWriteContractTracker.trackEventWritingDoneBackHomeButton(
            sourceType = sourceType,
        )
    }

    override fun trackScreenWriteOnPassWriteInProgress() {
        ticketsWriteContractTracker.trackScreenWriteOnPassWriteInProgress()
    }
}
