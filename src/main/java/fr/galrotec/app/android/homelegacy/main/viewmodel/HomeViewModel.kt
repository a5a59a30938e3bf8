/*
 * A Hilt view model for a home screen that loads home content, then gathers smart alert details
 * into one UI state. It also passes throttled device locations out through LiveData and emits
 * rating prompts as one-shot events. Reading homeUiState starts the load, and the job it stores is
 * the same one that closing a reward cancels and relaunches. Location updates flow only between
 * listenToGeolocation and stopListenToGeolocation, and screen actions enter through sendAction.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.home.usecases.HomeContentUseCase
import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.usecases.NudgeShownParams
import fr.galrotec.domain.smartalert.usecases.ScreenName
import fr.galrotec.domain.smartalert.usecases.SmartAlertHomeDetailsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertNudgeShownUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastDateTooltipShowedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.rating.usecase.ShouldTriggerRatingEventUseCase
import fr.galrotec.feature.smartalert.mappers.toUiModel
import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.utils.throttleFirst
import fr.galrotec.library.location.repository.LocationRepository
import fr.galrotec.library.map.utils.toLatLng

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@Suppress("TooManyFunctions")
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val locationRepository: LocationRepository,
    private val homeContentUseCase: HomeContentUseCase,
    private val smartAlertHomeDetailsUseCase: SmartAlertHomeDetailsUseCase,
    private val smartAlertSetLastDateTooltipShowedUseCase: SmartAlertSetLastDateTooltipShowedUseCase,
    private val smartAlertSetLastRewardConsultedUseCase: SmartAlertSetLastRewardConsultedUseCase,
    private val shouldTriggerRatingEventUseCase: ShouldTriggerRatingEventUseCase,
    private val smartAlertNudgeShownUseCase: SmartAlertNudgeShownUseCase,
    private val smartAlertConfigurationTracker: SmartAlertConfigurationTracker
) : ViewModel() {

    /**
     * The only writer of the screen state; until the first details value arrives, badge and
     * tooltip are off and there is no reward.
     */
    private var _homeUiState = MutableStateFlow(
        UiState()
    )

    private var updateLocationJob: Job? = null
    /**
     * Shared by the homeUiState getter and OnRewardClosed, so each of them cancels the other's
     * collection before starting its own.
     */
    private var homeDetailsJob: Job? = null
    private val _geolocationLiveData = MutableLiveData<LatLng>()
    val geolocationLiveData: LiveData<LatLng> get() = _geolocationLiveData

    /**
     * No replay: a rating trigger waits for a collector before it is emitted, and is delivered
     * once rather than again to every new collector.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    init {
        viewModelScope.launch {
            shouldTriggerRatingEventUseCase()
                .collect { trigger ->
                    _uiEvent.subscriptionCount.first { it > 0 }
                    _uiEvent.emit(UiEvent.OnTriggerRating(trigger))
                }
        }
    }

    /**
     * Every read of this getter launches a new load and a new details collection in place of the
     * previous one, and returns the backing state read-only.
     */
    val homeUiState: StateFlow<UiState>
        get() {
            homeDetailsJob?.cancel()
            homeDetailsJob = viewModelScope.launch {
                // The content load runs first, and details collection begins only once this call
                // returns.
                homeContentUseCase()

                updateHomeUiState()
            }
            // The backing state itself, so no sharing coroutine is added on each read.
            return _homeUiState.asStateFlow()
        }

    private suspend fun updateHomeUiState() {
        // With collectLatest, a newer details value cancels the block still working on an older
        // one, so a superseded value may never report its nudge or reach the state.
        smartAlertHomeDetailsUseCase().collectLatest { smartAlertHomeDetails ->
            smartAlertHomeDetails.reward?.let {
                // Reported again for every details value carrying a reward that is not superseded,
                // so a re-emitted reward counts as shown once more.
                smartAlertNudgeShownUseCase(
                    NudgeShownParams(
                        nudgeId = it.id,
                        screenName = ScreenName.HOME
                    )
                )
            }

            // All three fields are overwritten, so a details value with a null reward clears any
            // reward shown before.
            _homeUiState.update { state ->
                state.copy(
                    isBadgeDisplayed = smartAlertHomeDetails.isBadgeDisplayed,
                    isToolTipSmartAlertDisplayed = smartAlertHomeDetails.isToolTipDisplayed,
                    smartAlertReward = smartAlertHomeDetails.reward?.toUiModel(
                        isSelected = true,
                        withExpiration = false
                    )
                )
            }
        }
    }

    fun listenToGeolocation() {
        locationRepository.register()
        // Cancelling first leaves a single collector writing the LiveData even when this is called
        // several times.
        updateLocationJob?.cancel()
        updateLocationJob = locationRepository.locationFlow
            .filterNotNull()
            // Limit location updates to one every 10 seconds.
            .throttleFirst(10_000)
            .onEach { location ->
                Timber.tag("[Location]").d("Location update - submited for ui change")
                // The LiveData value setter must run on the main thread, which holds here because
                // launchIn uses viewModelScope and onEach runs in the collector's context.
                _geolocationLiveData.value = location.toLatLng()
            }
            .launchIn(viewModelScope)
    }

    /**
     * Also works when nothing was started, since a null job is simply skipped.
     */
    fun stopListenToGeolocation() {
        locationRepository.unregister()
        updateLocationJob?.cancel()
        updateLocationJob = null
    }

    /**
     * Immutable snapshot, so every change goes through copy inside update.
     */
    data class UiState(
        val isBadgeDisplayed: Boolean = false,
        val isToolTipSmartAlertDisplayed: Boolean = false,
        val smartAlertReward: RewardUiModel? = null
    )

    /**
     * Each action runs in its own coroutine, so handling an action never blocks the caller and
     * later actions are not queued behind earlier ones.
     */
    internal fun sendAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                UiAction.OnTooltipClicked -> {
                    // Tracking happens before the date is stored, so a failing store still leaves
                    // the tap tracked.
                    smartAlertConfigurationTracker.trackSmartAlertTooltip()

                    smartAlertSetLastDateTooltipShowedUseCase.invoke()
                }

                is UiAction.OnRewardClicked -> {
                    smartAlertConfigurationTracker.trackSmartAlertHomeReward()

                    // Marks the reward consulted without touching the details collection, unlike
                    // closing.
                    smartAlertSetLastRewardConsultedUseCase.invoke(
                        action.rewardId
                    )
                }

                is UiAction.OnRewardClosed -> {
                    smartAlertSetLastRewardConsultedUseCase.invoke(
                        action.rewardId
                    )
                    // Runs only after the reward is recorded as consulted, and restarts the
                    // details collection alone without reloading home content.
                    homeDetailsJob?.cancel()
                    homeDetailsJob = viewModelScope.launch { updateHomeUiState() }
                }
            }
        }
    }

    /**
     * Everything the screen can send into sendAction.
     */
    sealed interface UiAction {
        data object OnTooltipClicked : UiAction
        data class OnRewardClicked(val rewardId: String) : UiAction
        data class OnRewardClosed(val rewardId: String) : UiAction
    }

    /**
     * One-shot outputs delivered through uiEvent.
     */
    sealed interface UiEvent {
        data class OnTriggerRating(val trigger: Trigger) : UiEvent
    }
}
