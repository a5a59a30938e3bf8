/*
 * Drives a transit-stop details screen: actions from the UI go into processAction, and the screen
 * reads state from transitDetailsState and one-shot events from uiEvent. Init must come first,
 * because it sets the lateinit transitId and selectedTimeOption that every later action reads.
 * Loading the details emits Loading, then a Success state whose next-stops part is still loading,
 * and only then starts a polling job that fetches next stops each time the refresh flow ticks.
 * Each result is copied into the current Success state, and updates that arrive while the state is
 * Loading or Error are dropped. The line and latest disruption are kept in separate flows so a
 * disruption click can build its navigation payload.
 */
package fr.galrotec.feature.transit.details.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase
import fr.galrotec.domain.geospatial.models.TransitDetails
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.domain.traffic.models.TrafficDetailedSituation
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.domain.transit.models.TransitNextStopsView
import fr.galrotec.domain.transit.usecases.GetNextStopsViewUseCase
import fr.galrotec.domain.transit.usecases.GetTransitDetailsUseCase
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.converters.nextStopsMode
import fr.galrotec.feature.transit.converters.getNextStopsViewUiModel
import fr.galrotec.feature.transit.converters.getStartDate
import fr.galrotec.feature.transit.converters.nextDayDeparture
import fr.galrotec.feature.transit.converters.toLineIconUiModel
import fr.galrotec.feature.transit.converters.toTrafficSituationUiModel
import fr.galrotec.feature.transit.details.ui.model.TransitDetailsParams
import fr.galrotec.feature.transit.details.ui.model.TransitDetailsUiState
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOption
import fr.galrotec.feature.transit.model.NextStopsViewUiModel
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationData
import fr.galrotec.feature.transit.trafficsituation.model.TrafficSituationSource
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Injected by Hilt; the refresh flow is the qualified next-stops variant of RefreshTimeFlow.
 */
