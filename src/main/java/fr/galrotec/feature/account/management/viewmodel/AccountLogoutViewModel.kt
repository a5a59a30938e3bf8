/*
 * Runs the remote logout from the screen and exposes its progress as loading, success and error
 * flags. The screen sends a LogoutWithRemote action to `sendIntent`, which launches
 * `logoutUserAccount` in the ViewModel's scope. That method first sets loading, then awaits the
 * remote use case and moves to success or failure depending on its result. Only the success path
 * then runs the account-attribute scheduling use case. All state changes go through the private
 * MutableStateFlow.
 */
package fr.galrotec.feature.account.management.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.account.data.usecases.BonjourRemoteLogoutUseCase
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class AccountLogoutViewModel @Inject constructor(
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase,
    private val remoteLogoutUseCase: BonjourRemoteLogoutUseCase
) : ViewModel() {

    private companion object {
        const val AUTH_LOG_TAG = "[Auth]"
    }

    sealed interface UiAction { data object LogoutWithRemote : UiAction }

    data class UiState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val isError: Boolean = false
    )

    private val _uiState = MutableStateFlow(UiState())
    /**
     * Built with `stateIn` using Lazily, so the public flow starts mirroring `_uiState` only when
     * it first gets a subscriber and then keeps running until `viewModelScope` ends.
     */
    val uiState: StateFlow<UiState> = _uiState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = UiState()
        )

    /**
     * Loading is set before the suspending remote call, so observers see a spinner while it runs.
     * Success is chosen from `isSuccess`, and failure whenever the result carries an exception.
     */
    internal suspend fun logoutUserAccount() {

        loading()

        val loginResult = remoteLogoutUseCase()

        if (loginResult.isSuccess) {
            success()
        }

        loginResult.exceptionOrNull()?.let {
            failure()
        }
    }

    private fun loading() {
        Timber.tag(AUTH_LOG_TAG).d("Logout - Loading state")
        _uiState.update { uiState ->
            uiState.copy(
                isLoading = true,
                isSuccess = false,
                isError = false
            )
        }
    }

    private suspend fun success() {
        Timber.tag(AUTH_LOG_TAG).d("Logout - Success state")
        _uiState.update { uiState ->
            uiState.copy(
                isLoading = false,
                isSuccess = true,
            )
        }
        // The state already shows success before this suspends, so observers may react before the
        // attribute scheduling finishes.
        sendUserAttribute()
    }

    private fun failure() {
        Timber.tag(AUTH_LOG_TAG).d("Logout - Failure state")
        // isSuccess is not touched here. It stays false only because `loading` cleared it at the
        // start of the attempt.
        _uiState.update { uiState ->
            uiState.copy(
                isLoading = false,
                isError = true
            )
        }
    }

    private suspend fun sendUserAttribute() {
        schedulesAccountAttributeUseCase()
    }

    /**
     * Each call launches a new coroutine without checking for one already running, so repeated
     * taps start parallel logouts. Clearing the ViewModel cancels any that are still in flight.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.LogoutWithRemote -> {
                    logoutUserAccount()
                }
            }
        }
    }
}
