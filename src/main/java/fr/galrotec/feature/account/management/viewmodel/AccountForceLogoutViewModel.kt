/*
 * Runs a forced-logout screen. Each intent passed to sendIntent runs in a coroutine on
 * viewModelScope and writes states into one MutableStateFlow, which is exposed read-only as
 * uiState. Init turns a logout reason into a display model. LogoutIfNecessary shows Loading,
 * checks whether a session exists, tries a remote logout, and falls back to a local logout if the
 * remote one fails. Whenever the flow reaches Success, the account attribute use case is scheduled
 * after the state changes.
 */
package fr.galrotec.feature.account.management.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.BonjourRemoteLogoutUseCase
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.feature.account.management.model.ForceLogoutReasonUiModel
import fr.galrotec.library.navigation.account.model.ForceLogoutReason
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class AccountForceLogoutViewModel @Inject constructor(
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase,
    @BonjourAppAuth private val logoutUseCase: AppAuthLogoutUseCase,
    private val remoteLogoutUseCase: BonjourRemoteLogoutUseCase,
    @BonjourAppAuth private val isLoggedUseCase: IsLoggedUseCase
) : ViewModel() {
    sealed interface UiAction {
        data class Init(val reason: ForceLogoutReason?) : UiAction
        data object LogoutIfNecessary : UiAction
    }

    sealed interface UiState {
        data object NoState : UiState
        data class InitialState(val initialState: ForceLogoutReasonUiModel) : UiState
        data object Error: UiState
        data object Loading : UiState
        data object Success: UiState
    }

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.NoState)
    /**
     * Lazily starts collecting the private flow when the first subscriber arrives and keeps
     * collecting for the life of viewModelScope, so every later write to _uiState reaches uiState.
     */
    val uiState: StateFlow<UiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState.NoState
    )

    private fun failure() {
        _uiState.update { UiState.Error }
    }

    private fun init(reason: ForceLogoutReason?) {
        _uiState.update {
            UiState.InitialState(
                initialState = when (reason) {
                    // Only RegisterFailed gets its own model; a null reason or any other reason
                    // shows InvalidTokenUiModel.
                    ForceLogoutReason.RegisterFailed ->
                        ForceLogoutReasonUiModel.RegisterFailedUiModel
                    else ->
                        ForceLogoutReasonUiModel.InvalidTokenUiModel
                }
            )
        }
    }

    private fun loading() {
        _uiState.update { UiState.Loading }
    }

    private suspend fun logoutUserAccount() {
        // A Result is either success or failure, so exactly one of the two branches runs and the
        // state ends as Success or Error.
        logoutUseCase().let { result ->
            if (result.isSuccess) {
                success()
            }

            if (result.isFailure) {
                failure()
            }
        }
    }

    private suspend fun logoutUserAccountIfNecessary() {
        loading()

        isLoggedUseCase().let {
            // If the login check fails, no logout is attempted. A user who is already logged out
            // counts as Success.
            if (it.isFailure) {
                failure()
                return
            }

            // This cannot throw, because a failed result returned above.
            val isLogged = it.getOrThrow()

            if (!isLogged) {
                success()
                return
            }
        }

        // Falls back to the local logout when the remote logout fails
        remoteLogoutUseCase().let { result ->
            if (result.isSuccess) {
                success()
            }

            if (result.isFailure) {
                // The remote error is dropped, and the local logout's result alone decides the
                // final state.
                logoutUserAccount()
            }
        }
    }

    private suspend fun sendUserAttribute() {
        schedulesAccountAttributeUseCase()
    }

    private suspend fun success() {
        // The state changes before the attribute call, so observers see Success even while that
        // call is still suspended; its return value is ignored.
        _uiState.update { UiState.Success }
        sendUserAttribute()
    }

    fun sendIntent(intent: UiAction) {
        // Each intent gets its own coroutine, so two LogoutIfNecessary intents sent close together
        // can run at the same time and interleave their state updates.
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> init(intent.reason)
                UiAction.LogoutIfNecessary -> logoutUserAccountIfNecessary()
            }
        }
    }
}
