/*
 * Drives a web view screen that opens a URL taken from the navigation route and checks any URL the
 * screen reports as matched. The UI reads uiState for the URL and the callback, and calls the
 * callback when a URL matches. The callback goes through sendIntent to verifyRedirectUrl, and the
 * result comes back as a one-shot event on uiEvent.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import arrow.core.Either

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyIbanReturnUrlUseCase
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class NlpValidateIbanViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val nlpVerifyIbanReturnUrlUseCase: NlpVerifyIbanReturnUrlUseCase,
) : ViewModel() {

    /**
     * Read from the saved route arguments. initialState reads it while the view model is being
     * built, so the route must decode as AddIbanWebView at that point.
     */
    private val url: String by lazy { savedStateHandle.toRoute<NlpSubscriptionDestinations.AddIbanWebView>().url }

    private val initialState = UiState(
        webviewUrl = url,
        onWebViewUrlMatched = {
            sendIntent(UiAction.VerifyRedirectUrl(it))
        },
    )

    private val _uiState = MutableStateFlow(initialState)

    val uiState: StateFlow<UiState> = _uiState.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        initialState,
    )

    /**
     * There is no replay, so events emitted before uiEvent has a collector are not kept.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()

    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(
        viewModelScope,
        SharingStarted.Lazily,
    )

    data class UiState(
        val webviewUrl: String,
        val onWebViewUrlMatched: (String) -> Unit,
    )

    sealed interface UiEvent {
        data object Cancel : UiEvent
        data object Error : UiEvent
        data object MandateIsValid : UiEvent
    }

    sealed interface UiAction {
        data class VerifyRedirectUrl(val urlToVerify: String) : UiAction
    }

    private suspend fun verifyRedirectUrl(urlToVerify: String) {
        when (val result = nlpVerifyIbanReturnUrlUseCase.invoke(urlToVerify)) {
            is Either.Right -> {
                _uiEvent.emit(UiEvent.MandateIsValid)
            }

            is Either.Left -> {
                // Only Cancel and Error reach the UI. AwaitingNextStepDoNothing emits nothing, so
                // the web view stays on its current page.
                when (result.value) {
                    is NlpVerifyIbanReturnUrlUseCase.Cause.Cancel -> {
                        _uiEvent.emit(UiEvent.Cancel)
                    }

                    is NlpVerifyIbanReturnUrlUseCase.Cause.Error -> {
                        _uiEvent.emit(UiEvent.Error)
                    }

                    is NlpVerifyIbanReturnUrlUseCase.Cause.AwaitingNextStepDoNothing -> { // Do nothing
                    }
                }
            }
        }
    }

    fun sendIntent(intent: UiAction) {
        // Each intent gets its own coroutine, so checks can overlap. All of them are cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            when (intent) {
                is UiAction.VerifyRedirectUrl -> verifyRedirectUrl(intent.urlToVerify)
            }
        }
    }
}
