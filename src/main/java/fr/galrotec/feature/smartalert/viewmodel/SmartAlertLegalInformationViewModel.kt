/*
 * Backs the smart alert learn-more screen. It exposes a fixed UI state holding two lists of three
 * cards each, and records a screen view when it is created. The screen observes uiState, and its
 * first collection triggers the consent lookup that sets isShowCMP, so the flag stays false until
 * that lookup finishes. Button clicks come in through sendAction, which reports each click to the
 * tracker, and only the activate click starts onboarding.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingStartedUseCase
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.AdvantageInfo
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
internal class SmartAlertLegalInformationViewModel @Inject constructor(
    private val smartAlertOnboardingStartedUseCase: SmartAlertOnboardingStartedUseCase,
    private val userConsentRepository: UserConsentRepository,
    private val smartAlertOnboardingTracker: SmartAlertOnboardingTracker,
) : ViewModel() {

    /**
     * Each AdvantageInfo pairs a title string, a description string and an icon drawable. Both
     * lists are built once per ViewModel and are not changed afterwards, because init only copies
     * the consent flag.
     */
    private val initialUiState =
        UiState(
            advantageList = listOf(
                AdvantageInfo(
                    R.string.smartalert_advantage_ia_title,
                    R.string.smartalert_advantage_ia_description,
                    R.drawable.ic_ia
                ),
                AdvantageInfo(
                    R.string.smartalert_advantage_data_security_title,
                    R.string.smartalert_advantage_data_security_description,
                    R.drawable.ic_data_security
                ),
                AdvantageInfo(
                    R.string.smartalert_advantage_energy_title,
                    R.string.smartalert_advantage_energy_description,
                    R.drawable.ic_energy
                ),
            ),
            welcomeInfoList = listOf(
                AdvantageInfo(
                    R.string.smartalert_welcome_save_time_title,
                    R.string.smartalert_welcome_save_time_description,
                    R.drawable.ic_best
                ),
                AdvantageInfo(
                    R.string.smartalert_welcome_good_deals_title,
                    R.string.smartalert_welcome_good_deals_description,
                    R.drawable.ic_gift
                ),
                AdvantageInfo(
                    R.string.smartalert_welcome_more_rewards_title,
                    R.string.smartalert_welcome_more_rewards_description,
                    R.drawable.ic_trophy
                ),
            )
        )

    private val _uiState = MutableStateFlow(initialUiState)
    /**
     * SharingStarted.Lazily starts the upstream at the first collector and keeps it running for
     * the lifetime of viewModelScope. The onStart block therefore runs once per ViewModel, not on
     * each later resubscription.
     */
    internal val uiState: StateFlow<UiState> =
        _uiState.onStart {
            init()
        }.stateIn(viewModelScope, SharingStarted.Lazily, initialUiState)

    init {
        // Runs once at construction, whether or not uiState is ever collected.
        smartAlertOnboardingTracker.trackLearnMoreScreenView()
    }

    /**
     * Calls the suspending consent lookup inside update and sets isShowCMP to true when the user
     * has not accepted smart alert. If another update races this one, update may run the lambda
     * again and repeat the lookup.
     */
    private suspend fun init() = _uiState.update {
        it.copy(isShowCMP = !userConsentRepository.hasAcceptedSmartAlert())
    }

    /**
     * Returns whatever the last call of the chosen branch returns. Both branches call the tracker
     * first.
     */
    fun sendAction(intent: UiAction) = when (intent) {
        UiAction.ActivateClick -> {
            smartAlertOnboardingTracker.trackActivateClickInLearnMoreScreen()
            // Runs after tracking, so the click is already tracked even if the use case throws.
            smartAlertOnboardingStartedUseCase()
        }

        UiAction.LaterClick -> {
            smartAlertOnboardingTracker.trackLaterClickInLearnMoreScreen()
        }
    }

    /**
     * The defaults are false and empty lists, but this ViewModel always fills both lists through
     * initialUiState.
     */
    internal data class UiState(
        val isShowCMP: Boolean = false,
        val advantageList: List<AdvantageInfo> = emptyList(),
        val welcomeInfoList: List<AdvantageInfo> = emptyList(),
    )

    internal sealed interface UiAction {
        /**
         * Action for Later Click
         */
        data object LaterClick : UiAction

        /**
         * Action for Activate Click
         */
        data object ActivateClick : UiAction
    }
}
