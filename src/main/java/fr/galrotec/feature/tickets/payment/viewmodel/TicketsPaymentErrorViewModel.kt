/*
 * Loads the link for reporting an issue after a ticket payment fails. A screen sends an Init
 * action to sendIntent, which starts a coroutine on the view model's scope. That coroutine picks a
 * report type from the error status and the held payment data, then calls the report-issue use
 * case. It writes either the returned URL or an error flag into a state flow that the screen
 * observes.
 */
package fr.galrotec.feature.tickets.payment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TicketsPaymentErrorViewModel @Inject constructor(
    private val getReportIssueDataUseCase: GetReportIssueDataUseCase,
    private val ticketsPaymentHelper: TicketsPaymentHelper,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Starts collecting only when the first subscriber arrives, and then keeps the latest _uiState
     * value for the life of viewModelScope.
     */
    val uiState: StateFlow<UiState> = _uiState.stateIn(viewModelScope, SharingStarted.Lazily, UiState())

    //State

    data class UiState(
        val isError: Boolean = false,
        val successUrl: String? = null,
    )

    interface UiAction {
        data class Init(val errorStatus: TicketsPaymentErrorStatus) : UiAction
    }

    private suspend fun init(status: TicketsPaymentErrorStatus) {
        // ASK_PAYMENT_ERROR maps to GENERIC. Any other status reads tmpPaymentData.isDemat: true
        // gives the phone type, false gives the pass type.
        val type = if (status == TicketsPaymentErrorStatus.ASK_PAYMENT_ERROR) {
            TicketsErrorReportType.GENERIC
        } else {
            if (ticketsPaymentHelper.tmpPaymentData.isDemat) {
                TicketsErrorReportType.IMPOSSIBLE_TO_CHARGE_PHONE
            } else {
                TicketsErrorReportType.IMPOSSIBLE_TO_CHARGE_PASS
            }
        }
        val result = getReportIssueDataUseCase.invoke(
            GetReportIssueDataUseCase.Params(flowType = type)
        )
        if (result.isSuccess) {
            // A success holding null still writes null into successUrl.
            val successUrl = result.getOrNull()
            _uiState.update {
                it.copy(
                    successUrl = successUrl,
                )
            }
        }
        // On failure, only isError is set, so any successUrl from an earlier run is kept.
        if (result.exceptionOrNull() != null) {
            _uiState.update {
                it.copy(
                    isError = true,
                )
            }
        }
    }

    //Events

    fun sendIntent(intent: UiAction) {
        // Each call launches its own coroutine, so repeated Init actions can overlap, and the one
        // that finishes last writes its state last.
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> init(intent.errorStatus)
            }
        }
    }

}
