/*
 * Drives the roadmap screen for one selected itinerary by turning UI actions into state updates
 * and one-shot UI events. The screen sends each UiAction through processAction. Init loads the
 * selected roadmap into _roadmapData and maps it to a Success state with ads. It then starts
 * periodic next-stops refreshes, may register an arrival geofence, and emits the full itinerary
 * for drawing once the screen is collecting. Most other handlers read _roadmapData and return
 * without tracking or emitting while it is still null, so they do nothing until Init has
 * succeeded.
 */
package fr.galrotec.feature.itineraries.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.feature.itineraries.R
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.RoadmapData
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.domain.itineraries.repository.RouteRemoteConfigRepository
import fr.galrotec.domain.itineraries.usecase.ClearSelectedRoadmapUseCase
import fr.galrotec.domain.itineraries.usecase.GetSelectedRoadmapUseCase
import fr.galrotec.domain.itineraries.usecase.RoadmapContentUseCase
import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.domain.transit.models.NextStop
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.itineraries.map.model.ItineraryDrawData
import fr.galrotec.feature.itineraries.mappers.computeBounds
import fr.galrotec.feature.itineraries.mappers.toNativeAdUIModel
import fr.galrotec.feature.itineraries.mappers.toNavigationModel
import fr.galrotec.feature.itineraries.mappers.RoadmapMapper
import fr.galrotec.feature.itineraries.model.RoadmapEcoComparatorUiModel
import fr.galrotec.feature.itineraries.model.RoadmapHeaderUiModel
import fr.galrotec.feature.itineraries.model.RoadmapItineraryCostUiModel
import fr.galrotec.feature.itineraries.model.RoadmapShareUiModel
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel
import fr.galrotec.feature.itineraries.model.RouteDisruptionsUiModel
import fr.galrotec.feature.transit.converters.toNextStopDetailsUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationSource
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetAdsConfigUseCase
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class RoadmapViewModel @Inject constructor(
    private val getAdsConfigUseCase: GetAdsConfigUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    private val roadmapContentUseCase: RoadmapContentUseCase,
    private val getSelectedRoadmapUseCase: GetSelectedRoadmapUseCase,
    internal val clearSelectedRoadmapUseCase: ClearSelectedRoadmapUseCase,
    internal val routeTracker: RouteTracker,
    private val roadmapMapper: RoadmapMapper,
    internal val routeRemoteConfigRepository: RouteRemoteConfigRepository,
    @param:NextStopsRefreshTimeFlow private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val geofencingManager: GeofencingManager,
    private val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {

    /**
     * Holds the roadmap that initData loaded; it stays null until then, and also when the
     * selected-roadmap use case fails.
     */
    private val _roadmapData = MutableStateFlow<RoadmapData?>(null)
    /**
     * Becomes Success only in initData; if no selected roadmap is returned, the screen stays in
     * Loading for good.
     */
    private val _roadmapState = MutableStateFlow<RoadmapUiState>(RoadmapUiState.Loading)
    internal val roadmapState: StateFlow<RoadmapUiState> = _roadmapState.asStateFlow()

    /**
     * Holds the polling flow launched by loadNextStops; cancelling it stops any further next-stops
     * updates to the state.
     */
    private var refreshNextStopsJob: Job? = null

    /**
     * Created with no replay and no extra buffer, so emit waits until every current collector has
     * taken the event; with no collector, the event is dropped.
     */
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Clearing the reference makes a second call a no-op; polling starts again only if initData
     * runs again.
     */
    internal fun cancelNextStopsRefresh() {
        refreshNextStopsJob?.cancel()
        refreshNextStopsJob = null
    }

    /**
     * Sends the current itinerary and both endpoints to RoadmapContentUseCase and ignores its
     * result; does nothing when no roadmap is loaded.
     */
    private suspend fun enhanceAdData() {
        _roadmapData.value?.let {
            val enhanceContentParam = RoadmapContentUseCase.Param(
                it.itinerary,
                it.departurePoint,
                it.arrivalPoint
            )
            roadmapContentUseCase(enhanceContentParam)
        }
    }

    /**
     * Asks for a large banner for the public-transport road-sheet slot; a failed result gives
     * null, so Success then carries no bottom ad.
     */
    private suspend fun getAdaptiveBottomAd(): AdAdaptiveBannerModel? {
        val params = GetDisplayAdsUseCase.Params(
            adsSize = GetDisplayAdsUseCase.AdsSize.LARGE,
            marginResId = R.dimen.route_result_ad_margin,
            adIdentifier = AdIdentifier.ROAD_SHEET_PUBLIC_TRANSPORT
        )
        return getDisplayAdsUseCase(params).getOrNull()
    }

    /**
     * A failed or missing ads config gives null, and no native ad is built.
     */
    private suspend fun getNativeTopAd(): NativeAdUIModel? {
        val adConfig = getAdsConfigUseCase(AdIdentifier.ROAD_SHEET_NATIVE_STYLE)
            .getOrNull()
        return adConfig?.toNativeAdUIModel()
    }

    /**
     * The index counts every step in itinerarySteps, not only transit ones: for steps [A, B] where
     * only B is a PublicTransportSegment, 1 gives B, while 0 and 2 give null.
     */
    internal fun getPublicTransportSegment(index: Int): PublicTransportSegment? {
        val steps = _roadmapData.value?.itinerary?.itinerarySteps
        return steps?.getOrNull(index) as? PublicTransportSegment
    }

    /**
     * The order matters: _roadmapData is set first because loadNextStops, enhanceAdData and
     * saveArrivalForGeofencing all read it rather than taking a parameter.
     */
    internal suspend fun initData() {
        val roadmapData = getSelectedRoadmapUseCase().getOrNull() ?: return
        _roadmapData.value = roadmapData
        // update reruns its lambda if another writer changes the state between its read and its
        // write, which would repeat both ad requests; polling, the only other writer here, starts
        // only afterwards.
        _roadmapState.update {
            // The mapper result is copied, so it must be a Success; its ad fields are null by
            // default until the copy fills them. isUserAccessibilityMode is fed from the isEnabled
            // flag of the roadmap button remote config.
            roadmapMapper.convert(
                itinerary = roadmapData.itinerary,
                departurePoint = roadmapData.departurePoint,
                arrivalPoint = roadmapData.arrivalPoint,
                isUserAccessibilityMode = routeRemoteConfigRepository.getRouteRoadmapVelibButtonConfig().isEnabled,
                recommendedRoute = roadmapData.recommendedRouteInfo
            ).copy(
                nativeTopAd = getNativeTopAd(),
                adaptiveBottomAd = getAdaptiveBottomAd()
            )
        }
        // Started only after the state is Success, because updateNextStops leaves Loading
        // unchanged and would drop results that arrive earlier.
        loadNextStops()
        enhanceAdData()
        saveArrivalForGeofencing()
        // The screen starts collecting after its first start: an event emitted before is lost.
        _uiEvent.subscriptionCount.first { it > 0 }
        _uiEvent.emit(UiEvent.OnItineraryChanged(roadmapData.toItineraryDrawData()))
        // Tracking runs only after the draw event has been delivered, so it too waits for the
        // screen to start collecting.
        routeTracker.trackRoadmapScreenView(roadmapData.itinerary.isRecommended)
    }

    /**
     * Builds one input per public-transport segment that has a transit id, skipping the others:
     * three segments, one with a null transit, give two inputs. With no inputs, no job is started.
     */
    private fun loadNextStops() {
        val steps = _roadmapData.value?.itinerary?.itinerarySteps ?: return
        val inputs = steps.filterIsInstance<PublicTransportSegment>()
            .mapNotNull { segment ->
                segment.transit?.id?.let {
                    TransitNextStopsInput(it, segment.departureDateTime)
                }
            }
        if (inputs.isEmpty()) return
        // Combining a single-value flow with the refresh flow reruns the batch request with the
        // same inputs on each refresh tick. flowOn moves the use case and the state update onto
        // the io context, and a failed batch passes null, which empties the next stops of every
        // transit step.
        refreshNextStopsJob = flowOf(inputs)
            .combine(nextStopsRefreshTimeFlow) { inputs, _ ->
                batchNextStopsPreviewUseCase(inputs).also {
                    updateNextStops(it.getOrNull())
                }
            }
            .flowOn(coroutineContextProvider.io)
            .launchIn(viewModelScope)
    }

    /**
     * Without a feedback URL, no tracking happens and no event is sent.
     */
    internal suspend fun onFeedbackClick() {
        val feedbackUrl = _roadmapData.value?.itinerary?.feedbackUrl ?: return
        routeTracker.trackRoadmapFeedbackClick()
        _uiEvent.emit(UiEvent.NavigateToFeedback(feedbackUrl))
    }

    /**
     * Frames the whole itinerary, the same as a map click.
     */
    internal suspend fun onHeaderClick() {
        val itinerary = _roadmapData.value?.itinerary ?: return
        _uiEvent.emit(UiEvent.OnBoundsChanged(itinerary.computeBounds()))
    }

    /**
     * Sends every line situation of the itinerary at once; when the itinerary has no disruptions,
     * it neither tracks nor emits.
     */
    internal suspend fun onItineraryDisruptionsClick() {
        val disruptionsSituations =
            _roadmapData.value?.itinerary?.itineraryDisruptions?.linesSituations ?: return
        routeTracker.trackTogglePerturbationHeaderInformationClick()
        _uiEvent.emit(
            UiEvent.NavigateToPerturbationDetails(
                TrafficSituationData.Disruptions(
                    disruptionsSituations,
                    TrafficSituationSource.Roadmap
                )
            )
        )
    }

    internal suspend fun onMapClick() {
        val itinerary = _roadmapData.value?.itinerary ?: return
        _uiEvent.emit(UiEvent.OnBoundsChanged(itinerary.computeBounds()))
    }

    /**
     * Turns the recommended-route info into an Information detail, passing its title, description
     * and link.
     */
    internal suspend fun onRecommendedRouteInfoClick() {
        val recommendedRouteInfo = _roadmapData.value?.recommendedRouteInfo ?: return
        routeTracker.trackRecommendedRouteInfoClick()
        _uiEvent.emit(
            UiEvent.NavigateToPerturbationDetails(
                TrafficSituationData.Information(
                    recommendedRouteInfo.title,
                    recommendedRouteInfo.description,
                    TrafficSituationSource.Roadmap,
                    recommendedRouteInfo.informationLink
                )
            )
        )
    }

    /**
     * The share model is built from the same three fields that initData gives the mapper.
     */
    internal suspend fun onRoadmapShareClick(origin: RouteTracker.RoadmapShareOrigin) {
        val roadmapData = _roadmapData.value ?: return
        routeTracker.trackRoadmapShareClick(origin)
        _uiEvent.emit(
            UiEvent.ShareRoadmap(
                roadmapMapper.convertRoadmapShare(
                    roadmapData.itinerary,
                    roadmapData.departurePoint,
                    roadmapData.arrivalPoint
                )
            )
        )
    }

    /**
     * segmentIndex indexes the full step list. Nothing is emitted if that step is not a transit
     * segment or has no lineSituation. Otherwise its single situation is wrapped in a one-element
     * list.
     */
    internal suspend fun onSegmentDisruptionClick(segmentIndex: Int) {
        val segment = getPublicTransportSegment(segmentIndex) ?: return
        val lineSituation = segment.lineSituation ?: return
        routeTracker.trackTogglePerturbationSegmentInformationClick()
        _uiEvent.emit(
            UiEvent.NavigateToPerturbationDetails(
                TrafficSituationData.Disruptions(
                    listOf(LineTrafficSituation(segment.line, lineSituation)),
                    TrafficSituationSource.Roadmap
                )
            )
        )
    }

    /**
     * The click is tracked before the step is looked up, so an out-of-range index, or a step that
     * is neither a Point nor a Segment, is tracked but moves nothing.
     */
    internal suspend fun onStepClick(index: Int) {
        val itinerary = _roadmapData.value?.itinerary ?: return
        routeTracker.trackSegmentMapRedirectionClick()
        val bounds = when (val step = itinerary.itinerarySteps?.getOrNull(index)) {
            is Step.Point -> step.computeBounds()
            is Step.Segment -> step.computeBounds()
            else -> null
        }
        bounds?.let {
            _uiEvent.emit(UiEvent.OnBoundsChanged(it))
        }
    }

    /**
     * Registers the arrival area only for an immediate departure from the user's own location with
     * both arrival coordinates known, using the itinerary's end time.
     */
    private fun saveArrivalForGeofencing() {
        val roadmapData = _roadmapData.value ?: return
        val arrivalLatitude = roadmapData.arrivalPoint.latitude
        val arrivalLongitude = roadmapData.arrivalPoint.longitude
        if (roadmapData.isImmediateDeparture && roadmapData.departurePoint is RouteSearchPoint.MyLocation && arrivalLatitude != null && arrivalLongitude != null) {
            geofencingManager.registerArrivalArea(
                arrivalLatitude,
                arrivalLongitude,
                roadmapData.itinerary.endTime,
            )
        }
    }

    /**
     * Draw data for the whole itinerary, with travel drawing enabled. OnSpecialFareClick builds
     * its own draw data from a one-segment itinerary instead.
     */
    private fun RoadmapData.toItineraryDrawData(): ItineraryDrawData = ItineraryDrawData(
        itinerary = itinerary,
        navigationModel = itinerary.toNavigationModel(arrivalPoint),
        shouldDrawItineraryTravel = true,
    )

    /**
     * Only Success is changed; a Loading state is returned as is, so early results are lost.
     */
    private fun updateNextStops(nextStopsPreviews: List<TransitNextStopsPreview>?) {
        _roadmapState.update { roadmapUiState ->
            when (roadmapUiState) {
                RoadmapUiState.Loading -> roadmapUiState
                is RoadmapUiState.Success -> roadmapUiState.copy(
                    roadmapSteps = roadmapUiState.roadmapSteps.updateStepsNextStops(
                        nextStopsPreviews
                    )
                )
            }
        }
    }

    /**
     * Matches previews to transit steps by transitId, taking the first match. With previews only
     * for "A", step "A" gets converted stops and step "B" gets an empty list, as every transit
     * step does when the previews are null. Other step kinds pass through unchanged.
     */
    private fun List<RoadmapStepUiModel>.updateStepsNextStops(nextStopsPreviews: List<TransitNextStopsPreview>?): List<RoadmapStepUiModel> {
        return map { step ->
            when (step) {
                is RoadmapStepUiModel.PublicTransportSegment -> {
                    val nextStops: List<NextStop>? =
                        nextStopsPreviews?.find { it.transitId == step.transitId }?.nextStops
                    val nextStopsBuiltModels = nextStops
                        ?.let { nextStops -> nextStops.toNextStopDetailsUiModel() }
                        ?: emptyList()
                    step.copy(nextStops = nextStopsBuiltModels)
                }

                else -> step
            }
        }

    }

    /**
     * Each action runs in its own coroutine, so actions can overlap and finish out of order; all
     * of them are cancelled when the view model is cleared.
     */
    fun processAction(intent: UiAction) {
        viewModelScope.launch {
            handleUiAction(intent)
        }
    }

    private suspend fun handleUiAction(action: UiAction) {
        when (action) {
            UiAction.OnBuyTicketClick -> {
                _uiEvent.emit(UiEvent.NavigateToTicketPurchase)
            }

            // Acts only when step 0 is a transit segment. The redirection URL comes from remote
            // config and is not taken from that segment; the segment only supplies the line id for
            // the error log.
            UiAction.OnDockingStationServiceClick -> {
                getPublicTransportSegment(0)?.let { firstSegment ->
                    when (val url = routeRemoteConfigRepository.routeRoadmapVelibButtonConfig.redirectionUrl) {
                        null -> Timber.e("missing info on first station ${firstSegment.line.lineId}")

                        else -> _uiEvent.emit(
                            UiEvent.NavigateToProviderService(url)
                        )
                    }
                }
            }

            UiAction.CancelNextStopsRefresh -> cancelNextStopsRefresh()

            is UiAction.OnTransitDetailsClick -> {
                _uiEvent.emit(UiEvent.NavigateToTransitDetails(action.transitId))
            }

            UiAction.OnMapClick -> onMapClick()
            is UiAction.OnStepClick -> onStepClick(action.index)
            is UiAction.OnSegmentDisruptionClick -> onSegmentDisruptionClick(action.segmentIndex)
            UiAction.OnRecommendedRouteInfoClick -> onRecommendedRouteInfoClick()
            UiAction.OnItineraryDisruptionsClick -> onItineraryDisruptionsClick()
            // Clears the selection held by the use case; the polling job and _roadmapData here
            // stay as they are.
            UiAction.OnDispose -> clearSelectedRoadmapUseCase()
            UiAction.Init -> initData()
            UiAction.OnHeaderClick -> onHeaderClick()
            is UiAction.OnRoadmapShareClick -> onRoadmapShareClick(action.origin)
            is UiAction.OnSpecialFareClick -> {
                // Each return here leaves handleUiAction without an event: when the segment has no
                // transit id, when no roadmap is loaded, or when no single-segment itinerary can
                // be computed.
                val segmentId = getPublicTransportSegment(action.segmentIndex)?.transit?.id
                    ?: return
                val roadmapData = _roadmapData.value ?: return

                // The map gets an itinerary reduced to the chosen segment, built with the arrival
                // point of the full roadmap.
                _uiEvent.emit(
                    UiEvent.OnItineraryChanged(
                        roadmapData.itinerary.computeSingleSegmentItinerary(
                            segmentId
                        )?.let { itinerary ->
                            ItineraryDrawData(
                                itinerary,
                                itinerary.toNavigationModel(roadmapData.arrivalPoint),
                                false
                            )
                        } ?: return
                    )
                )
            }

            UiAction.OnFeedbackClick -> onFeedbackClick()
        }
    }

    /**
     * Represents the different states of the roadmap UI
     */
    @Stable
    sealed interface RoadmapUiState {

        /**
         * Success state containing all the roadmap data
         */
        data class Success(
            val header: RoadmapHeaderUiModel,
            val roadmapDisruptions: RouteDisruptionsUiModel?,
            val recommendedRouteInfo: TrafficSituationCardUiModel?,
            val roadmapSteps: List<RoadmapStepUiModel>,
            val itineraryCost: RoadmapItineraryCostUiModel?,
            val ecoComparator: RoadmapEcoComparatorUiModel?,
            val showFeedback: Boolean,
            val nativeTopAd: NativeAdUIModel? = null,
            val adaptiveBottomAd: AdAdaptiveBannerModel? = null,
        ) : RoadmapUiState

        /**
         * Loading state while data is being fetched
         */
        data object Loading : RoadmapUiState
    }

    /**
     * Every index carried by these actions indexes the full itinerarySteps list. Actions that read
     * the roadmap do nothing until Init has loaded it.
     */
    sealed interface UiAction {
        data class OnStepClick(val index: Int) : UiAction
        data class OnSegmentDisruptionClick(val segmentIndex: Int) : UiAction
        data class OnSpecialFareClick(val segmentIndex: Int) : UiAction
        data object OnMapClick : UiAction
        data object OnDockingStationServiceClick : UiAction
        data object OnBuyTicketClick : UiAction
        data object Init : UiAction
        data object OnItineraryDisruptionsClick : UiAction
        data object OnRecommendedRouteInfoClick : UiAction
        /**
         * Stops periodic next-stops updates; only a later Init starts them again.
         */
        data object CancelNextStopsRefresh : UiAction
        data object OnHeaderClick : UiAction
        data class OnRoadmapShareClick(val origin: RouteTracker.RoadmapShareOrigin) : UiAction
        data object OnDispose : UiAction
        data class OnTransitDetailsClick(val transitId: String) : UiAction
        data object OnFeedbackClick : UiAction
    }

    /**
     * One-shot events sent through _uiEvent, which has no replay; an event emitted while nothing
     * collects is lost.
     */
    sealed interface UiEvent {
        data class OnBoundsChanged(val bounds: LatLngBounds) : UiEvent
        /**
         * Carries either the full itinerary, from Init, or a one-segment itinerary, from a
         * special-fare click.
         */
        data class OnItineraryChanged(
            val itineraryDrawData: ItineraryDrawData,
        ) : UiEvent

        data object NavigateToTicketPurchase : UiEvent
        data class NavigateToProviderService(val url: String) : UiEvent
        data class NavigateToPerturbationDetails(
            val data: TrafficSituationData
        ) : UiEvent

        data class ShareRoadmap(val roadmapShare: RoadmapShareUiModel) : UiEvent
        data class NavigateToTransitDetails(val transitId: String) : UiEvent
        data class NavigateToFeedback(val feedbackUrl: String) : UiEvent
    }
}
