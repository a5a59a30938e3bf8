/*
 * Drives a web view screen that loads an address taken from the navigation route and checks the
 * URLs it reaches with a verification use case. The screen reports matching URLs through the
 * state's onWebViewUrlMatched callback, which feeds back into sendIntent, and reports that the
 * page has loaded with WebviewFinishedLoading. sendIntent either clears the loading flag in
 * uiState or runs the verification, whose result is emitted on uiEvent as Cancel, Error or Ok.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyUserInfoWebviewCompleteUseCase
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations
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

@HiltViewModel
class NlpUserInfoWebViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val verifyUserInfoWebviewCompleteUseCase: NlpVerifyUserInfoWebviewCompleteUseCase,
) : ViewModel() {

    /**
     * The route is decoded from the saved state only on first access, which happens when
     * initialState is built.
     */
    private val url by lazy { savedStateHandle.toRoute<NlpSubscriptionDestinations.UserInfoWebView>().url }
    /**
     * The callback stored in the state routes every matched URL back through sendIntent, so the
     * screen never calls the use case itself.
     */
    private val initialState = UiState(webviewUrl = url, onWebViewUrlMatched = { sendIntent(UiAction.VerifyRedirectUrl(it)) })

    private val _uiState = MutableStateFlow(initialState)
    val uiState: StateFlow<UiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = initialState,
    )

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    /**
     * With no replay, an event emitted while nothing is collecting is not delivered to later
     * collectors.
     */
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        replay = 0,
    )

    private suspend fun verifyRedirectUrl(url: String) {
        // An AwaitingNextStepDoNothing result emits nothing, so the web view stays open and can
        // report further URLs.
        verifyUserInfoWebviewCompleteUseCase(url).onLeft { cause ->
            when (cause) {
                is NlpVerifyUserInfoWebviewCompleteUseCase.Cause.AwaitingNextStepDoNothing -> Unit
                is NlpVerifyUserInfoWebviewCompleteUseCase.Cause.Cancel -> _uiEvent.emit(UiEvent.Cancel)
                is NlpVerifyUserInfoWebviewCompleteUseCase.Cause.Error -> _uiEvent.emit(UiEvent.Error)
            }
        }
        .onRight {
            _uiEvent.emit(UiEvent.Ok)
        }
    }

    fun sendIntent(intent: UiAction) {
        // Each intent runs in its own coroutine, so two verifications can be in progress at the
        // same time.
        viewModelScope.launch {
            when (intent) {
                is UiAction.VerifyRedirectUrl -> verifyRedirectUrl(intent.urlToVerify)
                UiAction.WebviewFinishedLoading -> _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    sealed interface UiAction {
        data class VerifyRedirectUrl(val urlToVerify: String) : UiAction
        data object WebviewFinishedLoading : UiAction
    }

    sealed interface UiEvent {
        data object Cancel : UiEvent
        data object Error : UiEvent
        data object Ok : UiEvent
    }

    data class UiState(
        val webviewUrl: String,
        val onWebViewUrlMatched: (String) -> Unit,
        val isLoading: Boolean = true,
        val isError: Boolean = false,
    )
}
