/*
 * Drives a screen that links a card to an account. The screen sends actions through sendIntent,
 * which runs the matching private suspend flow on viewModelScope. Each flow calls the association,
 * login or logout use cases, then turns their Result into one shared UiState through small show
 * helpers that rewrite the loading, error and association fields. A separate event flow carries a
 * one-off navigation request when logging in again fails. Until Init is sent, the state stays INIT
 * and nothing is fetched.
 */
package fr.galrotec.feature.tickets.backup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.idfmconnect.usecases.IdfmLogInUseCase
import fr.galrotec.domain.idfmconnect.usecases.IdfmLogoutUseCase
import fr.galrotec.domain.tickets.models.backup.AssociateType
import fr.galrotec.domain.tickets.usecases.backup.AssociateCardAccountUseCase
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** View model for the card and account association view. */
@HiltViewModel
internal class TicketsAssociateViewModel
    @Inject
    constructor(
        private val associatedUseCase: AssociateCardAccountUseCase,
        private val getAssociatedUseCase: GetAssociatedUseCase,
        private val logInUseCase: IdfmLogInUseCase,
        private val logoutUseCase: IdfmLogoutUseCase,
    ) : ViewModel() {
        private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
        // Read-only view of mutableUiState, started eagerly so it follows every update even before
        // the screen collects it. Its initial value equals the mutable flow's default.
        internal val uiState: StateFlow<UiState> =
            mutableUiState
                .stateIn(
                    scope = viewModelScope,
                    initialValue = UiState(),
                    started = SharingStarted.Eagerly,
                )
        private val mutableUiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow()
        // There is no replay, and sharing only starts with the first collector, so an event
        // emitted while nothing collects is lost.
        internal val uiEvent = mutableUiEvent.shareIn(viewModelScope, SharingStarted.Lazily, 0)

        // On success the association state becomes SUCCESSFULLY_ASSOCIATED. On failure only
        // isError is raised, and the previous association state is kept.
        private suspend fun associateCard() {
            showLoading()
            // Send associate request
            associatedUseCase()
                .onSuccess {
                    showSuccess()
                }.onFailure {
                    showError()
                }
        }

        // Runs logout, then login, then a fresh association fetch, and each step starts only if
        // the one before it succeeded. A failed logout shows the error state. A failed login emits
        // NavigateToMenu instead of changing the UI state.
        private suspend fun changeAccount() {
            showLoading()
            // Logout
            logoutUseCase()
                .onSuccess {
                    // Launch login
                    logInUseCase()
                        .onSuccess {
                            // If success fetch new association
                            fetchAssociation()
                        }.onFailure {
                            mutableUiEvent.emit(UiEvent.NavigateToMenu)
                        }
                }.onFailure {
                    showError()
                }
        }

        // Maps the fetched type to a screen state. For example, LINKED_TO_ANOTHER_ACCOUNT becomes
        // CARD_ASSOCIATED_TO_OTHER_ACCOUNT, and LINKED becomes SUCCESSFULLY_ASSOCIATED. Any
        // failure keeps the old state and raises isError.
        private suspend fun fetchAssociation() {
            getAssociatedUseCase()
                .onSuccess { type ->
                    // Set UI state according to the association type
                    when (type) {
                        AssociateType.LINKED -> {
                            // Set card associated state
                            showSuccess()
                        }
                        AssociateType.LINKED_TO_ANOTHER_ACCOUNT -> {
                            // Set associated to another account state
                            showAssociatedToOtherAccount()
                        }
                        AssociateType.NOT_LINKED -> {
                            // Set not associated state
                            showNotAssociated()
                        }
                    }
                }.onFailure {
                    // Show error
                    showError()
                }
        }

        // Loading is shown first so the screen has feedback while the fetch is running.
        private suspend fun initialize() {
            showLoading()
            fetchAssociation()
        }

        private fun showAssociatedToOtherAccount() {
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isError = false,
                    state = AssociateState.CARD_ASSOCIATED_TO_OTHER_ACCOUNT,
                )
            }
        }

        private fun showSuccess() {
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isError = false,
                    state = AssociateState.SUCCESSFULLY_ASSOCIATED,
                )
            }
        }

        // Leaves state untouched, so the screen can show the error next to the last known
        // association.
        private fun showError() {
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isError = true,
                )
            }
        }

        // Clears isError as well, so a retry never starts while a stale error is still shown.
        private fun showLoading() {
            mutableUiState.update {
                it.copy(
                    isLoading = true,
                    isError = false,
                )
            }
        }

        // isError is left as it was. Both paths that reach here start with showLoading, which has
        // already cleared it.
        private fun showNotAssociated() {
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    state = AssociateState.NOT_ASSOCIATED,
                )
            }
        }

        /**
         * Send the given [intent].
         *
         * @param intent the [UiAction] to handle
         */
        fun sendIntent(intent: UiAction) {
            // Each intent gets its own coroutine. A second click while a flow is still running
            // starts another flow in parallel, and their state updates interleave.
            viewModelScope.launch {
                when (intent) {
                    is UiAction.AssociateClicked -> associateCard()
                    UiAction.Init -> initialize()
                    UiAction.ChangeAccountClicked -> changeAccount()
                }
            }
        }

        // INIT is the value held before any fetch has given a result.
        enum class AssociateState {
            INIT,
            NOT_ASSOCIATED,
            CARD_ASSOCIATED_TO_OTHER_ACCOUNT,
            SUCCESSFULLY_ASSOCIATED,
        }

        // Actions the screen sends to sendIntent.
        interface UiAction {
            data object AssociateClicked : UiAction

            data object ChangeAccountClicked : UiAction

            data object Init : UiAction
        }

        interface UiEvent {
            data object NavigateToMenu : UiEvent
        }

        // Default values match the state before Init: not loading, no error, INIT.
        data class UiState(
            val isLoading: Boolean = false,
            val isError: Boolean = false,
            val state: AssociateState = AssociateState.INIT,
        )
    }
