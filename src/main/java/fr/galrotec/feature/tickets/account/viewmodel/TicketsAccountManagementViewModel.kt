/*
 * Backs an account screen: the UI sends actions through processAction, and each one runs in a new
 * coroutine on viewModelScope. Those coroutines write login and logout progress into one shared
 * state flow, or emit one-off events for the update-profile flow. Login always ends by fetching
 * user info, whether the login call succeeds or fails. The fetch clears the IDFM user cache first,
 * then maps the result to a user model with the stored picture, or to an error that picks which
 * view to show. Logout clears the local tickets cache only when the logout call succeeds.
 */
package fr.galrotec.feature.tickets.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase
import fr.galrotec.domain.authentication.usecases.IdfmGetUpdateUserUrlUseCase
import fr.galrotec.domain.authentication.usecases.IdfmInvalidateUserCacheUseCase
import fr.galrotec.domain.tickets.usecases.local.InvalidateLocalCacheUseCase
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager
import fr.galrotec.feature.tickets.account.model.TicketsUserUiModel
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class TicketsAccountManagementViewModel @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val logoutUseCase: AppAuthLogoutUseCase,
    private val pictureManager: TicketsPictureManager,
    @IdfmConnectModule.IdfmAppAuth private val loginUseCase: AppAuthLoginUseCase,
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val idfmGetUpdateUserUrlUseCase: IdfmGetUpdateUserUrlUseCase,
    private val idfmInvalidateUserCacheUseCase: IdfmInvalidateUserCacheUseCase,
    private val invalidateLocalCacheUseCase: InvalidateLocalCacheUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AccountManagementUiState())
    /**
     * Lazily starts sharing on the first collector and keeps it running until viewModelScope ends;
     * the initial value is Init for both login and logout.
     */
    internal val uiState = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = _uiState.value,
    )

    /**
     * No replay: an event emitted while nothing is collecting is lost, so the UI must be
     * collecting before UpdateUserInfo runs.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Sets Loading, then resolves loginState to Success or Error from the user-info use case.
     */
    private suspend fun getUserInfo() {
        _uiState.update {
            it.copy(loginState = LoginState.Loading)
        }
        yield() // Yield to let the update state be received by UI
        // Runs on every fetch, including the ones started by login(), before user info is
        // requested.
        idfmInvalidateUserCacheUseCase()
        getUserInfoUseCase().fold(
            ifLeft = { error ->
                Timber.d("[Tickets Account] Error in getUserInfo useCase, got $error")
                _uiState.update { state ->
                    state.copy(
                        loginState = LoginState.Error(
                            userInfoError = if (error is AppAuthGetUserUseCase.Error.Retry) {
                                // Only a Retry error shows the error view; every other error shows
                                // the connect view instead.
                                UserInfoError.ShowErrorView
                            } else {
                                UserInfoError.ShowConnectView
                            },
                        ),
                    )
                }
            },
            ifRight = { value ->
                val existingPicture = pictureManager.getPicture()
                _uiState.update { state ->
                    state.copy(
                        loginState = LoginState.Success(
                            user = TicketsUserUiModel(
                                email = value.email.orEmpty(),
                                lastName = value.lastName.orEmpty(),
                                firstName = value.firstName.orEmpty(),
                                birthDate = value.birthDate?.toCalendar(),
                                pictureUri = existingPicture?.picturePath,
                                pictureLeftModification = existingPicture?.editionLeft,
                            ),
                        ),
                    )
                }
            },
        )
    }

    /**
     * The final loginState always comes from getUserInfo, because both the success and failure
     * branches call it; this Loading is set again there.
     */
    private suspend fun login() {
        _uiState.update {
            it.copy(loginState = LoginState.Loading)
        }
        loginUseCase()
            .onSuccess { getUserInfo() }
            .onFailure { e ->
                Timber.tag("[Debug]").d(e, "Login error")
                // Try to load user info anyway
                getUserInfo()
            }
    }

    private suspend fun logout() {
        _uiState.update {
            it.copy(logoutState = LogoutState.Loading)
        }
        yield() // Yield to let the update state be received by UI
        // loginState is left as it was, so after logout the screen still holds the last user until
        // another action changes it.
        val logoutResult = logoutUseCase()
        if (logoutResult.isSuccess) {
            // Runs before Success is published, so a UI reacting to Success sees the cache already
            // cleared.
            invalidateLocalCacheUseCase()
            _uiState.update { it.copy(logoutState = LogoutState.Success) }
        } else {
            _uiState.update { it.copy(logoutState = LogoutState.Error) }
        }
    }

    /**
     * Changes no state; the outcome reaches the UI only as a one-off event carrying the URL or an
     * error.
     */
    private suspend fun updateUserInfo() {
        idfmGetUpdateUserUrlUseCase()
            .onFailure { error ->
                Timber.d("Tickets IDFM requestUpdateUser() failure = $error")
                _uiEvent.emit(UiEvent.UpdateUserError)
            }
            .onSuccess { url ->
                _uiEvent.emit(UiEvent.RedirectToUpdateUser(url = url))
            }
    }

    internal fun processAction(action: UiAction) {
        // Each call launches its own coroutine, and running ones are not cancelled. Sending Login
        // twice fetches twice, and whichever update lands last wins.
        viewModelScope.launch {
            when (action) {
                UiAction.GetUserInfo -> getUserInfo()
                UiAction.Login -> login()
                UiAction.Logout -> logout()
                UiAction.UpdateUserInfo -> updateUserInfo()
            }
        }
    }

    sealed interface UiAction {
        data object GetUserInfo : UiAction
        data object Login : UiAction
        data object Logout : UiAction
        data object UpdateUserInfo : UiAction
    }

    sealed interface UiEvent {
        data class RedirectToUpdateUser(val url: String) : UiEvent
        data object UpdateUserError : UiEvent
    }

    /**
     * Login and logout progress are tracked separately, so a logout result never overwrites
     * loginState.
     */
    data class AccountManagementUiState(
        val loginState: LoginState = LoginState.Init,
        val logoutState: LogoutState = LogoutState.Init,
    )

    sealed interface LoginState {
        data object Init : LoginState
        data class Success(val user: TicketsUserUiModel) : LoginState
        data class Error(val userInfoError: UserInfoError) : LoginState
        data object Loading : LoginState
    }

    /**
     * Tells the UI whether to offer a new connection or a generic error screen.
     */
    sealed interface UserInfoError {
        data object ShowConnectView : UserInfoError
        data object ShowErrorView : UserInfoError
    }

    sealed interface LogoutState {
        data object Init : LogoutState
        data object Success : LogoutState
        data object Error : LogoutState
        data object Loading : LogoutState
    }
}
