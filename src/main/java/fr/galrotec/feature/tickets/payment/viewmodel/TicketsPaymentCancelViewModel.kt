/*
 * Turns a request to cancel a ticket payment into one-off navigation events. The screen calls
 * sendIntent with InitCancel, which launches cancelOrder. cancelOrder runs the cancel use case and
 * maps success, or each kind of error, onto a UiEvent pushed through the shared flow. An
 * invalidated token triggers a fresh app-auth login before the next screen is chosen.
 */
package fr.galrotec.feature.tickets.payment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.tickets.usecases.payment.TicketsCancelPaymentUseCase
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class TicketsPaymentCancelViewModel @Inject constructor(
    private val ticketsCancelPaymentUseCase: TicketsCancelPaymentUseCase,
    @param:IdfmConnectModule.IdfmAppAuth
    private val appAuthLoginUseCase: AppAuthLoginUseCase,
) : ViewModel() {

    /**
     * With no replay and no buffer, emit hands each event only to current collectors. shareIn
     * starts collecting on the first subscriber and replays nothing, so events sent before the
     * screen collects are never seen.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    sealed interface UiEvent {
        data object NavigateToUserCancelledOrder : UiEvent
        data object NavigateToCancellationError : UiEvent
        data object NavigateToPreparation : UiEvent
        data class NavigateToError(val errorStatus: TicketsPaymentErrorStatus) : UiEvent
    }

    sealed interface UiAction {
        data object InitCancel : UiAction
    }

    fun sendIntent(intent: UiAction) {
        // Each intent runs in its own coroutine tied to the ViewModel, so the work is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            when (intent) {
                is UiAction.InitCancel -> this@TicketsPaymentCancelViewModel.cancelOrder()
            }
        }
    }

    /**
     * Cancel order
     */
    private suspend fun cancelOrder() {
        ticketsCancelPaymentUseCase.invoke()
            .onRight { _uiEvent.emit(UiEvent.NavigateToUserCancelledOrder) }
            .onLeft { error ->
                when (error) {
                    is TicketsCancelPaymentUseCase.Error.Generic -> {
                        this@TicketsPaymentCancelViewModel._uiEvent.emit(UiEvent.NavigateToCancellationError)
                    }

                    is TicketsCancelPaymentUseCase.Error.ReDoOperation -> {
                        // Repeats the whole call and error mapping in the same coroutine; this
                        // code keeps no count of attempts.
                        this@TicketsPaymentCancelViewModel.cancelOrder()
                    }

                    is TicketsCancelPaymentUseCase.Error.TokenInvalidated -> {
                        // A successful login sends the user back to preparation rather than
                        // retrying the cancel; a failed login reports ASK_PAYMENT_ERROR.
                        appAuthLoginUseCase.invoke()
                            .onSuccess {
                                _uiEvent.emit(
                                    UiEvent.NavigateToPreparation,
                                )
                            }
                            .onFailure {
                                Timber.d("[Tickets] Ask payment error")
                                _uiEvent.emit(
                                    UiEvent.NavigateToError(
                                        TicketsPaymentErrorStatus.ASK_PAYMENT_ERROR,
                                    ),
                                )
                            }
                    }
                }
            }
    }
}
