/*
 * Drives the smart alert rewards screen. The UI sends UiAction values to sendAction, which records
 * analytics through the tracker and, for InitData, loads rewards through the fetch use case. The
 * load result goes into a StateFlow of RewardUiState, which starts at InProgress and then becomes
 * Rewards or Failure. A click to display a reward emits a one-off navigation route on a
 * SharedFlow. Failure holds callbacks, and its retry callback runs the same load again.
 */
package fr.galrotec.feature.smartalert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchRewardsUseCase
import fr.galrotec.feature.smartalert.mappers.toUiModel
import fr.galrotec.feature.smartalert.model.RewardUiState
import fr.galrotec.feature.smartalert.navigation.SmartAlertNavigate
import fr.galrotec.feature.smartalert.utils.loadingTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SmartAlertRewardsViewModel @Inject constructor(
    private val smartAlertFetchRewardsUseCase: SmartAlertFetchRewardsUseCase,
    private val smartAlertConfigurationTracker: SmartAlertConfigurationTracker
) : ViewModel() {

    /**
     * Starts as InProgress so the screen shows loading before InitData has been sent.
     */
    private val _stateRewards = MutableStateFlow<RewardUiState>(RewardUiState.InProgress)
    internal val stateRewards: StateFlow<RewardUiState> = _stateRewards.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Each action runs in its own viewModelScope coroutine, so the call returns at once, actions
     * can overlap, and the work is cancelled when the ViewModel is cleared.
     */
    fun sendAction(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.InitData -> {
                    smartAlertConfigurationTracker.trackDisplayRewardsScreenView()
                    getRewards()
                }

                is UiAction.OnAvailableRewardClick -> {
                    smartAlertConfigurationTracker.trackAvailableReward()
                    smartAlertConfigurationTracker.trackAvailableRewardScreenView()
                }

                is UiAction.OnExpireRewardClick -> {
                    smartAlertConfigurationTracker.trackExpiredReward()
                    smartAlertConfigurationTracker.trackExpiredRewardScreenView()
                }

                is UiAction.OnDisplayRewardClick -> {
                    smartAlertConfigurationTracker.trackDisplayReward()
                    showRewardDetails(intent.rewardId)
                }
            }
        }
    }

    private suspend fun getRewards() {
        // Resetting here makes a retry from Failure show loading again.
        _stateRewards.update { RewardUiState.InProgress }
        // The start time goes to loadingTime in both branches, before the new state is set.
        val timeStart = System.currentTimeMillis()
        smartAlertFetchRewardsUseCase().fold(
            onSuccess = { rewardsResult ->
                loadingTime(timeStart)
                _stateRewards.update {
                    // A null list in the result stays null. The two toUiModel calls differ only in
                    // their first flag, which is true for available rewards and false for expired
                    // ones.
                    RewardUiState.Rewards(
                        availableRewards = rewardsResult.availableRewards?.map { it.toUiModel(true, true) },
                        expiredRewards = rewardsResult.expiredRewards?.map { it.toUiModel(false, true) }
                    )
                }
            },
            onFailure = { _ ->
                loadingTime(timeStart)
                smartAlertConfigurationTracker.trackDisplayErrorRewardsSectionView()
                _stateRewards.update {
                    // Only tryAgainAction reloads. It launches a new coroutine because the lambda
                    // is not suspending. The cancel and close actions only record tracking.
                    RewardUiState.Failure(
                        tryAgainAction = {
                            smartAlertConfigurationTracker.trackTryAgainErrorRewards()
                            viewModelScope.launch {
                                getRewards()
                            }
                        },
                        cancelAction = { smartAlertConfigurationTracker.trackCancelErrorRewards() },
                        closeAction = { smartAlertConfigurationTracker.trackCloseErrorRewards() }
                    )
                }
            }
        )
    }

    private fun showRewardDetails(rewardId: String) {
        viewModelScope.launch{
            // The route is the destination route plus "/" and the id, so an id of "42" gives that
            // route followed by "/42".
            _uiEvent.emit(
                UiEvent.OnNavigation(
                    SmartAlertNavigate.Screen.RewardDetailsSmartAlert.destination.route +
                            "/$rewardId"
                )
            )
        }
    }

    sealed interface UiEvent {
        data class OnNavigation(val route: String) : UiEvent
    }

    sealed interface UiAction {
        data object InitData : UiAction
        data object OnAvailableRewardClick : UiAction
        data object OnExpireRewardClick : UiAction
        data class OnDisplayRewardClick(val rewardId: String
        ) : UiAction
    }
}
