/*
 * Drives the user-information step of an NLP subscription flow: the screen collects uiState and
 * uiEvent and reports user actions through sendIntent. Each action launches a coroutine in
 * viewModelScope that calls a domain use case. The result becomes either a new UiState (Loading,
 * ErrorRetry, Instruction or AccountFilled) or a one-shot UiEvent for navigation. Collecting
 * uiState first triggers Init, which reads user info; returning from the web view first refreshes
 * the local subscription and then reads user info again. The lambdas inside each state call back
 * into sendIntent, so every button goes through the same dispatcher.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel

import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.Either

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import fr.galrotec.domain.tickets.models.nlp.NlpUserInfoDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoFilledUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoUrlUseCase
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateLocalCurrentUserSubscriptionUseCase
import fr.galrotec.feature.tickets.R

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class NlpSubscriptionStepUserInformationViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    // Injected from constructor
    private val getUserInfoUrlUseCase: NlpGetUserInfoUrlUseCase,
    private val getUserInfoFilledUseCase: NlpGetUserInfoFilledUseCase,
    private val updateLocalCurrentUserSubscriptionUseCase: NlpUpdateLocalCurrentUserSubscriptionUseCase,
) : ViewModel() {

    /**
     * Holds the latest screen state; initData and checkUserInfo both write Loading first and then
     * a final state or none.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * With SharingStarted.Lazily the upstream starts on the first collector and stays active for
     * viewModelScope, so onStart sends Init only once even if the screen collects again later.
     */
    val uiState: StateFlow<UiState> = _uiState.onStart {
        sendIntent(UiAction.Init)
    }.stateIn(viewModelScope, SharingStarted.Lazily, UiState.Loading)

    /**
     * Neither flow replays: an event emitted before uiEvent is first collected is dropped, and
     * once shareIn is collecting, emit suspends until it takes the value.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = _uiEvent.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Each action runs in its own coroutine, so two quick actions can interleave their writes to
     * the state.
     */
    internal fun sendIntent(intent: UiAction) {
        when (intent) {
            is UiAction.Init -> viewModelScope.launch {
                initData()
            }

            is UiAction.ProcessFeatureAccessResult -> viewModelScope.launch {
                // A refused access leaves the current state unchanged.
                if (intent.accessIsGranted) {
                    initData()
                }
            }

            is UiAction.ConfirmClicked -> viewModelScope.launch {
                _uiEvent.emit(UiEvent.ConfirmStep(true))
            }

            is UiAction.CompleteAccountClicked -> viewModelScope.launch {
                // The step is first reported as not validated, then the url is fetched; on a Left
                // result getOrElse supplies an empty string and NavigateToWebView is still
                // emitted.
                _uiEvent.emit(UiEvent.ConfirmStep(false))
                val userInfoUrl = getUserInfoUrlUseCase.invoke().getOrElse { "" }
                _uiEvent.emit(UiEvent.NavigateToWebView(userInfoUrl))
            }

            is UiAction.ComingBackFromWebView -> viewModelScope.launch {
                // Uses checkUserInfo rather than initData so the local subscription is refreshed
                // before user info is read again.
                checkUserInfo()
            }
        }
    }

    /**
     * Any Left, whatever its cause, shows instructions here instead of an error.
     */
    private suspend fun initData() {
        _uiState.value = UiState.Loading
        when (val response = getUserInfoFilledUseCase.invoke()) {
            is Either.Right -> {
                populateUserData(response.value)
            }
            is Either.Left -> {
                showInstruction()
            }
        }
    }

    private suspend fun checkUserInfo() {
        // Show loading
        _uiState.value = UiState.Loading
        // A Left with InvalidToken sends the user to login; any other cause offers a retry that
        // restarts from Init.
        when (val responseContract = updateLocalCurrentUserSubscriptionUseCase.invoke()) {
            is Either.Left -> {
                when (responseContract.value) {
                    NlpUpdateLocalCurrentUserSubscriptionUseCase.Cause.InvalidToken -> {
                        Timber.tag("[Tickets]").d("Open login webview")
                        // The state stays at Loading while the login screen is shown.
                        _uiEvent.emit(UiEvent.NavigateToLogin)
                    }
                    else -> {
                        // Show error
                        Timber.tag("[Tickets]").d("Update user current contract Info error")
                        _uiState.value = UiState.ErrorRetry(
                            retryAction = { sendIntent(UiAction.Init) },
                        )
                    }
                }
            }
            is Either.Right -> {
                // User info is only read once the local subscription is up to date
                when (val response = getUserInfoFilledUseCase.invoke()) {
                    is Either.Right -> {
                        populateUserData(response.value)
                    }
                    is Either.Left -> {
                        when (val cause = response.value) {
                            // NotFilled means the user has not entered the data yet, so the same
                            // instruction screen as initData is shown.
                            NlpGetUserInfoFilledUseCase.Cause.NotFilled -> {
                                // Show instructions
                                showInstruction()
                            }

                            is NlpGetUserInfoFilledUseCase.Cause.ErrorMissingField -> {
                                // The retry reopens the web view through CompleteAccountClicked so
                                // the field can be filled; the field name is only logged.
                                Timber.tag("[Tickets]").d("NLP user info : `${cause.field}` value is missing")
                                _uiState.value = UiState.ErrorRetry(
                                    retryAction = { sendIntent(UiAction.CompleteAccountClicked) },
                                )
                            }

                            is NlpGetUserInfoFilledUseCase.Cause.Error -> {
                                // Show error
                                Timber.tag("[Tickets]").d("Get user Info error")
                                _uiState.value = UiState.ErrorRetry(
                                    retryAction = { sendIntent(UiAction.Init) },
                                )
                            }

                            // An invalid token leaves the state at Loading and emits
                            // NavigateToLogin.
                            NlpGetUserInfoFilledUseCase.Cause.InvalidToken -> {
                                Timber.tag("[Tickets]").d("Open login webview")
                                _uiEvent.emit(UiEvent.NavigateToLogin)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds display strings: birthdate is wrapped in the common_birth resource through the
     * application context, and an empty mobile number becomes a fixed English label.
     */
    private fun populateUserData(userInfoDomain: NlpUserInfoDomain) {
        // Show data
        val address2 = context.resources.getString(
            R.string.common_birth,
            userInfoDomain.birthdate,
        )
        val phone = userInfoDomain.mobilePhoneNumber.ifEmpty { "No phone number"}
        // modifyAction reuses CompleteAccountClicked, so editing follows the same web view path as
        // a first fill.
        _uiState.value = UiState.AccountFilled(
            fullName = userInfoDomain.fullName,
            birthdate = address2,
            address1 = userInfoDomain.addressStreetWithComplement,
            address2 = userInfoDomain.addressPostalCodeWithCity,
            email = userInfoDomain.emailAddress,
            phone = phone,
            modifyAction = { sendIntent(UiAction.CompleteAccountClicked) },
        )
    }

    private fun showInstruction() {
        // Show instruction
        _uiState.value = UiState.Instruction(
            btnAction = { sendIntent(UiAction.CompleteAccountClicked) },
        )
    }

    sealed interface UiState {
        data object Loading : UiState
        /**
         * Description and label default to the generic error text and retry label; callers here
         * supply only retryAction, so retryIsLoading stays false.
         */
        data class ErrorRetry(
            @StringRes val description: Int = R.string.tickets_nlp_subscription_step_user_information_instructions_error,
            @StringRes val retryLabel: Int = R.string.common_retry,
            val retryIsLoading: Boolean = false,
            val retryAction: () -> Unit,
        ) : UiState

        data class Instruction(
            val btnAction: () -> Unit,
        ) : UiState

        data class AccountFilled(
            val fullName: String,
            val birthdate: String,
            val address1: String,
            val address2: String,
            val email: String,
            val phone: String,
            val modifyAction: () -> Unit,
        ) : UiState
    }

    sealed interface UiAction {
        data object Init : UiAction
        /**
         * Carries the outcome of a feature-access check; only true reloads data.
         */
        data class ProcessFeatureAccessResult(val accessIsGranted: Boolean) : UiAction
        data object CompleteAccountClicked : UiAction
        data object ComingBackFromWebView : UiAction
        data object ConfirmClicked : UiAction
    }

    sealed interface UiEvent {
        data class NavigateToWebView(val url: String) : UiEvent
        data object NavigateToLogin : UiEvent
        /**
         * isValidated is true from ConfirmClicked and false just before the web view opens.
         */
        data class ConfirmStep(val isValidated: Boolean) : UiEvent
    }
}
