/*
 * Requests payment information for the current ticket basket and exposes the outcome as a UiState
 * for the screen. The request starts when uiState is first collected. preparePayment first resets
 * the state and, for dematerialised tickets, tries to associate the card account with the phone
 * without the user seeing it. It then calls the payment use case with data held in
 * TicketsPaymentHelper. Depending on the error type, it retries the request, refreshes the login
 * or flags an error.
 */
package fr.galrotec.feature.tickets.payment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase
import fr.galrotec.domain.tickets.usecases.associate.NeedAssociateUseCase
import fr.galrotec.domain.tickets.usecases.payment.TicketsAskPaymentUseCase
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsPostAskPaymentInfoDomain
import fr.galrotec.feature.tickets.payment.SamsungPaymentHelper
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class TicketsAskPaymentViewModel @Inject constructor(
    private val ticketsAskPaymentUseCase: TicketsAskPaymentUseCase,
    @IdfmConnectModule.IdfmAppAuth private val appAuthLoginUseCase: AppAuthLoginUseCase,
    private val ticketsPaymentHelper: TicketsPaymentHelper,
    private val samsungPaymentHelper: SamsungPaymentHelper,
    private val needAssociateUseCase: NeedAssociateUseCase,
    private val associateCardAccountUseCase: AssociateCardAccountUseCase,
    @IdfmConnectModule.IdfmAppAuth private val idfmIsLoggedUseCase: IsLoggedUseCase
) : ViewModel() {

    sealed interface UiAction {
        data object Init : UiAction
    }

    /**
     * Both fields at their defaults mean the request is still pending.
     */
    data class UiState(
        val success: TicketsPostAskPaymentInfoDomain? = null,
        val isError: Boolean = false
    )

    private val _uiState = MutableStateFlow(UiState())
    /**
     * onStart runs preparePayment when stateIn starts collecting _uiState. With
     * SharingStarted.Lazily, that happens on the first subscriber, and the upstream then stays
     * active for viewModelScope, so the request runs once per ViewModel.
     */
    val uiState: StateFlow<UiState> = _uiState.onStart { preparePayment() }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Lazily, UiState())

    private suspend fun preparePayment() {
        // Clearing the state first means a retry drops an earlier error or result.
        _uiState.update { UiState() }
        // Association always comes before the payment request, and its outcome never stops the
        // request.
        silentAssociateIfDemat()
        val params = TicketsAskPaymentUseCase.Params(
            ticketsPaymentHelper.tmpPaymentData.isDemat,
            ticketsPaymentHelper.tmpPaymentData.localEmail,
            ticketsPaymentHelper.tmpPaymentData.localBasket,
            if (samsungPaymentHelper.isSamsungPayAvailable()) listOf("SAMSUNG_PAY") else null
        )
        ticketsAskPaymentUseCase(params)
            .onRight { success -> _uiState.update { it.copy(success = success) } }
            .onLeft {
                when (it) {
                    // Runs the whole preparation again, including the state reset and the
                    // association step.
                    TicketsAskPaymentUseCase.Error.ReDoOperation -> this.preparePayment()
                    TicketsAskPaymentUseCase.Error.TokenInvalidated -> {
                        // Refresh the login, then retry the payment request
                        appAuthLoginUseCase().fold(
                            onSuccess = { this.preparePayment() },
                            onFailure = { _uiState.update { state -> state.copy(isError = true) } })
                    }

                    TicketsAskPaymentUseCase.Error.Generic -> _uiState.update { state -> state.copy(isError = true) }
                }
            }
    }

    private suspend fun silentAssociateIfDemat() {
        if (!ticketsPaymentHelper.tmpPaymentData.isDemat) return
        val loggedResult = idfmIsLoggedUseCase()
        // Only an explicit false stops here; if the login check itself fails, getOrNull gives null
        // and association still proceeds.
        if (loggedResult.getOrNull() == false) return
        val needAssociateResult = needAssociateUseCase()
        // A failed lookup or a false answer skips association.
        if (needAssociateResult.isFailure) return
        val needAssociate = needAssociateResult.getOrThrow()
        if (!needAssociate) return
        Timber.tag("[Tickets]").d("User is not associated to phone")
        Timber.tag("[Tickets]").d("Associate user to phone")
        // Both outcomes are only logged, so a failed association does not set isError.
        associateCardAccountUseCase().onSuccess {
            Timber.tag("[Tickets]").d("Associate succeeded")
        }.onFailure {
            Timber.tag("[Tickets]").d(it, "Associate failed")
        }
    }
}
