/*
 * Drives a card-account association screen: the UI sends AssociateClicked through sendIntent,
 * which runs associateCard in viewModelScope. associateCard first marks the state as loading. It
 * then calls the source-type use case and, only if that succeeds, the association use case. Each
 * outcome is written into a private MutableStateFlow that is exposed read-only as uiState.
 */
package fr.galrotec.feature.tickets.backup.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.backup.AssociateCardAccountUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TicketsNotAssociatedViewModel @Inject constructor(
    private val associatedUseCase: AssociateCardAccountUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
) : ViewModel() {
    data class UiState(
        val isInit: Boolean = true,
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val isSuccess: Boolean = false,
    )

    // UI Events
    sealed interface UiAction {
        data object AssociateClicked : UiAction
    }

    private val mutableUiState = MutableStateFlow(UiState())
    /**
     * With Eagerly, collection starts at once, so uiState begins at the default UiState and then
     * follows every update of mutableUiState while viewModelScope is active.
     */
    internal val uiState: StateFlow<UiState> = mutableUiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        UiState(),
    )

    private suspend fun associateCard() {
        mutableUiState.getAndUpdate {
            // Clears the isError and isSuccess flags left by an earlier attempt, so a retry starts
            // from a plain loading state.
            it.copy(isInit = false, isLoading = true, isError = false, isSuccess = false)
        }

        getCurrentSourceTypeUseCase(true).onSuccess { currentSourceType ->
            associatedUseCase()
                .onSuccess {
                    mutableUiState.getAndUpdate {
                        it.copy(isInit = false, isLoading = false, isSuccess = true)
                    }
                }
                .onFailure {
                    mutableUiState.getAndUpdate {
                        it.copy(isLoading = false, isError = true)
                    }
                }
        }.onFailure {
            // A failure of either use case ends the same way: isLoading is turned off and isError
            // is turned on.
            mutableUiState.getAndUpdate {
                it.copy(isLoading = false, isError = true)
            }
        }
    }

    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.AssociateClicked -> associateCard()
            }
        }
    }
}
