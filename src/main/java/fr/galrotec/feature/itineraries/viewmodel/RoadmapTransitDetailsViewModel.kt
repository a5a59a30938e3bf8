/*
 * Backs the roadmap transit details screen: the first collection of transitDetailsState loads the
 * transit named by the navigation route and, on success, emits a Success state that includes an
 * optional ad banner. It then starts a polling job that asks for next stops on each refresh tick
 * and patches the stops and traffic card into that Success state. The line and the latest
 * disruption are kept in two state flows so a disruption click can build the navigation event,
 * which goes out on uiEvent. Screen actions enter through processAction, and each one runs in its
 * own viewModelScope coroutine.
 */
package fr.galrotec.feature.itineraries.viewmodel

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.domain.geospatial.models.TransitDetails
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.domain.traffic.models.TrafficDetailedSituation
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.domain.transit.models.TransitNextStopsView
import fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase
import fr.galrotec.domain.transit.usecases.GetTransitDetailsUseCase
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.converters.getNextStopsViewUiModel
import fr.galrotec.feature.transit.converters.toLineIconUiModel
import fr.galrotec.feature.transit.converters.toTrafficSituationUiModel
import fr.galrotec.feature.transit.model.NextStopsViewUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationSource
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class RoadmapTransitDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getTransitDetailsUseCase: GetTransitDetailsUseCase,
    private val getNextStopsViewUseCase: GetNextStopsViewUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val tracker: TransitTracker,
    @NextStopsRefreshTimeFlow private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
) : ViewModel() {

    /**
     * Lazy, so the route arguments are read from the saved state only when transitId is first
     * used, during the first fetch.
     */
    private val transitId by lazy { savedStateHandle.toRoute<RouteScreen.TransitDetails>().transitId }

    private val _transitDetailsState = MutableStateFlow<RoadmapTransitDetailsUiState>(RoadmapTransitDetailsUiState.Loading)
    /**
     * With SharingStarted.Lazily, sharing begins at the first subscriber and never stops, so
     * onStart triggers the fetch once; later loads come only from RetryInit.
     */
    internal val transitDetailsState: StateFlow<RoadmapTransitDetailsUiState> = _transitDetailsState
        .onStart { fetchTransitDetails() }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            RoadmapTransitDetailsUiState.Loading,
        )

    /**
     * This has no replay, so an event emitted while nothing collects is lost rather than delivered
     * later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Kept so each new polling load cancels the previous one instead of running two pollers that
     * write the same state.
     */
    private var nextStopsJob: Job? = null
    /**
     * Remembered from the last successful fetch so retryNextStops can restart polling with the
     * same line-end flag.
     */
    private var isLineEnd = false

    /**
     * Line and disruption are kept apart from the UI state because onDisruptionClick needs the
     * domain models, not the UI models.
     */
    private val lineStateFlow = MutableStateFlow<Line?>(null)
    private val disruptionStateFlow = MutableStateFlow<TrafficDetailedSituation?>(null)

    private suspend fun fetchTransitDetails() {
        // Reset first so that a RetryInit coming from Error shows Loading again while the request
        // runs.
        _transitDetailsState.value = RoadmapTransitDetailsUiState.Loading
        // On success, the ad request is awaited before Success is published, so a slow ad delays
        // the whole screen; polling starts only after Success exists, because
        // updateTransitsNextStops ignores any other state.
        getTransitDetailsUseCase(transitId).fold(
            onSuccess = { transitDetails ->
                lineStateFlow.value = transitDetails.transit.line
                _transitDetailsState.value = transitDetails.toUiModel(
                    getBannerAdUiModel(mode = transitDetails.transit.line.mode),
                )
                isLineEnd = transitDetails.transit.isLineEnd
                loadTransitsNextStops(lineEnd = isLineEnd)
            },
            onFailure = {
                lineStateFlow.value = null
                _transitDetailsState.value =
                    RoadmapTransitDetailsUiState.Error
            },
        )
        // Runs after every fetch, whether it succeeds or fails, and again on each RetryInit.
        tracker.trackStationDetailsScreen()
    }

    /**
     * A failed ad request becomes null through getOrNull, so Success is still shown, just without
     * a banner.
     */
    private suspend fun getBannerAdUiModel(mode: BusinessMode): AdAdaptiveBannerModel? = getDisplayAdsUseCase(
        GetDisplayAdsUseCase.Params(
            adsSize = GetDisplayAdsUseCase.AdsSize.MEDIUM,
            marginResId = R.dimen.transit_ad_margin_horizontal,
            adIdentifier = when (mode) {
                // This `when` is used as a value and has no else branch, so a new BusinessMode
                // constant must be mapped here before the code compiles; TER reuses the Transilien
                // identifier.
                BusinessMode.METRO -> AdIdentifier.SCHEDULES_TRANSIT_SUBWAY
                BusinessMode.RER -> AdIdentifier.SCHEDULES_TRANSIT_TRAIN
                BusinessMode.TRAM -> AdIdentifier.SCHEDULES_TRANSIT_TRAMWAY
                BusinessMode.BUS -> AdIdentifier.SCHEDULES_TRANSIT_BUS
                BusinessMode.NOCTILIEN -> AdIdentifier.SCHEDULES_TRANSIT_NOCTILIEN
                BusinessMode.TRANSILIEN -> AdIdentifier.SCHEDULES_TRANSIT_TRANSILIEN
                BusinessMode.TER -> AdIdentifier.SCHEDULES_TRANSIT_TRANSILIEN
                BusinessMode.CABLE -> AdIdentifier.SCHEDULES_TRANSIT_CABLE
            },
        ),
    ).getOrNull()

    /**
     * Because combine uses a one-value flowOf, the use case runs again on every emission of the
     * refresh flow, and the first call waits for its first tick. Failures arrive as Result values
     * rather than thrown exceptions, so one failure does not end the polling.
     */
    private fun loadTransitsNextStops(lineEnd: Boolean = false) {
        nextStopsJob?.cancel()
        nextStopsJob =
            flowOf(transitId)
                .combine(nextStopsRefreshTimeFlow) { id, _ -> getNextStopsViewUseCase(GetNextStopsViewUseCase.Params(id)) }
                .onEach {
                    // Each success overwrites the stored disruption, so onDisruptionClick always
                    // sees the most recent poll.
                    it.onSuccess { nextStopsView ->
                        disruptionStateFlow.value = nextStopsView.trafficSituation
                        updateTransitsNextStops(
                            lineEnd = lineEnd,
                            nextStopsView = nextStopsView,
                            isDefault = false,
                        )
                    }.onFailure { error ->
                        Timber.e(error)
                        disruptionStateFlow.value = null
                        // lineEnd is not passed here, so it falls back to false, and the model is
                        // built from a null view with loading turned off.
                        updateTransitsNextStops(isDefault = false)
                    }
                }.launchIn(scope = viewModelScope)
    }

    /**
     * Updates only a Success state; in Loading or Error the result is dropped. The traffic card is
     * replaced on every call, so a null view or a view without a situation clears the card.
     */
    private fun updateTransitsNextStops(
        nextStopsView: TransitNextStopsView? = null,
        lineEnd: Boolean = false,
        isDefault: Boolean = true,
    ) {
        val currentState = _transitDetailsState.value
        if (currentState is RoadmapTransitDetailsUiState.Success) {
            _transitDetailsState.value =
                currentState.copy(
                    nextStops = getNextStopsViewUiModel(
                        nextStopsView,
                        isLineEnd = lineEnd,
                        isLoading = isDefault,
                    ),
                    trafficSituation = nextStopsView?.trafficSituation?.toTrafficSituationUiModel(),
                )
        }
    }

    /**
     * Does nothing unless a line has loaded and the latest poll returned a disruption; after a
     * failed poll the disruption is null, so clicks are ignored.
     */
    private suspend fun onDisruptionClick() {
        val line = lineStateFlow.value
        val perturbation = disruptionStateFlow.value
        if (line != null && perturbation != null) {
            val situation = LineTrafficSituation(line = line, disruption = perturbation)
            _uiEvent.emit(
                UiEvent.NavigateToPerturbationDetails(
                    data = TrafficSituationData.Disruptions(
                        disruptions = listOf(situation),
                        situationSource = TrafficSituationSource.Transit,
                    ),
                ),
            )
        }
    }

    private fun retryNextStops() {
        val currentState = _transitDetailsState.value
        // A retry is only possible once transit details have loaded. lineEnd is the value from
        // the last loaded transit details.
        if (currentState is RoadmapTransitDetailsUiState.Success) {
            // Restarting cancels the old polling job, so results from the old job cannot later
            // overwrite the Loading placeholder written just below.
            loadTransitsNextStops(lineEnd = isLineEnd)
            _transitDetailsState.value = currentState.copy(
                nextStops = NextStopsViewUiModel.Loading,
                trafficSituation = null,
            )
        }
    }

    /**
     * These are one-shot navigation events sent through uiEvent instead of being stored in state.
     */
    internal sealed interface UiEvent {
        data class NavigateToPerturbationDetails(
            val data: TrafficSituationData,
        ) : UiEvent
    }

    /**
     * Every action goes through processAction; none of these is handled anywhere else.
     */
    sealed interface UiAction {
        data object RetryInit : UiAction
        data object RetryNextStops : UiAction
        data object OnDisruptionClick : UiAction
    }

    @Stable
    sealed interface RoadmapTransitDetailsUiState {

        data object Loading : RoadmapTransitDetailsUiState
        data object Error : RoadmapTransitDetailsUiState
        /**
         * trafficSituation and adBanner default to null, so a Success built by toUiModel has no
         * traffic card until the first successful poll sets one.
         */
        data class Success(
            val zoneNameLabels: Labels,
            val lineBusinessMode: BusinessMode,
            val lineIconUiModel: LineIconUiModel,
            val transitNameLabels: Labels,
            val nextStops: NextStopsViewUiModel,
            val trafficSituation: TrafficSituationCardUiModel? = null,
            val adBanner: AdAdaptiveBannerModel? = null,
        ) : RoadmapTransitDetailsUiState
    }

    /**
     * Each action gets its own coroutine, so a RetryInit sent while a fetch is still running
     * starts a second fetch alongside it.
     */
    fun processAction(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                UiAction.RetryInit -> fetchTransitDetails()
                UiAction.RetryNextStops -> retryNextStops()
                UiAction.OnDisruptionClick -> onDisruptionClick()
            }
        }
    }

    /**
     * Builds the first Success with next stops marked as loading and the line-end flag taken from
     * the transit, and the polling job later replaces that placeholder.
     */
    private fun TransitDetails.toUiModel(
        adBannerModel: AdAdaptiveBannerModel?,
    ) = RoadmapTransitDetailsUiState.Success(
        lineIconUiModel = transit.line.toLineIconUiModel(),
        lineBusinessMode = transit.line.mode,
        zoneNameLabels = transitZoneLabels,
        transitNameLabels = transit.directionNameLabels,
        nextStops = getNextStopsViewUiModel(isLoading = true, isLineEnd = transit.isLineEnd),
        adBanner = adBannerModel,
    )
}