@HiltViewModel
class TransitDetailsScreenViewModel @Inject constructor(
    private val getTransitDetailsUseCase: GetTransitDetailsUseCase,
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    private val addBookmarkStationUseCase: AddBookmarkStationUseCase,
    private val removeBookmarkStationUseCase: RemoveBookmarkStationUseCase,
    private val getNextStopsViewUseCase: GetNextStopsViewUseCase,
    private val tracker: TransitTracker,
    @NextStopsRefreshTimeFlow private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
) : ViewModel() {
    /**
     * Starts as Loading. Nearly every update below runs only when this holds a Success, guarded by
     * an `as? Success ?: return` check.
     */
    private val _transitDetailsState: MutableStateFlow<TransitDetailsUiState> =
        MutableStateFlow(TransitDetailsUiState.Loading)
    internal val transitDetailsState = _transitDetailsState.asStateFlow()

    /**
     * Created with no replay, so an event emitted while nothing collects is dropped rather than
     * kept for a later collector.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    // Internal value
    private var nextStopsJob: Job? = null
    /**
     * Cached from the last successful details fetch, so reloads started by a time-option change or
     * a retry pass the same line-end flag.
     */
    private var stationIsLineEnd: Boolean = false
    /**
     * Set only by Init; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var transitId: String
    private lateinit var selectedTimeOption: TransitTimeOption
    /**
     * Null until details load and reset to null when a load fails; read together with the
     * disruption flow on a disruption click.
     */
    private val lineStateFlow = MutableStateFlow<Line?>(null)
    private val disruptionStateFlow = MutableStateFlow<TrafficDetailedSituation?>(null)

    /**
     * Updates the bookmark flag and emits the success event only when the use case succeeds; a
     * failure changes nothing and shows nothing.
     */
    private suspend fun addBookmark() {
        addBookmarkStationUseCase(transitId).onSuccess {
            updateBookmarkState(isBookmark = true)
            _uiEvent.emit(UiEvent.AddBookmarkSuccess)
        }
    }

    /**
     * Full reload: shows Loading, fetches details, then asks for bookmark status and an ad banner
     * before emitting Success. A failed bookmark check counts as not bookmarked, and a failed ad
     * request leaves the banner null.
     */
    private suspend fun fetchTransitDetails() {
        _transitDetailsState.emit(TransitDetailsUiState.Loading)
        getTransitDetailsUseCase(transitId).onSuccess { transitDetails ->
            lineStateFlow.value = transitDetails.transit.line
            stationIsLineEnd = transitDetails.transit.isLineEnd
            val isBookmark = checkBookmarkStationUseCase(transitId).getOrNull() ?: false
            val bannerAdModel = getBannerAdUiModel(transitDetails.transit.line.mode)
            _transitDetailsState.emit(
                transitDetails.toUiModel(
                    isBookmark,
                    selectedTimeOption,
                    bannerAdModel,
                ),
            )
            // Started only after Success is emitted, because updateTransitsNextStops throws away
            // results unless the state is Success.
            loadTransitsNextStops(lineEnd = transitDetails.transit.isLineEnd, selectedTimeOption)
        }.onFailure {
            // Clearing the line stops a later disruption click from navigating with a line from an
            // earlier load.
            lineStateFlow.value = null
            _transitDetailsState.emit(TransitDetailsUiState.Error)
        }
    }

    /**
     * Maps the line mode to an ad slot, with TRANSILIEN and TER sharing one identifier. Any
     * failure from the ad use case becomes a null banner.
     */
    private suspend fun getBannerAdUiModel(mode: BusinessMode): AdAdaptiveBannerModel? =
        getDisplayAdsUseCase(
            GetDisplayAdsUseCase.Params(
                adsSize = GetDisplayAdsUseCase.AdsSize.MEDIUM,
                marginResId = R.dimen.transit_ad_margin_horizontal,
                adIdentifier = when (mode) {
                    BusinessMode.RER -> AdIdentifier.SCHEDULES_TRANSIT_TRAIN
                    BusinessMode.METRO -> AdIdentifier.SCHEDULES_TRANSIT_SUBWAY
                    BusinessMode.TRANSILIEN, BusinessMode.TER -> AdIdentifier.SCHEDULES_TRANSIT_TRANSILIEN
                    BusinessMode.BUS -> AdIdentifier.SCHEDULES_TRANSIT_BUS
                    BusinessMode.TRAM -> AdIdentifier.SCHEDULES_TRANSIT_TRAMWAY
                    BusinessMode.CABLE -> AdIdentifier.SCHEDULES_TRANSIT_CABLE
                    BusinessMode.NOCTILIEN -> AdIdentifier.SCHEDULES_TRANSIT_NOCTILIEN
                },
            ),
        ).getOrNull()

    /**
     * A second Init while details are already shown, for example with a new time option, keeps the
     * loaded details and only reloads next stops. Otherwise it does a full fetch. The screen is
     * tracked in both cases, after that work returns.
     */
    private suspend fun initData(params: TransitDetailsParams) {
        transitId = params.transitId
        selectedTimeOption = params.timeOption
        if (_transitDetailsState.value is TransitDetailsUiState.Success) {
            updateTimeOption(selectedTimeOption)
        } else {
            fetchTransitDetails()
        }
        tracker.trackStationDetailsScreen()
    }

    /**
     * Only one polling flow runs at a time. The passed option is captured, so getStartDate() is
     * evaluated again on every tick. lineEnd defaults to false when not given.
     */
    private fun loadTransitsNextStops(
        lineEnd: Boolean = false,
        option: TransitTimeOption,
    ) {
        nextStopsJob?.cancel()
        // Combining with a one-value flow makes each refresh tick trigger one use-case call with
        // the same station id. The job is tied to viewModelScope, so it stops when the ViewModel
        // is cleared.
        nextStopsJob = flowOf(transitId).combine(nextStopsRefreshTimeFlow) { stationId, _ ->
            getNextStopsViewUseCase(
                GetNextStopsViewUseCase.Params(
                    transitId = stationId,
                    startDate = option.getStartDate(),
                    mode = option.nextStopsMode,
                ),
            ).onSuccess { nextStops ->
                disruptionStateFlow.value = nextStops.trafficSituation
                // The false flag marks the next-stops model as loaded rather than loading.
                updateTransitsNextStops(nextStops, lineEnd, false)
            }.onFailure {
                // On failure the error is logged and the disruption is cleared. The UI model is
                // then built from a null view with loading set to false, so the screen leaves its
                // loading placeholder.
                Timber.e(it)
                disruptionStateFlow.value = null
                updateTransitsNextStops(isLoading = false)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Toggles based on the bookmark flag currently shown, and does nothing unless details are
     * loaded.
     */
    private suspend fun onBookmarkClick() {
        val currentState = _transitDetailsState.value as? TransitDetailsUiState.Success ?: return
        if (currentState.isBookmark) removeBookmark() else addBookmark()
    }

    /**
     * Navigates only when both a line and the latest disruption from next stops are known,
     * wrapping them as a single-entry disruption list tagged with the Transit source.
     */
    private suspend fun onDisruptionClick() {
        val line = lineStateFlow.value
        val disruption = disruptionStateFlow.value
        if (line != null && disruption != null) {
            _uiEvent.emit(
                UiEvent.NavigateToPerturbationDetails(
                    TrafficSituationData.Disruptions(
                        disruptions = listOf(
                            LineTrafficSituation(
                                line,
                                disruption,
                            ),
                        ),
                        TrafficSituationSource.Transit,
                    ),
                ),
            )
        }
    }

    /**
     * The next-day departure is derived from the option stored in the Success state, then applied
     * like any other time-option change.
     */
    private fun onNextDayClick() {
        val currentState = _transitDetailsState.value as? TransitDetailsUiState.Success ?: return
        val nextDayOption = currentState.timeOption.nextDayDeparture()
        updateTimeOption(nextDayOption)
    }

    /**
     * Sends the current station id and the time option shown on screen so the time-option screen
     * can open with that selection.
     */
    private fun onTimeOptionClick() {
        val currentState = _transitDetailsState.value as? TransitDetailsUiState.Success ?: return
        viewModelScope.launch {
            _uiEvent.emit(
                UiEvent.NavigateToTimeOption(
                    transitId = transitId,
                    currentState.timeOption,
                ),
            )
        }
    }

    /**
     * Unlike adding, a successful removal emits no event and only clears the flag.
     */
    private suspend fun removeBookmark() {
        removeBookmarkStationUseCase(transitId).onSuccess {
            updateBookmarkState(isBookmark = false)
        }
    }

    /**
     * Runs the same full reload as a first Init, Loading state included.
     */
    private suspend fun retryInit() {
        fetchTransitDetails()
    }

    /**
     * Restarts polling with the option and line-end flag already in use, and resets the next-stops
     * part to Loading with no traffic situation. The rest of the details stay visible.
     */
    private fun retryNextStops() {
        val currentSuccessState = _transitDetailsState.value as? TransitDetailsUiState.Success ?: return

        loadTransitsNextStops(lineEnd = stationIsLineEnd, option = currentSuccessState.timeOption)
        _transitDetailsState.value = currentSuccessState.copy(
            nextStops = NextStopsViewUiModel.Loading,
            trafficSituation = null,
        )
    }

    /**
     * The next-stops model comes from a null view with loading set to true, which serves as the
     * placeholder until the polling job delivers data.
     */
    private fun TransitDetails.toUiModel(
        isBookmark: Boolean,
        timeOption: TransitTimeOption,
        bannerAdModel: AdAdaptiveBannerModel?,
    ): TransitDetailsUiState.Success =
        TransitDetailsUiState.Success(
            zoneNameLabels = transitZoneLabels,
            lineBusinessMode = transit.line.mode,
            lineIconUiModel = transit.line.toLineIconUiModel(),
            transitNameLabels = transit.directionNameLabels,
            isBookmark = isBookmark,
            nextStops = getNextStopsViewUiModel(null, transit.isLineEnd, true),
            timeOption = timeOption,
            adBanner = bannerAdModel,
        )

    /**
     * Changes only the bookmark flag and ignores the call unless details are loaded.
     */
    private fun updateBookmarkState(isBookmark: Boolean) {
        val currentState = _transitDetailsState.value as? TransitDetailsUiState.Success ?: return
        _transitDetailsState.value = currentState.copy(isBookmark = isBookmark)
    }

    /**
     * Like a retry, but it also stores the new option in the Success state. The next-day and
     * time-option actions read that stored option.
     */
    private fun updateTimeOption(timeOption: TransitTimeOption) {
        val currentState = _transitDetailsState.value as? TransitDetailsUiState.Success ?: return
        loadTransitsNextStops(lineEnd = stationIsLineEnd, option = timeOption)
        _transitDetailsState.value = currentState.copy(
            nextStops = NextStopsViewUiModel.Loading,
            timeOption = timeOption,
            trafficSituation = null,
        )
    }

    /**
     * With no arguments this builds a loading model with no view. The traffic situation always
     * follows the given view, so a null view clears it.
     */
    private fun updateTransitsNextStops(
        nextStopsView: TransitNextStopsView? = null,
        isLineEnd: Boolean = false,
        isLoading: Boolean = true,
    ) {
        val currentSuccessState = _transitDetailsState.value as? TransitDetailsUiState.Success ?: return
        val nextStopsUi = getNextStopsViewUiModel(nextStopsView, isLineEnd, isLoading)
        _transitDetailsState.value = currentSuccessState.copy(
            nextStops = nextStopsUi,
            trafficSituation = nextStopsView?.trafficSituation?.toTrafficSituationUiModel(),
        )
    }

    /**
     * Each action runs in its own coroutine on viewModelScope, so actions sent close together can
     * interleave wherever one of them suspends.
     */
    fun processAction(intent: UiAction) {
        viewModelScope.launch {
            when (intent) {
                is UiAction.Init -> initData(intent.transitDetailsParams)
                UiAction.RetryInit -> retryInit()
                UiAction.OnBookmarkClick -> onBookmarkClick()
                UiAction.OnNextDayClick -> onNextDayClick()
                UiAction.RetryNextStops -> retryNextStops()
                UiAction.OnTimeOptionClick -> onTimeOptionClick()
                UiAction.OnDisruptionClick -> onDisruptionClick()
            }
        }
    }

    /**
     * Actions the screen sends in; Init carries the station id and the starting time option.
     */
    sealed interface UiAction {
        data class Init(val transitDetailsParams: TransitDetailsParams) : UiAction
        data object OnBookmarkClick : UiAction
        data object OnDisruptionClick : UiAction
        data object OnNextDayClick : UiAction
        data object OnTimeOptionClick : UiAction
        data object RetryInit : UiAction
        data object RetryNextStops : UiAction
    }

    /**
     * One-shot outputs for confirmation messages and navigation, delivered through the shared flow
     * rather than the state.
     */
    sealed interface UiEvent {
        data object AddBookmarkSuccess : UiEvent
        data class NavigateToPerturbationDetails(val data: TrafficSituationData) : UiEvent
        data class NavigateToTimeOption(
            val transitId: String,
            val selectedTimeOption: TransitTimeOption,
        ) : UiEvent
    }
}
