/*
 * Holds the state of an invoice resend screen, starting from the email, order id and price carried
 * by the navigation route. Screen actions arrive through sendIntent, which runs each one in its
 * own coroutine in the view model's scope. Email edits and resets change the shared model flow
 * directly. Validation always records a tracking event, and only a valid email leads to a call to
 * ResendInvoiceUseCase. Every change to the model is mapped to a UiState for the screen, and a
 * successful resend also sends a one-time Success event.
 */
package fr.galrotec.feature.tickets.history.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.designcompose.components.MessageNoticeProperty
import fr.galrotec.domain.tickets.usecases.invoice.ResendInvoiceUseCase
import fr.galrotec.feature.tickets.common.utils.EmailUtils
import fr.galrotec.feature.tickets.history.mapper.toUiState
import fr.galrotec.feature.tickets.history.ui.HistoryDestinations
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TicketsHistoryInvoiceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val resendInvoiceUseCase: ResendInvoiceUseCase,
    private val tracker: TicketsHistoryTracker,
) : ViewModel() {

    /**
     * One-time events, Success only, that are kept apart from uiState, so they do not stay in the
     * screen state after being handled.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Reads the route arguments from the SavedStateHandle when the view model is created, and
     * starts with loading set to false, not the data class default of true.
     */
    @VisibleForTesting
    internal val model = MutableStateFlow(
        TicketsHistoryInvoiceState(
            loading = false,
            email = savedStateHandle.toRoute<HistoryDestinations.HistoryDetailsInvoice>().email,
            orderId = savedStateHandle.toRoute<HistoryDestinations.HistoryDetailsInvoice>().orderId,
            price = savedStateHandle.toRoute<HistoryDestinations.HistoryDetailsInvoice>().price,
        ),
    )

    /**
     * The Loading value is shown only until the first mapped model arrives; collection starts
     * eagerly, so that happens as soon as the view model exists.
     */
    val uiState = model.map { model ->
        model.toUiState(::onEmailChange)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = UiState.Loading,
    )

    private fun onEmailChange(email: String) {
        model.update { current -> current.copy(email = email) }
    }

    /**
     * Clears any earlier error and shows loading before the call, so a retry hides the old error
     * message.
     */
    private suspend fun resendInvoice(email: String) {
        val orderId = model.value.orderId
        model.update { current ->
            current.copy(
                loading = true,
                sendError = false,
            )
        }
        val result = resendInvoiceUseCase(
            ResendInvoiceUseCase.Params(orderId, email),
        )
        // Exactly one of the two branches runs for a Result: on success, loading ends, Success is
        // emitted and the resend screen is tracked.
        if (result.isSuccess) {
            model.update { current ->
                current.copy(
                    loading = false,
                    sendError = false,
                )
            }
            _uiEvent.emit(UiEvent.Success)
            tracker.trackDisplayInvoiceResendedScreen()
        }
        // On failure, loading ends and sendError is set, so the error notice appears while the
        // entered email is kept.
        result.exceptionOrNull()?.let {
            model.update { current ->
                current.copy(
                    loading = false,
                    sendError = true,
                )
            }
            tracker.trackDisplayInvoiceErrorScreen()
        }
    }

    private fun resetEmail() {
        model.update { current ->
            current.copy(
                email = "",
            )
        }
    }

    /**
     * The click is tracked with the price even when the email is invalid; in that case nothing
     * else happens.
     */
    private suspend fun userValidate() {
        model.value.run {
            tracker.trackValidateEmailClickEvent(price)
            if (EmailUtils.isValidEmail(email)) {
                resendInvoice(email)
            }
        }
    }

    /**
     * Coroutines are not queued or cancelled, so two quick validations can start two resends.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.ResetEmail -> {
                    resetEmail()
                }
                UiAction.UserValidate -> {
                    userValidate()
                }
            }
        }
    }

    /**
     * The default loading value of true is not used when building the model above.
     */
    data class TicketsHistoryInvoiceState(
        val loading: Boolean = true,
        val sendError: Boolean = false,
        val email: String,
        val price: String,
        val orderId: String,
    )

    sealed interface UiState {
        data object Loading : UiState

        /**
         * onResetEmail may be null; when it is set is left to the mapper.
         */
        data class Data(
            val email: String,
            val isValid: Boolean,
            val isLoading: Boolean,
            val errorMessage: MessageNoticeProperty?,
            val onEmailChange: (String) -> Unit,
            val onResetEmail: (() -> Unit)?,
        ) : UiState
    }

    sealed interface UiAction {
        data object UserValidate : UiAction

        data object ResetEmail : UiAction
    }

    sealed interface UiEvent {
        data object Success : UiEvent
    }
}
