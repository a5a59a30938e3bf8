/*
 * Backs the account menu screen by merging a badge flag and the current user into a UiState flow,
 * exposing help URLs, and turning taps into navigation. State comes from listenMenu, which starts
 * on UiAction.Init or from onAuthenticated when shouldListenMenu is set, and is written into
 * _menuUiState for menuUiState to expose. Navigation uses two channels: actions carries email
 * opt-in and authentication requests, while menuUiEvent carries the smart alert screens. An
 * account settings extra found in saved state at creation can start the email opt-in path.
 */
package fr.galrotec.feature.account.menu.viewmodel

import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.account.data.usecases.AccountDeleteUseCase
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.GetUserFlowUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertIsRegisteredUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertShouldDisplayBadgeMenuUseCase
import fr.galrotec.feature.account.menu.di.AccountMenuEnvConfig
import fr.galrotec.feature.account.menu.model.AccountMenuContent
import fr.galrotec.feature.account.menu.repository.AccountMenuRemoteConfigRepository
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.AccountSettingsExtra
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AccountMenuViewModel @Inject constructor(
    private val accountMenuRemoteConfigRepository: AccountMenuRemoteConfigRepository,
    private val accountMenuEnvConfig: AccountMenuEnvConfig,
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase,
    @BonjourAppAuth private val isLoggedUseCase: IsLoggedUseCase,
    @BonjourAppAuth private val getUserFlowUseCase: GetUserFlowUseCase,
    private val smartAlertShouldDisplayBadgeMenuUseCase: SmartAlertShouldDisplayBadgeMenuUseCase,
    internal val smartAlertIsRegisteredUseCase: SmartAlertIsRegisteredUseCase,
    internal val smartAlertConfigurationTracker: SmartAlertConfigurationTracker,
    private val accountDeleteUseCase: AccountDeleteUseCase,
    handle: SavedStateHandle
) : ViewModel() {
    /**
     * Written by handleEmailOptInRedirection and onAuthenticated through its value property from
     * viewModelScope coroutines.
     */
    val actions = SingleLiveEvent<Action>()

    private val _menuUiState = MutableStateFlow<UiState>(UiState())
    /**
     * Starts lazily on the first subscriber and then keeps mirroring _menuUiState for the life of
     * viewModelScope; until then it holds a default UiState.
     */
    internal val menuUiState: StateFlow<UiState> = _menuUiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiState()
    )

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    internal val _menuUiEvent = MutableSharedFlow<UiEvent>()
    val menuUiEvent: SharedFlow<UiEvent> = _menuUiEvent.asSharedFlow()

    init {
        // Removing the extra rather than reading it keeps a later restore of the same handle from
        // running the redirection again.
        handle.remove<AccountSettingsExtra>("extra_account_settings")?.let { extra ->
            when(extra) {
                AccountSettingsExtra.OPTIN_EMAIL -> handleEmailOptInRedirection()
            }
        }
    }
    /**
     * A non-prod build appends the flavor, so versionName 1.2.0 with flavorName beta gives
     * 1.2.0-beta.
     */
    private fun getVersion(): String = when (accountMenuEnvConfig.isProd) {
        true -> accountMenuEnvConfig.versionName
        else -> "${accountMenuEnvConfig.versionName}-${accountMenuEnvConfig.flavorName}"
    }

    private fun handleEmailOptInRedirection() {
        viewModelScope.launch {
            // A failed login check counts as logged out, so the user is sent to authenticate
            // instead of the opt-in screen.
            actions.value = isLoggedUseCase()
                .getOrDefault(false)
                .let { isLogged ->
                    if (isLogged) {
                        Action.OpenEmailOptIn
                    } else {
                        // The EmailOptIn completion type is the value onAuthenticated checks
                        // before it posts OpenEmailOptIn.
                        Action.Authenticate(
                            BonjourAuthenticationStep.Incentive(
                                feature = AccountIncentiveFeatureExtra.NoFeature,
                                completionType = AccountCompletionFlowExtra.EmailOptIn
                            )
                        )
                    }
                }

        }
    }

    /**
     * Suspends for as long as both sources emit. combine waits for one value from each, then
     * rebuilds UiState on every change. The !! throws if the use case returns null. Each call
     * starts another collection writing to the same state.
     */
    internal suspend fun listenMenu() = combine(
        flow = smartAlertShouldDisplayBadgeMenuUseCase(),
        flow2 = getUserFlowUseCase()!!,
        transform = { displayBadge: Boolean, userDomain: UserDomain? ->
            UiState(
                isBadgeDisplayed = displayBadge,
                account = userDomain.toAccountMenuContent()
            )
        }
    ).collect {
        _menuUiState.value = it
    }

    /**
     * A null user yields an unidentified account with no first name, but the version is still
     * filled in.
     */
    private fun UserDomain?.toAccountMenuContent(): AccountMenuContent =
        AccountMenuContent(
            isUserIdentified = this != null,
            userFirstName = this?.firstName,
            appVersionName = getVersion()
        )

    /**
     * These getters query their source on each access, so nothing is cached here.
     */
    val accessibilityUrl: String
        get() = accountMenuRemoteConfigRepository.getAccessibilityUrl()

    val assaultReportingUrl: String
        get() = accountMenuRemoteConfigRepository.getAssaultReportingUrl()

    /**
     * Appends the current language as a locale query parameter. For French this adds locale=fr,
     * joined with ? or & depending on whether the base URL already has a query.
     */
    val faqUrl: String
        get() = Uri.parse(accountMenuRemoteConfigRepository.getFaqUrl())
            .buildUpon()
            .appendQueryParameter("locale", Locales.current.language)
            .toString()

    val legalsUrl: String
        get() = accountMenuRemoteConfigRepository.getLegalsUrl()

    val lostItemsUrl: String
        get() = accountMenuEnvConfig.lostItemsUrl

    /**
     * Runs in viewModelScope, so it is cancelled if the view model is cleared first; its result is
     * ignored.
     */
    fun onAccountDeleted() {
        viewModelScope.launch {
            accountDeleteUseCase()
        }
    }

    fun onAuthenticated(extra: AccountCompletionFlowExtra?, shouldListenMenu: Boolean) {
        viewModelScope.launch {
            // Runs before the menu listener starts or the opt-in action is posted.
            schedulesAccountAttributeUseCase()
            if (shouldListenMenu) {
                // A child launch is needed because listenMenu never returns while its flows are
                // active; awaiting it here would block the EmailOptIn check below.
                launch { listenMenu() }
            }
            if (extra == AccountCompletionFlowExtra.EmailOptIn) {
                actions.value = Action.OpenEmailOptIn
            }
        }
    }

    fun sendIntent(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.OnMenuClicked -> {
                    smartAlertConfigurationTracker.trackSmartProgramMenu()
                    // A failed registration lookup counts as not registered and opens onboarding.
                    // Tracking above fires in both cases.
                    if(smartAlertIsRegisteredUseCase().getOrDefault(false)) {
                        _menuUiEvent.emit(UiEvent.OpenConfigurationScreen)
                    } else {
                        _menuUiEvent.emit(UiEvent.OpenOnBoardingScreen)
                    }
                }
                // Occupies this coroutine for as long as the menu is being collected.
                UiAction.Init -> listenMenu()
            }
        }
    }

    /**
     * These defaults match the initial value shown before listenMenu delivers its first combined
     * state.
     */
    data class UiState(
        val isBadgeDisplayed: Boolean = false,
        val account: AccountMenuContent = AccountMenuContent(isUserIdentified = false, userFirstName = null, appVersionName = "")
    )

    sealed interface UiAction {
        data object Init : UiAction
        data object OnMenuClicked : UiAction
    }

    sealed interface UiEvent {
        data object OpenConfigurationScreen : UiEvent
        data object OpenOnBoardingScreen : UiEvent
    }
}
