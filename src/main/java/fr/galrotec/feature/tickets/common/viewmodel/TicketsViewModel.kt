/*
 * Runs the screen that checks access to the tickets service. Collecting uiState first sends an
 * Init action. Init may initialize app auth, then binds the service. On success it marks the state
 * successful and emits a one-shot event. That event goes to the tickets home or to onboarding,
 * chosen by a stored onboarding version. On failure it tracks the error and shows an error state
 * with a retry callback. Every action runs in viewModelScope through sendIntent.
 */
package fr.galrotec.feature.tickets.common.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.usecases.AppAuthInitializeUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.tickets.usecases.service.TicketsBindServiceUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.common.tracker.TicketsAccessBindingTracker
import fr.galrotec.feature.tickets.onboarding.TicketsOnboardingModule
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class TicketsViewModel @Inject constructor(
    private val bindServiceUseCase: TicketsBindServiceUseCase,
    @IdfmConnectModule.IdfmAppAuth private val appAuthInitializeUseCase: AppAuthInitializeUseCase,
    @IdfmConnectModule.IdfmAppAuth private val appAuthLoginUseCase: AppAuthLoginUseCase,
    private val ticketsInvalidAuthTokenHelper: TicketsInvalidAuthTokenHelper,
    private val ticketsAccessBindingTracker: TicketsAccessBindingTracker,
    @TicketsOnboardingModule.CompletedTicketsOnboardingVersion
    private val completedTicketsOnboardingVersion: IntPreference,
) : ViewModel() {

    sealed interface UiAction {
        data class Init(val initAppAuth: Boolean) : UiAction
        data object Login : UiAction
    }

    sealed interface UiEvent {
        data object RedirectToTicketsHome : UiEvent
        data object RedirectToOnBoarding : UiEvent
    }

    private val _uiState: MutableStateFlow<TicketsServiceAccessUiState> = MutableStateFlow(
        TicketsServiceAccessUiState(),
    )

    /**
     * With SharingStarted.Lazily the upstream is collected once, from the first subscriber until
     * the scope ends, so onStart sends Init(true) a single time for this ViewModel.
     */
    val uiState: StateFlow<TicketsServiceAccessUiState> = _uiState
        .onStart { sendIntent(UiAction.Init(true)) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            TicketsServiceAccessUiState(),
        )

    data class TicketsServiceAccessUiState(
        val isLoading: Boolean = true,
        val errorUiState: TicketsServiceAccessErrorUiState? = null,
        val isSuccess: Boolean = false,
    )

    /**
     * The defaults are the mobile-network image and the binding-failure text. retryAction stays
     * null unless a caller supplies it.
     */
    data class TicketsServiceAccessErrorUiState(
        @param:DrawableRes
        val imageResId: Int = R.drawable.img_tickets_popup_mobile_network_ko,
        @param:StringRes
        val textResId: Int = R.string.access_sdk_binding_failure,
        val retryAction: (() -> Unit)? = null,
    )

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * Neither flow replays, so an event emitted before uiEvent has a collector is not delivered.
     */
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        viewModelScope,
        SharingStarted.Lazily,
    )

    /**
     * A failed login leaves the UI state unchanged; only a success is reported to the
     * invalid-token helper.
     */
    private suspend fun startLogin(){
        val result = appAuthLoginUseCase()
        if (result.isSuccess){
            ticketsInvalidAuthTokenHelper.onAuthenticationSuccess()
        }
    }

    /**
     * Resetting first makes a retry show loading again and clears the previous error and success
     * flags.
     */
    private suspend fun verifyServiceAccess(forceAppAuthInit: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = true,
                errorUiState = null,
                isSuccess = false,
            )
        }

        // The retry path passes false, so app auth is initialized only on the first Init.
        if (forceAppAuthInit) {
            appAuthInitializeUseCase()
        }
        val result = bindServiceUseCase()
        if (result.isSuccess) {
            _uiState.update { it.copy(isLoading = false, isSuccess = true) }
            // A stored value of 1 leads to RedirectToTicketsHome; any other value, for example 0,
            // leads to RedirectToOnBoarding.
            val event = if (completedTicketsOnboardingVersion.get() == 1) {
                UiEvent.RedirectToTicketsHome
            } else {
                UiEvent.RedirectToOnBoarding
            }
            _uiEvent.emit(event)
        }

        // On this path isSuccess stays false from the reset, and loading ends with the default
        // error visuals.
        if (result.exceptionOrNull() != null) {
            ticketsAccessBindingTracker.trackSdkBindErrorScreen()
            _uiState.update { current ->
                current.copy(
                    isLoading = false,
                    errorUiState = TicketsServiceAccessErrorUiState(
                        retryAction = { sendIntent(UiAction.Init(false)) },
                    ),
                )
            }
        }
    }

    /**
     * Each call launches its own coroutine, so calls made close together can interleave their
     * state updates.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> verifyServiceAccess(forceAppAuthInit = intent.initAppAuth)

                UiAction.Login -> startLogin()
            }
        }
    }
}
