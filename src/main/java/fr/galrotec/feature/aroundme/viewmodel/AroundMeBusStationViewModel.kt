/*
 * Drives the around-me bus station screen. When the UI first collects the exposed state, it loads
 * the details of the stop whose id comes from the navigation route and publishes a Success state
 * with an optional ad banner. It then keeps that station's transits updated with next-stop
 * previews each time the refresh flow emits. User actions enter through processAction and either
 * reload the data or emit one-shot navigation events. All state changes go through one private
 * MutableStateFlow, and the itinerary and transit clicks act only while it holds Success.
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
import fr.galrotec.domain.aroundme.usecase.GetAroundMeBusStationDetailsUseCase
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.geospatial.models.BusStationDetails
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.mappers.toLinesIconsUiModel
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.viewmodel.AroundMeBusStationViewModel.AroundMeBusStationUiState.Success
import fr.galrotec.feature.transit.converters.toUiModel
import fr.galrotec.feature.transit.model.TransitUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow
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
import javax.inject.Inject

/**
 * ViewModel for fetching and managing around me bus station details.
 *
 * @param savedStateHandle Source for the bus station stop id.
 * @param getAroundMeBusStationDetailsUseCase UseCase used to retrieve the stop details.
 * @param batchNextStopsPreviewUseCase UseCase used to retrieve the next stops of transits.
 * @param getDisplayAdsUseCase UseCase used to retrieve the ads banner.
 * @param nextStopsRefreshTimeFlow Flow triggering the refresh of the next stops.
 * @param aroundMeTracker Responsible for tracking around me analytics.
 */
