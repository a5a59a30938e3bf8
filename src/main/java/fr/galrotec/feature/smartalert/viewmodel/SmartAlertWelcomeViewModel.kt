/*
 * Backs the smart alert welcome screen by building a fixed UI state and exposing it as a
 * StateFlow. That state holds the terms and privacy links and three advantage cards. Constructing
 * the view model records a welcome screen view and marks onboarding as consulted. The first
 * collector of uiState then triggers a consent lookup that decides whether the consent screen is
 * shown. User clicks arrive through sendAction, which forwards them to the onboarding tracker, and
 * the activate click also starts onboarding.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingConsultedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingStartedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.AdvantageInfo
import fr.galrotec.feature.smartalert.utils.parseUrl
import fr.galrotec.library.consent.data.repository.ConsentRemoteConfigRepository
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class SmartAlertWelcomeViewModel @Inject constructor(
    private val settingsRemoteConfigRepository: ConsentRemoteConfigRepository,
    private val userConsentRepository: UserConsentRepository,
    private val smartAlertTermsAndConditionsUrlUseCase: SmartAlertTermsAndConditionsUrlUseCase,
    private val smartAlertOnboardingTracker: SmartAlertOnboardingTracker,
    private val smartAlertOnboardingConsultedUseCase: SmartAlertOnboardingConsultedUseCase,
    private val smartAlertOnboardingStartedUseCase: SmartAlertOnboardingStartedUseCase,
) : ViewModel() {

    /**
     * Computed once at construction. A failed terms URL lookup falls back to an empty string
     * before parsing. Each card lists its title, description and icon resources, and the cards
     * keep the order given here.
     */
    val initialUiState: UiState = UiState(
        termsAndConditionUrl = smartAlertTermsAndConditionsUrlUseCase().getOrDefault("").parseUrl(),
        privacyPolicyUrl = settingsRemoteConfigRepository.privacyPolicyUrl.parseUrl(),
        welcomeInfoList = listOf(
            AdvantageInfo(
                R.string.smartalert_welcome_save_time_title,
                R.string.smartalert_welcome_save_time_description,
                R.drawable.ic_best,
            ),
            AdvantageInfo(
                R.string.smartalert_welcome_good_deals_title,
                R.string.smartalert_welcome_good_deals_description,
                R.drawable.ic_gift,
            ),
            AdvantageInfo(
                R.string.smartalert_welcome_more_rewards_title,
                R.string.smartalert_welcome_more_rewards_description,
                R.drawable.ic_trophy,
            ),
        ),
    )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(initialUiState)
    /**
     * With SharingStarted.Lazily, stateIn starts collecting _uiState on the first subscriber and
     * keeps going until viewModelScope is cancelled, so onStart runs init only once. Until that
     * first collection, subscribers see initialUiState.
     */
    internal val uiState: StateFlow<UiState> = _uiState
        .onStart { init() }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialUiState,
        )

    /**
     * Runs after the property initializers above, so it fires once per view model instance rather
     * than once per screen subscription.
     */
    init {
        smartAlertOnboardingTracker.trackOnboardingWelcomeScreenView()
        smartAlertOnboardingConsultedUseCase()
    }

    // Shows the consent screen while smart alert consent has not been accepted.
    private suspend fun init() {
        _uiState.update { it.copy(isShowCMP = !userConsentRepository.hasAcceptedSmartAlert()) }
    }

    /**
     * Only the activate click does more than analytics, by starting onboarding; no action updates
     * uiState.
     */
    fun sendAction(intent: UiAction) {
        when (intent) {
            UiAction.ActivateClick -> {
                smartAlertOnboardingTracker.trackActivateClickInWelcomeScreen()
                smartAlertOnboardingStartedUseCase()
            }

            UiAction.LearnMoreClick -> {
                smartAlertOnboardingTracker.trackLeanMoreClick()
            }

            UiAction.PrivacyClick -> {
                smartAlertOnboardingTracker.trackPrivacyClick()
            }

            UiAction.TermsClick -> {
                smartAlertOnboardingTracker.trackTermsClick()
            }
        }
    }

    sealed interface UiAction {
        data object TermsClick : UiAction
        data object PrivacyClick : UiAction
        data object LearnMoreClick : UiAction
        data object ActivateClick : UiAction
    }

    /**
     * isShowCMP stays false until init finishes the consent check.
     */
    data class UiState(
        val termsAndConditionUrl: String,
        val privacyPolicyUrl: String,
        val isShowCMP: Boolean = false,
        val welcomeInfoList: List<AdvantageInfo> = emptyList(),
    )
}
