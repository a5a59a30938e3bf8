/*
 * Runs a multi-step account sign-in flow and tells the screen where to go next. The screen sends a
 * UiAction through sendIntent, and each action is handled in its own coroutine. init records which
 * completion flow to use and checks the network. It then either resumes an existing session by
 * refreshing its token or handles the requested step, and login does the sign-in itself followed
 * by a post-login sync. Results reach the screen as UiEvents on a buffered channel, while
 * cancellation goes out as a separate Unit signal on quitUiEvent.
 */
package fr.galrotec.feature.account.management.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvevel.account.model.AuthenticationConfiguration
import com.calvevel.account.repository.authentication.AuthConfigurationProvider

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.account.data.usecases.BonjourSyncAfterLoginUseCase
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.feature.account.management.tracker.AccountAuthenticationTracker
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountCompletionResult
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.AuthenticationType
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class BonjourAuthenticationViewModel @Inject constructor(
    private val networkManager: NetworkManager,
    @BonjourAppAuth private val isLoggedInUseCase: IsLoggedUseCase,
    @BonjourAppAuth private val loginUseCase: AppAuthLoginUseCase,
    private val syncAfterLoginUseCaseImpl: BonjourSyncAfterLoginUseCase,
    @BonjourAppAuth private val refreshTokenUseCase: AppAuthRefreshTokenUseCase,
    @BonjourAppAuth private val authConfigurationProvider: AuthConfigurationProvider,
    private val accountAuthenticationTracker: AccountAuthenticationTracker
) : ViewModel() {

    /**
     * Each action maps to exactly one handler in sendIntent: init, onIncentiveResult,
     * onValidationResult or onCompletionResult.
     */
    sealed interface UiAction {
        data class InitAtStep(val step: BonjourAuthenticationStep) : UiAction
        data class ManageIncentiveAuthentication(val authenticationType: AuthenticationType?) : UiAction
        data class ManageValidation(val shouldRetry: Boolean) : UiAction
        data class ManageCompletion(val completion: AccountCompletionResult?) : UiAction
    }

    /**
     * The screen consumes these one at a time from uiEvent. QuitAuthentication carries the final
     * outcome, while a plain cancel goes through quitUiEvent instead.
     */
    sealed interface UiEvent {
        data object NavigateToOffline : UiEvent
        data object NavigateToDeviceRegisterFailed : UiEvent
        data class QuitAuthentication(val result: BonjourAuthenticationResult) : UiEvent
        data class NavigateToCompletion(val completion: AccountCompletionFlowExtra) : UiEvent
        data class NavigateToIncentive(val feature: AccountIncentiveFeatureExtra) : UiEvent
    }

    /**
     * Events wait in the channel until the screen collects them: one sent before the first
     * collection (the offline check in init) or while the screen is stopped (the sign-in page in
     * front) reaches it once it is started again, instead of leaving it blank.
     */
    private val _uiEvent = Channel<UiEvent>(Channel.BUFFERED)
    internal val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Emitted only by cancel and by a failed login, so the screen can close the flow without a
     * BonjourAuthenticationResult.
     */
    private val _quitUiEvent = MutableSharedFlow<Unit>()
    // The last quit event is replayed to late collectors.
    internal val quitUiEvent =
        _quitUiEvent.shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)
    /**
     * Set by init and read when NavigateToCompletion is sent after a refresh or login. If login
     * runs before any init, it uses this LoginProfile default.
     */
    private var completionFlow: AccountCompletionFlowExtra = AccountCompletionFlowExtra.LoginProfile

    private suspend fun cancel() {
        _quitUiEvent.emit(Unit)
    }

    /**
     * Example: a Login step while connected and not logged in goes to manageStep and then login.
     * If already logged in, a token refresh sends NavigateToCompletion without signing in again.
     */
    internal suspend fun init(step: BonjourAuthenticationStep) {
        completionFlow = when (step) {
            is BonjourAuthenticationStep.Completion -> {
                // Only the Completion step records the my-account screen view.
                accountAuthenticationTracker.trackMyAccountScreen()
                step.completionType
            }

            is BonjourAuthenticationStep.Incentive -> {
                step.completionType
            }

            is BonjourAuthenticationStep.Login -> {
                step.completionType
            }

            else -> AccountCompletionFlowExtra.LoginProfile
        }

        // Returning here means neither the login check nor the refresh runs while offline.
        if (shouldDisplayOfflineNetwork(step)) {
            _uiEvent.send(UiEvent.NavigateToOffline)
            return
        }

        // A failed logged-in check is handled like being logged out: the requested step proceeds.
        isLoggedInUseCase().onFailure {
            Timber.d("[Auth] refresh exception = $it")
            manageStep(step)
        }.onSuccess {
            if (!it) {
                manageStep(step)
            } else {
                val res = refreshTokenUseCase(false)
                // This Either is either Right or Left, so exactly one of the two branches below
                // sends an event.
                if (res.isRight()) {
                    _uiEvent.send(UiEvent.NavigateToCompletion(completionFlow))
                }
                if (res.isLeft()) {
                    // The identity mapLeft leaves the error unchanged, and leftOrNull extracts it.
                    val error = res.mapLeft { it }.leftOrNull()
                    Timber.e("[Auth] isLoggedIn error : $error")
                    // DoNothing and Retry still continue to completion, and an expired session
                    // replays the requested step. Any other error sends no event, so the screen
                    // stays where it is.
                    when (error) {
                        AppAuthRefreshTokenUseCase.Error.DoNothing,
                        AppAuthRefreshTokenUseCase.Error.Retry -> {
                            _uiEvent.send(UiEvent.NavigateToCompletion(completionFlow))
                        }

                        AppAuthRefreshTokenUseCase.Error.AskLoginAfterSessionExpired -> {
                            manageStep(step)
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Also reached from incentive and validation results, which skip init's offline check, so the
     * connection is tested here as well.
     */
    private suspend fun login(type: AuthenticationType) {

        if(!networkManager.isConnected){
            _uiEvent.send(UiEvent.NavigateToOffline)
            return
        }

        // Copies every field of the current configuration into a Custom one and changes only
        // prompt, which is set to the chosen type's value. This is done before loginUseCase so
        // that the provider already holds that prompt when login runs.
        authConfigurationProvider.authConfiguration = with(authConfigurationProvider.authConfiguration) {
            AuthenticationConfiguration.Custom(
                issuer = this.issuer,
                clientId = this.clientId,
                redirectUrl = this.redirectUrl,
                scope = this.scope,
                clientSecret = this.clientSecret,
                additionalParameters = this.additionalParameters,
                configurationName = this.configurationName,
                uiLocales = this.uiLocales,
                prompt = type.value
            )
        }
        // On failure the attempt is tracked and the quit signal is emitted, and the return skips
        // the sync, so no completion navigation follows.
        loginUseCase.invoke().onFailure {
            Timber.tag("[Auth]").e(t = it, message = "Bonjour App auth login failed : ${it.message}")
            accountAuthenticationTracker.trackAccountConnexionFailedScreen()
            _quitUiEvent.emit(Unit)
            return
        }
        // Example: a successful sync sends NavigateToCompletion with completionFlow, while a
        // RegisterDevice error leads to the device-registration-failed screen.
        syncAfterLoginUseCaseImpl.invoke().apply {
            if (isRight()) {
                _uiEvent.send(UiEvent.NavigateToCompletion(completionFlow))
            }

            if (isLeft()) {
                // If the Left holds no error, the function returns without sending anything.
                val error: BonjourSyncAfterLoginUseCase.Error = this.mapLeft { it }.leftOrNull()
                    ?: return
                when (error) {
                    is BonjourSyncAfterLoginUseCase.Error.RegisterDevice -> {
                        _uiEvent.send(UiEvent.NavigateToDeviceRegisterFailed)
                    }
                }
            }
        }
    }

    /**
     * Translates a step into its outcome. Terminal steps end the flow with a result, Completion
     * and Incentive navigate, and only Login actually signs in.
     */
    private suspend fun manageStep(step: BonjourAuthenticationStep) {
        when (step) {
            BonjourAuthenticationStep.AccountDeleted -> quitWithResult(BonjourAuthenticationResult.ACCOUNT_DELETED)
            BonjourAuthenticationStep.AuthenticatedAndCompleted -> quitWithResult(BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED)
            BonjourAuthenticationStep.AuthenticatedButNotCompleted -> quitWithResult(
                BonjourAuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED
            )

            BonjourAuthenticationStep.Cancel -> cancel()

            is BonjourAuthenticationStep.Completion -> {
                // This uses the step's own completionType rather than completionFlow, although
                // init already copied the same value into completionFlow.
                _uiEvent.send(UiEvent.NavigateToCompletion(completion = step.completionType))
            }

            is BonjourAuthenticationStep.Incentive -> {
                _uiEvent.send(UiEvent.NavigateToIncentive(feature = step.feature))
            }

            is BonjourAuthenticationStep.Login -> login(step.authenticationType)
        }
    }

    /**
     * Both NOT_NEEDED and SUCCEEDED count as fully completed. Any other value, including null,
     * ends the flow as authenticated but not completed.
     */
    internal suspend fun onCompletionResult(result: AccountCompletionResult?) {
        when (result) {
            AccountCompletionResult.NOT_NEEDED,
            AccountCompletionResult.SUCCEEDED -> {
                quitWithResult(BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED)
            }

            AccountCompletionResult.DELETED -> {
                quitWithResult(BonjourAuthenticationResult.ACCOUNT_DELETED)
            }

            else -> {
                quitWithResult(BonjourAuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED)
            }
        }
    }

    /**
     * A null type is treated as the user leaving the incentive screen, so the flow is cancelled
     * instead of logging in.
     */
    internal suspend fun onIncentiveResult(type: AuthenticationType?) {
        if (type == null) {
            cancel()
        } else {
            login(type)
        }
    }

    internal suspend fun onValidationResult(
        shouldRetry: Boolean,
    ) {
        if (shouldRetry) {
            // A retry always uses the LOGIN type, whatever type the failed attempt used.
            login(AuthenticationType.LOGIN)
        } else {
            cancel()
        }
    }

    /**
     * Unlike cancel, the outcome goes through the buffered channel, so it is delivered even if the
     * screen is not collecting at that moment.
     */
    private suspend fun quitWithResult(result: BonjourAuthenticationResult) {
        _uiEvent.send(UiEvent.QuitAuthentication(result = result))
    }

    /**
     * Only Login and Completion steps are blocked while offline. Terminal steps and Incentive
     * proceed, and an incentive that leads to login is checked inside login.
     */
    private fun shouldDisplayOfflineNetwork(step: BonjourAuthenticationStep): Boolean {
        return when (step) {
            is BonjourAuthenticationStep.Login,
            is BonjourAuthenticationStep.Completion -> !networkManager.isConnected

            else -> false
        }
    }

    /**
     * Each call launches a new coroutine in viewModelScope, so handlers for separate intents can
     * interleave at their suspension points. The order of their events follows when each one
     * sends.
     */
    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.InitAtStep -> init(step = intent.step)
                is UiAction.ManageCompletion -> onCompletionResult(result = intent.completion)
                is UiAction.ManageIncentiveAuthentication -> onIncentiveResult(type = intent.authenticationType)
                is UiAction.ManageValidation -> onValidationResult(shouldRetry = intent.shouldRetry)
            }
        }
    }
}
