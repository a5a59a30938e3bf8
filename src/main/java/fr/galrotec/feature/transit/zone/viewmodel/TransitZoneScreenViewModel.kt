/*
 * Holds the state of a transit zone screen, reading its zone id, zone type and search query from
 * the navigation route in saved state. When `transitZoneState` is first collected, it records a
 * screen view and loads the zone details, then the ad banner, and publishes either Success or
 * Error. After a success, it requests next-stop previews for every transit in the zones each time
 * the refresh flow emits, and patches them into the current Success state. User actions enter
 * through `processAction` and leave as one-off navigation events on `uiEvent`.
 */
package fr.galrotec.feature.transit.zone.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.domain.geospatial.models.TransitZoneDetails
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.domain.transit.usecases.GetTransitZoneDetailsUseCase
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.converters.toUiModel
import fr.galrotec.feature.transit.model.TransitUiModel
import fr.galrotec.feature.transit.model.TransitZoneUiModel
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneParams
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneType
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class TransitZoneScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getTransitZoneDetailsUseCase: GetTransitZoneDetailsUseCase,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val transitTracker: TransitTracker,
    @NextStopsRefreshTimeFlow private val nextStopsRefreshTimeFlow: RefreshTimeFlow
) : ViewModel() {

    /**
     * The route is decoded from `savedStateHandle` on first access. `searchQuery` reads it during
     * construction, so in practice the decode happens when the ViewModel is built.
     */
    private val transitZone by lazy {
        savedStateHandle.toRoute<TransitZoneParams>()
    }

    val searchQuery: String? = transitZone.searchQuery

    /**
     * Written only by `initData` and `updateTransitsNextStops`; the UI observes it through
     * `transitZoneState`.
     */
    private val _transitZoneState = MutableStateFlow<TransitZoneUiState>(TransitZoneUiState.Loading)

    /**
     * With `SharingStarted.Lazily`, the upstream starts on the first collector and keeps running
     * for the whole `viewModelScope`. The `onStart` block therefore tracks the screen and loads
     * data once, not on every new subscription. Later reloads go through `UiAction.RetryInit`.
     */
    internal val transitZoneState: StateFlow<TransitZoneUiState> = _transitZoneState
        .onStart {
            transitTracker.trackStationAreaPoiScreen()
            initData()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = TransitZoneUiState.Loading
        )

    /**
     * This flow has no replay and no buffer. An event emitted while nothing is collecting is
     * dropped, and while a collector is active `emit` waits for it.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * `getOrNull` turns a failed ad request into a null banner, so an ad error never blocks the
     * Success state.
     */
    private suspend fun getAdBanner() = getDisplayAdsUseCase(
        GetDisplayAdsUseCase.Params(
            GetDisplayAdsUseCase.AdsSize.LARGE,
            R.dimen.transit_ad_margin_horizontal,
            AdIdentifier.AROUND_ME
        )
    ).getOrNull()

    /**
     * The `when` is used as a value, so a new `TransitZoneType` needs a branch here before this
     * compiles.
     */
    private fun getTransitZoneParams(): GetTransitZoneDetailsUseCase.Params = when (transitZone.type) {
        TransitZoneType.STOP_PLACE -> GetTransitZoneDetailsUseCase.Params.StopPlaceZone(
            transitZone.transitZoneId
        )

        TransitZoneType.STOP_AREA -> GetTransitZoneDetailsUseCase.Params.StopAreaZone(
            transitZone.transitZoneId
        )
    }

    private fun initData() {
        // This reset makes a retry show Loading again instead of the previous Error.
        _transitZoneState.value = TransitZoneUiState.Loading

        viewModelScope.launch {
            getTransitZoneDetailsUseCase(getTransitZoneParams())
                .onSuccess { transitZoneDetails ->
                    val adBannerModel = getAdBanner()

                    // The ad request runs after the details call returns and before anything is
                    // published. A slow ad request therefore delays the whole Success state.
                    _transitZoneState.value = transitZoneDetails.toUiModel(adBannerModel)
                    // Success must be set before this call, because `updateTransitsNextStops` only
                    // patches a Success state.
                    loadTransitsNextStops(transitZoneDetails.transitZones)
                }
                .onFailure {
                    _transitZoneState.value = TransitZoneUiState.Error
                }
        }
    }

    /**
     * `combine` waits for both flows to emit once. `flowOf(transitZones)` emits a single time, so
     * each value from the refresh flow triggers one new batch request.
     */
    private fun loadTransitsNextStops(transitZones: List<TransitZone>) {
        // Reloads the next stops each time the refresh flow emits
        combine(
            flowOf(transitZones),
            nextStopsRefreshTimeFlow
        ) { zones, _ ->
            val nextStopsInputs = zones
                .flatMap { transitZone -> transitZone.listTransit }
                .map { transit -> TransitNextStopsInput(transit.transitId) }

            // All transits of all zones go into one batch. For example, zones with 3 and 2
            // transits send 5 inputs in a single call.
            batchNextStopsPreviewUseCase(nextStopsInputs)
                .onSuccess { transitsNextStops ->
                    updateTransitsNextStops(zones, transitsNextStops)
                }
                .onFailure { throwable ->
                    Timber.e(throwable)

                    // On failure, the transits are rebuilt with no previews and `isLoading` set to
                    // false, so the UI stops showing a loading state instead of keeping stale
                    // data.
                    updateTransitsNextStops(zones, null)
                }
        }
            .launchIn(viewModelScope)
    }

    private fun onTransitActionClick(transitId: String) {
        viewModelScope.launch {
            _uiEvent.emit(
                UiEvent.NavigateTransitBookmark(transitId)
            )
        }
    }

    private fun onTransitClick(transitUiModel: TransitUiModel) {
        viewModelScope.launch {
            _uiEvent.emit(
                UiEvent.NavigateTransitDetails(
                    transitId = transitUiModel.transitId,
                    poiId = transitUiModel.poiId
                )
            )
        }
    }

    /**
     * The transits start with no previews and `isLoading` true, until the first batch arrives.
     * `showTitle` is false for a single zone and true for two or more.
     */
    private fun TransitZoneDetails.toUiModel(adBannerModel: AdAdaptiveBannerModel?) =
        TransitZoneUiState.Success(
            zoneNameLabels = nameLabels,
            postalCode = postalCode,
            cityName = cityName,
            transitZones = transitZones.toUiModel(),
            showTitle = transitZones.size > 1,
            adBanner = adBannerModel
        )

    private fun updateTransitsNextStops(
        transitZones: List<TransitZone>,
        transitsNextStops: List<TransitNextStopsPreview>?
    ) {
        // Next stops are only applied while the zone content is displayed
        _transitZoneState.update { uiState ->
            (uiState as? TransitZoneUiState.Success)?.copy(
                transitZones = transitZones.toUiModel(transitsNextStops, false)
            ) ?: return
        }
    }

    /**
     * The `when` covers every `UiAction` subtype, so adding an action requires a branch here.
     */
    fun processAction(intent: UiAction) = when (intent) {
        is UiAction.OnTransitActionClick -> onTransitActionClick(intent.transitId)

        is UiAction.OnTransitClick -> onTransitClick(intent.transit)

        // A retry calls `initData` directly, because the `onStart` on `transitZoneState` never
        // runs a second time.
        UiAction.RetryInit -> initData()
    }

    /**
     * The default arguments produce the first, still-loading rendering. A refresh passes the
     * fetched previews, or null after a failure, together with `isLoading` false.
     */
    private fun List<TransitZone>.toUiModel(
        transitsNextStops: List<TransitNextStopsPreview>? = null,
        isLoading: Boolean = true
    ): List<TransitZoneUiModel> = map { transitZone ->
        TransitZoneUiModel(
            transitZone.nameLabels,
            transitZone.listTransit.toUiModel(transitsNextStops, isLoading)
        )
    }

    /**
     * These are the inputs the screen sends into `processAction`.
     */
    sealed interface UiAction {
        data class OnTransitActionClick(val transitId: String) : UiAction
        data class OnTransitClick(val transit: TransitUiModel) : UiAction
        data object RetryInit : UiAction
    }

    /**
     * These are the one-shot navigation requests the screen collects from `uiEvent`.
     */
    internal sealed interface UiEvent {
        data class NavigateTransitBookmark(val transitId: String) : UiEvent
        data class NavigateTransitDetails(val transitId: String, val poiId: String) : UiEvent
    }

    @Stable
    sealed interface TransitZoneUiState {
        /**
         * Loading is both the starting state and the state set at the start of each `initData`
         * call.
         */
        data object Loading : TransitZoneUiState
        data object Error : TransitZoneUiState
        /**
         * `adBanner` is null when the ad request failed.
         */
        data class Success(
            val zoneNameLabels: Labels,
            val postalCode: String,
            val cityName: String,
            val transitZones: List<TransitZoneUiModel>,
            val showTitle: Boolean,
            val adBanner: AdAdaptiveBannerModel?
        ) : TransitZoneUiState
    }
}