@HiltViewModel
class AroundMeBusStationViewModel @Inject constructor(
   savedStateHandle: SavedStateHandle,
   private val getAroundMeBusStationDetailsUseCase: GetAroundMeBusStationDetailsUseCase,
   private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
   private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
   @NextStopsRefreshTimeFlow private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
   private val aroundMeTracker: AroundMeTracker,
) : ViewModel() {

   /**
    * Lazy, so the route is only decoded when initData first needs the id.
    */
   private val stopPointId: String by lazy {
      savedStateHandle.toRoute<AroundMeScreen.BusStation>().stopPointId
   }

   private val _aroundMeBusStationState = MutableStateFlow<AroundMeBusStationUiState>(AroundMeBusStationUiState.Loading)
   /**
    * With SharingStarted.Lazily, the upstream starts on the first subscriber and is never stopped.
    * So this onStart block (load plus screen tracking) runs once per ViewModel, not on every
    * recollection, and later reloads come only from RetryInit.
    */
   internal val aroundMeBusStationState: StateFlow<AroundMeBusStationUiState> = _aroundMeBusStationState
      .onStart {
         initData()
         aroundMeTracker.trackAroundMeStationPoiScreen()
      }
      .stateIn(viewModelScope, SharingStarted.Lazily, AroundMeBusStationUiState.Loading)

   /**
    * No replay or buffer is configured, so an event emitted while nothing collects uiEvent is
    * dropped rather than delivered later.
    */
   private val _uiEvent = MutableSharedFlow<UiEvent>()
   internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

   /**
    * A failed ad lookup becomes null, so the station still shows, just without a banner.
    */
   private suspend fun getBannerAd(): AdAdaptiveBannerModel? = getDisplayAdsUseCase(
      GetDisplayAdsUseCase.Params(
         GetDisplayAdsUseCase.AdsSize.LARGE,
         R.dimen.aroundme_ad_margin,
         AdIdentifier.AROUND_ME,
      ),
   ).getOrNull()

   fun processAction(intent: UiAction) {
      when (intent) {
         UiAction.OnItineraryClick -> onItineraryClick()
         is UiAction.OnTransitClick -> onTransitClick(intent.index)
         // Reuses the same path as the first load, including the reset to Loading.
         UiAction.RetryInit -> initData()
         is UiAction.OnTransitActionClick -> onTransitActionClick(intent.transitId)
      }
   }

   private fun initData() {
      // Resetting first lets a retry from Error show the loading state again while the request
      // runs.
      _aroundMeBusStationState.update { AroundMeBusStationUiState.Loading }

      viewModelScope.launch {
         getAroundMeBusStationDetailsUseCase(stopPointId).fold(
            onSuccess = { stopDetails ->
               _aroundMeBusStationState.update {
                  // The banner is fetched before Success is published, so the details appear only
                  // after the ad call returns.
                  stopDetails.toUiModel(getBannerAd())
               }
               loadTransitsNextStops(stopDetails.transits)
            },
            onFailure = { _aroundMeBusStationState.update { AroundMeBusStationUiState.Error } },
         )
      }
   }

   private fun loadTransitsNextStops(transits: List<Transit>) {
      // flowOf emits the list once, so combine re-emits whenever the refresh flow emits. Each
      // emission re-runs the batch request for the same transits, for example three transits give
      // one call with three TransitNextStopsInput per refresh.
      flowOf(transits).combine(nextStopsRefreshTimeFlow) { transitList, _ ->
         batchNextStopsPreviewUseCase(transitList.map { TransitNextStopsInput(it.transitId) })
            .onSuccess { updateTransitsNextStops(transitList, it) }
            .onFailure {
               Timber.e(it)
               // A failed refresh still rebuilds the transits, with null previews in place of
               // next-stop data.
               updateTransitsNextStops(transitList, null)
            }
      }.launchIn(viewModelScope)
   }

   private fun onItineraryClick() {
      viewModelScope.launch {
         (_aroundMeBusStationState.value as? Success)?.let {
            // Sends the route-search click event with the fixed label "ri_poi_station" before
            // navigating with the station's search point.
            aroundMeTracker.trackRouteSearchTowardsPoiClickEvent("ri_poi_station")
            _uiEvent.emit(UiEvent.NavigateToItinerary(it.searchPoint))
         }
      }
   }

   private fun onTransitActionClick(transitId: String) {
      viewModelScope.launch {
         // Unlike the other clicks, this does not check the state and emits for any transit id
         // given.
         _uiEvent.emit(UiEvent.NavigateTransitBookmark(transitId = transitId))
      }
   }

   private fun onTransitClick(index: Int) {
      viewModelScope.launch {
         (_aroundMeBusStationState.value as? Success)?.transits?.getOrNull(index)?.let {
            aroundMeTracker.trackPublicTransportPoiNextStopsClickEvent()
            _uiEvent.emit(UiEvent.NavigateTransitDetails(transitId = it.transitId, poiId = it.poiId))
         }
      }
   }

   /**
    * Builds the initial Success without next-stop previews; those are merged in later by
    * updateTransitsNextStops.
    */
   private fun BusStationDetails.toUiModel(
      adBanner: AdAdaptiveBannerModel?,
   ): Success = Success(
      nameLabels = nameLabels,
      linesIcons = transits.toLinesIconsUiModel(true),
      transits = transits.toUiModel(),
      searchPoint = toRouteSearchPoint(),
      adBanner = adBanner,
   )

   /**
    * Turns the station into a saved bus-stop point carrying its name, id and coordinates, used as
    * the itinerary destination.
    */
   private fun BusStationDetails.toRouteSearchPoint(): RouteSearchPoint = RouteSearchPoint.Saved(
      name = nameLabels.displayName,
      originId = id,
      historyPointType = HistoryPoint.Type.BUS_STOP,
      coordinateLatitude = coordinates.latitude,
      coordinateLongitude = coordinates.longitude,
   )

   /**
    * Replaces only the transits list and keeps the name, icons, search point and banner. In
    * Loading or Error the state is returned unchanged, so a refresh that arrives during a reload
    * does not bring back old data.
    */
   private fun updateTransitsNextStops(
      transits: List<Transit>,
      batchNextStops: List<TransitNextStopsPreview>?,
   ) = _aroundMeBusStationState.update { state ->
      when (state) {
         is Success -> state.copy(
            transits = transits.toUiModel(batchNextStops, false),
         )
         else -> state
      }
   }

   @Stable
   sealed interface AroundMeBusStationUiState {
      data object Loading : AroundMeBusStationUiState
      data object Error : AroundMeBusStationUiState
      /**
       * adBanner defaults to null, so a Success can exist without any ad.
       */
      data class Success(
         val nameLabels: Labels,
         val linesIcons: Map<BusinessMode, List<LineIconUiModel>>,
         val transits: List<TransitUiModel>,
         val searchPoint: RouteSearchPoint,
         val adBanner: AdAdaptiveBannerModel? = null,
      ) : AroundMeBusStationUiState
   }

   sealed interface UiAction {
      data object RetryInit : UiAction
      data object OnItineraryClick : UiAction
      data class OnTransitActionClick(val transitId: String) : UiAction
      /**
       * index is the position in Success.transits, not a transit id.
       */
      data class OnTransitClick(val index: Int) : UiAction
   }

   internal sealed interface UiEvent {
      data class NavigateToItinerary(val searchPoint: RouteSearchPoint) : UiEvent
      data class NavigateTransitBookmark(val transitId: String) : UiEvent
      /**
       * Carries both the transit id and the poi id taken from the clicked transit item.
       */
      data class NavigateTransitDetails(val transitId: String, val poiId: String) : UiEvent
   }
}
