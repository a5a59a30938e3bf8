/*
 * Drives a rail station detail screen. It reads a stop area id from the navigation route, loads
 * the station details and an ad banner into one state flow, then keeps each transit's next-stop
 * previews refreshed on a timer. The state is exposed through stateIn with lazy sharing, so
 * loading begins only when the first collector subscribes, via onStart. User actions enter through
 * processAction, and navigation requests leave as one-shot UiEvents on a shared flow. Preview
 * refreshes only patch a Success state; in Loading or Error they are dropped.
 */
package fr.galrotec.feature.aroundme.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.usecase.GetAroundMeRailStationDetailsUseCase
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.geospatial.models.RailStationDetails
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.mappers.toLinesIconsUiModel
import fr.galrotec.feature.aroundme.mappers.toUiModel
import fr.galrotec.feature.aroundme.model.FacilitiesUiModel
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.transit.converters.toUiModel
import fr.galrotec.feature.transit.model.TransitUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.domain.models.BusinessMode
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
class AroundMeRailStationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getAroundMeRailStationDetailsUseCase: GetAroundMeRailStationDetailsUseCase,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    @NextStopsRefreshTimeFlow private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val aroundMeTracker: AroundMeTracker,
) : ViewModel() {

    /**
     * Lazy, so the route is decoded on first use, which happens inside initData.
     */
    private val stopAreaId: String by lazy {
        savedStateHandle.toRoute<AroundMeScreen.RailStation>().stopAreaId
    }

    private val _aroundMeRailStationState =
        MutableStateFlow<AroundMeRailStationUiState>(AroundMeRailStationUiState.Loading)
    /**
     * With SharingStarted.Lazily the upstream starts at the first subscriber and is never stopped,
     * so onStart runs initData once for the ViewModel's lifetime; later reloads come only from
     * UiAction.RetryInit.
     */
    internal val aroundMeRailStationState = _aroundMeRailStationState
        .onStart { initData() }
        .stateIn(viewModelScope, started = SharingStarted.Lazily, AroundMeRailStationUiState.Loading)

    /**
     * Created with no replay, so an event emitted while nothing collects is not kept for a later
     * collector.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent = _uiEvent.asSharedFlow()

    private fun initData() {
        // Resets to Loading so that a retry after Error shows the loading UI again.
        _aroundMeRailStationState.update {
            AroundMeRailStationUiState.Loading
        }

        viewModelScope.launch {
            getAroundMeRailStationDetailsUseCase(param = stopAreaId)
                .onSuccess { railStationDetails ->
                    aroundMeTracker.trackAroundMeStationPoiScreen()
                    // getBannerAd suspends before the update, so the state leaves Loading only
                    // after the ad request finishes; a failed ad request gives a null banner, not
                    // an error.
                    _aroundMeRailStationState.update {
                        railStationDetails.toUiModel(adBanner = getBannerAd())
                    }

                    // Started after Success is set because updateTransitsNextStops ignores any
                    // other state.
                    loadTransitsNextStops(railStationDetails.transits)
                }
                .onFailure {
                    // Reached when the details request fails; the screen tracking call above is
                    // then not made.
                    _aroundMeRailStationState.update {
                        AroundMeRailStationUiState.Error
                    }
                }
        }
    }

    private fun loadTransitsNextStops(transits: List<Transit>) {
        // flowOf emits the list once, and combine re-runs the block with that same list on every
        // refresh tick, so each tick sends a new batch request.
        flowOf(transits)
            .combine(nextStopsRefreshTimeFlow) { transits: List<Transit>, _: Unit ->
                batchNextStopsPreviewUseCase.invoke(transits.map {
                    TransitNextStopsInput(
                        transitId = it.transitId
                    )
                })
                    .onSuccess {
                        updateTransitsNextStops(transits, it)
                    }.onFailure {
                        // Passing null previews still clears the loading flag, so the rows stop
                        // showing a loading indicator.
                        Timber.e(it)
                        // Update the transits as non loading state
                        updateTransitsNextStops(transits, null)
                    }
            }.launchIn(viewModelScope)
    }

    private fun onItineraryClick() {
        viewModelScope.launch {
            // Reads the backing flow's current value directly. The click is ignored unless the
            // details have loaded.
            val state = _aroundMeRailStationState.value
            if (state is AroundMeRailStationUiState.Success) {
                aroundMeTracker.trackRouteSearchTowardsPoiClickEvent(
                    id = "ri_poi_station"
                )
                _uiEvent.emit(UiEvent.NavigateToItinerary(state.searchPoint))
            }
        }
    }

    private fun updateTransitsNextStops(
        transits: List<Transit>,
        transitsNextStops: List<TransitNextStopsPreview>?
    ) {
        // update applies the change atomically. If the state was reset to Loading or Error
        // meanwhile, the fetched previews are discarded.
        _aroundMeRailStationState.update { currentState ->
            if (currentState is AroundMeRailStationUiState.Success) {
                // Rebuilds the whole transits list from the domain list. Only this field changes,
                // so indices still follow the order of the details' transits.
                currentState.copy(
                    transits = transits.toUiModel(
                        previews = transitsNextStops,
                        isPreviewLoading = false
                    )
                )
            } else currentState
        }
    }

    private fun onTransitClick(index: Int) {
        viewModelScope.launch {
            val state = _aroundMeRailStationState.value
            if (state is AroundMeRailStationUiState.Success) {
                // An out-of-range index ends the click with no tracking and no event. For example,
                // with 3 transits, index 3 gives null and returns.
                val transit = state.transits.getOrNull(index) ?: return@launch
                aroundMeTracker.trackPublicTransportPoiNextStopsClickEvent()
                _uiEvent.emit(
                    UiEvent.NavigateTransitDetails(
                        transit.transitId,
                        transit.poiId
                    )
                )
            }
        }
    }

    private fun onTransitActionClick(transitId: String) {
        viewModelScope.launch {
            // Unlike the other clicks, this emits without checking the state and without tracking.
            _uiEvent.emit(UiEvent.NavigateTransitBookmark(transitId))
        }
    }

    /**
     * Builds a saved point of stop-area type, so an itinerary search uses the station id, display
     * name and coordinates.
     */
    private fun RailStationDetails.toRouteSearchPoint(): RouteSearchPoint {
        return RouteSearchPoint.Saved(
            originId = id,
            historyPointType = HistoryPoint.Type.STOP_AREA,
            name = nameLabels.displayName,
            coordinateLatitude = coordinates.latitude,
            coordinateLongitude = coordinates.longitude
        )
    }

    /**
     * The inner toUiModel calls resolve to the imported mappers by receiver type. Transits are
     * mapped here without previews; previews are filled in later by updateTransitsNextStops.
     */
    private fun RailStationDetails.toUiModel(adBanner: AdAdaptiveBannerModel?): AroundMeRailStationUiState.Success {
        return AroundMeRailStationUiState.Success(
            nameLabels = nameLabels,
            linesIcons = transits.toLinesIconsUiModel(),
            transits = transits.toUiModel(),
            facilities = facilities.toUiModel(),
            searchPoint = toRouteSearchPoint(),
            adBanner = adBanner,
        )
    }

    private suspend fun getBannerAd(): AdAdaptiveBannerModel? {
        val adBannerParams = GetDisplayAdsUseCase.Params(
            adsSize = GetDisplayAdsUseCase.AdsSize.LARGE,
            marginResId = R.dimen.aroundme_ad_margin,
            adIdentifier = AdIdentifier.AROUND_ME
        )
        // getOrNull turns an ad failure into null, so ads never block or fail the screen.
        return getDisplayAdsUseCase.invoke(adBannerParams).getOrNull()
    }

    /**
     * The single entry point for UI actions. Each action is handled on viewModelScope or updates
     * state directly.
     */
    fun processAction(intent: UiAction) {
        when (intent) {
            UiAction.RetryInit -> initData()
            UiAction.OnItineraryClick -> onItineraryClick()
            is UiAction.OnTransitClick -> onTransitClick(index = intent.index)
            is UiAction.OnTransitActionClick -> onTransitActionClick(transitId = intent.transitId)
        }
    }

    /**
     * Marked Stable for Compose, so these states can be treated as stable inputs when recomposing.
     */
    @Stable
    sealed interface AroundMeRailStationUiState {
        data object Loading : AroundMeRailStationUiState
        /**
         * Holds everything the screen renders. After creation only transits is replaced, on each
         * preview refresh.
         */
        data class Success(
            val nameLabels: Labels,
            val linesIcons: Map<BusinessMode, List<LineIconUiModel>>,
            val transits: List<TransitUiModel>,
            val facilities: FacilitiesUiModel,
            val searchPoint: RouteSearchPoint,
            val adBanner: AdAdaptiveBannerModel? = null,
        ) : AroundMeRailStationUiState
        data object Error : AroundMeRailStationUiState
    }

    sealed interface UiAction {
        data object RetryInit : UiAction
        data object OnItineraryClick : UiAction
        /**
         * Position in Success.transits of the clicked row.
         */
        data class OnTransitClick(val index: Int) : UiAction
        data class OnTransitActionClick(val transitId: String) : UiAction
    }

    sealed interface UiEvent {
        data class NavigateTransitBookmark(val transitId: String) : UiEvent
        /**
         * Both ids are taken from the clicked TransitUiModel.
         */
        data class NavigateTransitDetails(val transitId: String, val poiId: String) : UiEvent
        data class NavigateToItinerary(val searchPoint: RouteSearchPoint) : UiEvent
    }
}
