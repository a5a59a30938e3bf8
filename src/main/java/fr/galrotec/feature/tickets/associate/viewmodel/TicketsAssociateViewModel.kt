/*
 * Drives a screen that checks whether a card is linked to the signed-in account, links it, or
 * switches to another account. Each action sent to sendIntent runs in its own coroutine, which
 * first marks the state as loading and then maps a use case's Result onto a state update. All
 * screen state goes through _uiState and is exposed as uiState, while navigation goes out as a
 * one-shot event on uiEvent. Changing account runs logout, then login, then the same association
 * check that Init uses.
 */
package fr.galrotec.feature.tickets.associate.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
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

@Suppress("UnusedPrivateMember", "TooGenericExceptionCaught")
@HiltViewModel
class TicketsAssociateViewModel @Inject constructor(
    private val associatedUseCase: AssociateCardAccountUseCase,
    private val getAssociateTypedUseCase: GetAssociateTypedUseCase,
    @IdfmConnectModule.IdfmAppAuth private val loginUseCase: AppAuthLoginUseCase,
    @IdfmConnectModule.IdfmAppAuth private val logoutUseCase: AppAuthLogoutUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Eagerly starts collecting at once, and the initial value matches the one the
     * MutableStateFlow was created with.
     */
    internal val uiState: StateFlow<UiState> =
        _uiState.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * With replay 0 and nothing buffered, an event emitted before anything collects uiEvent is not
     * delivered later.
     */
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily, replay = 0)

    /**
     * The flags sit beside state: loading and error updates leave state at its last value, so the
     * screen can still show the previous outcome.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val state: AssociateState = AssociateState.INIT
    )

    enum class AssociateState {
        INIT,
        NOT_ASSOCIATED,
        CARD_ASSOCIATED_TO_OTHER_ACCOUNT,
        SUCCESSFULLY_ASSOCIATED
    }

    sealed interface UiEvent {
        data object NavigateToMenu : UiEvent
    }

    sealed interface UiAction {
        data object Init : UiAction

        data object AssociateClicked : UiAction

        data object ChangeAccountClicked : UiAction
    }

    private fun updateToLoading() {
        _uiState.update { previous ->
            previous.copy(
                isLoading = true,
                isError = false
            )
        }
    }

    private fun updateToError() {
        _uiState.update { previous ->
            previous.copy(
                isLoading = false,
                isError = true
            )
        }
    }

    private fun updateToAssociateSuccess() {
        _uiState.update { previous ->
            previous.copy(
                isLoading = false,
                isError = false,
                state = AssociateState.SUCCESSFULLY_ASSOCIATED
            )
        }
    }

    private fun updateToAnotherAccount() {
        _uiState.update { previous ->
            previous.copy(
                isLoading = false,
                isError = false,
                state = AssociateState.CARD_ASSOCIATED_TO_OTHER_ACCOUNT
            )
        }
    }

    /**
     * Unlike the other result updates, this one leaves isError as it was; after updateToLoading it
     * is already false.
     */
    private fun updateToNotAssociated() {
        _uiState.update { previous ->
            previous.copy(
                isLoading = false,
                state = AssociateState.NOT_ASSOCIATED
            )
        }
    }

    private suspend fun init() {
        updateToLoading()
        checkCardAssociation()
    }

    private suspend fun associateClicked() {
        updateToLoading()
        // A Result either succeeds or holds an exception, so exactly one of the two branches runs.
        associatedUseCase().run {
            if (isSuccess) {
                updateToAssociateSuccess()
            }
            if (exceptionOrNull() != null) {
                updateToError()
            }
        }
    }

    /**
     * If logout fails, the error state is shown. If logout succeeds but login fails, only
     * NavigateToMenu is emitted and isLoading stays true.
     */
    private suspend fun changeAccountClicked() {
        updateToLoading()
        logoutUseCase().run {
            if (isSuccess) {
                loginUseCase().run {
                    if (isSuccess) {
                        checkCardAssociation()
                    }
                    // Inside this run block, exceptionOrNull refers to the login result, not to
                    // the logout result.
                    exceptionOrNull()?.run {
                        _uiEvent.emit(UiEvent.NavigateToMenu)
                    }
                }
            }
            // Here exceptionOrNull refers to the logout result again, so a login failure never
            // reaches updateToError.
            if (exceptionOrNull() != null) {
                updateToError()
            }
        }
    }

    /**
     * Shared by Init and a successful account change. It maps LINKED, LINKED_TO_ANOTHER_ACCOUNT
     * and NOT_LINKED onto the three result states.
     */
    private suspend fun checkCardAssociation() {
        getAssociateTypedUseCase().run {
            if (isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked first.
                when (getOrThrow()) {
                    AssociateType.LINKED ->
                        updateToAssociateSuccess()

                    AssociateType.LINKED_TO_ANOTHER_ACCOUNT ->
                        updateToAnotherAccount()

                    AssociateType.NOT_LINKED ->
                        updateToNotAssociated()
                }
            }
            if (exceptionOrNull() != null) {
                updateToError()
            }
        }
    }

    /**
     * Calls are not queued. Two quick clicks start two coroutines, and whichever finishes last
     * sets the final state.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.Init -> init()
                UiAction.AssociateClicked -> associateClicked()
                UiAction.ChangeAccountClicked -> changeAccountClicked()
            }
        }
    }
}
