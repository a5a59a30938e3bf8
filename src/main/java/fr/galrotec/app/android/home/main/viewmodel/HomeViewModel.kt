/*
 * Drives a home screen: it exposes a UiState of smart-alert badge, tooltip and reward, filled by
 * collecting the home-details use case, and a LiveData of the device location. The first read of
 * homeUiState starts the details collection into homeUiStateFlow. sendAction records tooltip and
 * reward events and, when a reward is closed, restarts that collection. listenToGeolocation and
 * stopListenToGeolocation form a pair: they register and unregister the location repository and
 * own the single location collector.
 */
package fr.galrotec.app.android.home.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertHomeDetailsUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastDateTooltipShowedUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase
import fr.galrotec.feature.smartalert.mappers.toUiModel
import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.utils.throttleFirst
import fr.galrotec.library.location.repository.LocationRepository
import fr.galrotec.library.map.utils.toLatLng

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val locationRepository: LocationRepository,
    private val smartAlertHomeDetailsUseCase: SmartAlertHomeDetailsUseCase,
    private val smartAlertSetLastDateTooltipShowedUseCase: SmartAlertSetLastDateTooltipShowedUseCase,
    private val smartAlertSetLastRewardConsultedUseCase: SmartAlertSetLastRewardConsultedUseCase,
    private val smartAlertConfigurationTracker: SmartAlertConfigurationTracker,
) : ViewModel() {
    /**
     * Holds the one active location collector, so a repeated listenToGeolocation call replaces it
     * rather than adding a second one.
     */
    private var locationJob: Job? = null
    /**
     * Holds the running refreshHomeDetails coroutine; it stays null until homeUiState is first
     * read or a reward is closed.
     */
    private var detailsJob: Job? = null
    /**
     * Written only from the location collector and exposed read-only through the getter below.
     */
    private val geolocationLiveData = MutableLiveData<LatLng>()
    fun getGeolocationLiveData(): LiveData<LatLng> = geolocationLiveData

    data class UiState(
        val isBadgeDisplayed: Boolean = false,
        val isToolTipSmartAlertDisplayed: Boolean = false,
        val smartAlertReward: RewardUiModel? = null,
    )

    interface UiAction {
        data object OnTooltipClicked : UiAction
        data class OnRewardClicked(val rewardId: String) : UiAction
        data class OnRewardClosed(val rewardId: String) : UiAction
    }

    /**
     * Single source written by refreshHomeDetails; the public homeUiState only mirrors it.
     */
    private val homeUiStateFlow = MutableStateFlow(UiState())
    /**
     * The first read of this property launches the refreshHomeDetails collection in viewModelScope
     * and builds a single StateFlow over homeUiStateFlow, returned on every read.
     */
    val homeUiState: StateFlow<UiState> by lazy {
            viewModelScope
                .run {
                    detailsJob = launch {
                        refreshHomeDetails()
                    }
                    // Until sharing starts, readers see the default UiState with no badge, no
                    // tooltip and no reward.
                    homeUiStateFlow.stateIn(
                        scope = viewModelScope,
                        started = SharingStarted.Lazily,
                        initialValue = UiState()
                    )
                }
        }

    private suspend fun refreshHomeDetails() {
        smartAlertHomeDetailsUseCase()
            .collectLatest {
                // Each emission overwrites all three fields, so a null reward clears any reward
                // shown before.
                homeUiStateFlow.update { current ->
                    current.copy(
                        isBadgeDisplayed = it.isBadgeDisplayed,
                        isToolTipSmartAlertDisplayed = it.isToolTipDisplayed,
                        smartAlertReward = it.reward?.toUiModel(true, false)
                    )
                }
            }
    }

    fun listenToGeolocation() {
        locationRepository.register()
        // Cancelling first keeps at most one collector, though register still runs on every call.
        locationJob?.cancel()
        locationJob = locationRepository
            .locationFlow
            .filterNotNull()
            .throttleFirst(10000L)
            .onEach {
                Timber.tag("[Location]").d("Location update - submited for ui change")
                geolocationLiveData.value = it.toLatLng()
            }
            .launchIn(viewModelScope)
    }

    fun sendAction(action: UiAction) {
        viewModelScope
            .launch {
                // Each action runs in its own coroutine, so two quick actions may overlap and
                // their use-case calls are not ordered against each other.
                when (action) {
                    is UiAction.OnTooltipClicked -> {
                        smartAlertConfigurationTracker.trackSmartAlertTooltip()
                        smartAlertSetLastDateTooltipShowedUseCase()
                    }
                    is UiAction.OnRewardClicked -> {
                        smartAlertConfigurationTracker.trackSmartAlertHomeReward()
                        smartAlertSetLastRewardConsultedUseCase(action.rewardId)
                    }
                    is UiAction.OnRewardClosed -> {
                        // Closing a reward records it without tracking, then restarts the details
                        // collection once the record call returns. This also starts the collection
                        // if homeUiState was never read.
                        smartAlertSetLastRewardConsultedUseCase(action.rewardId)
                        detailsJob?.cancel()
                        detailsJob = viewModelScope.launch { refreshHomeDetails() }
                    }
                }
            }
    }

    fun stopListenToGeolocation() {
        // Unregisters and drops the job, so a later listenToGeolocation starts fresh.
        locationRepository.unregister()
        locationJob?.cancel()
        locationJob = null
    }
}
