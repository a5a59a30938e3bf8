/*
 * Turns a device position and a transport group into the list of rows shown on a schedules screen,
 * and sends one-off navigation and bookmark events to the UI. Each new position loads the nearby
 * zone and first publishes it with loaders. Each refresh tick then fetches next-stop previews for
 * every transit in that zone and publishes the list again. Every publish rebuilds the whole list,
 * including the footer ad fetch. The streaming job must be started with a group and can be
 * cancelled, while positions arrive separately through onLocationChanged.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.domain.schedules.models.SchedulesZone
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneUseCase
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.ScheduleBookmarkTrackingData
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesByTypeUiState
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.feature.transit.converters.TransitAreaConverter
import fr.galrotec.feature.transit.converters.toUiModel
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.Position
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesByTypeViewModel
@Inject
constructor(
    private val areaFactory: TransitAreaConverter,
    private val emptyStateFactory: EmptyStateFactory,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getSchedulesZoneUseCase: GetSchedulesZoneUseCase,
    private val nextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    @NextStopsRefreshTimeFlow private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val tracker: SchedulesTracker,
) : ViewModel() {

    // One-shot actions for the screen; they travel on a shared flow rather than in the state, so
    // they are not replayed as part of it.
    sealed interface UiEvent {
        data class OpenTransitDetails(val transitId: String, val poiId: String) : UiEvent
        data class AddBookmark(val data: ScheduleBookmarkTrackingData) : UiEvent
        data class DeleteBookmark(val data: ScheduleBookmarkTrackingData) : UiEvent
    }

    // Last zone loaded by the stream (null if the fetch failed); determineActionMenuTypeForTransit
    // reads it to fill in the bookmark tracking data.
    private var schedulesZone: SchedulesZone? = null
    private var updateUiFlowJob: Job? = null

    private val nearbySection = TransitItemUiModel.Section(R.string.schedules_section_nearby)
    private val buttonItem = TransitItemUiModel.Button(R.string.schedules_transport_empty_btn)

    // Starts as null; the stream filters nulls, so nothing loads until the first
    // onLocationChanged.
    private val currentPosition = MutableStateFlow<Position?>(null)

    // Placeholder rows shown at start and by setLoadingState: one section header, one stop-area
    // loader and two transit loaders.
    private val loadingItems: List<TransitItemUiModel> = listOf(
        nearbySection,
        TransitItemUiModel.StopAreaLoader,
        TransitItemUiModel.TransitLoader,
        TransitItemUiModel.TransitLoader
    )
    private val _stateSchedulesByType =
        MutableStateFlow(
            SchedulesByTypeUiState(items = loadingItems)
        )

    // Mirrors the mutable state and starts collecting only on the first subscriber; until then it
    // holds the same loading list.
    internal val stateSchedulesByType: StateFlow<SchedulesByTypeUiState> = _stateSchedulesByType.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        SchedulesByTypeUiState(items = loadingItems)
    )
    // With no replay or buffer, an event emitted while nobody is collecting is dropped, and emit
    // suspends until the current collectors take it.
    private val _uiEvent = MutableSharedFlow<UiEvent>()

    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    // Any failure of the ad use case becomes null, so the list is built without a banner instead
    // of failing.
    private suspend fun fetchFooterAd(schedulesGroup: SchedulesGroupExtra): AdAdaptiveBannerModel? =
        getDisplayAdsUseCase(
            GetDisplayAdsUseCase.Params(
                adsSize = GetDisplayAdsUseCase.AdsSize.LARGE,
                marginResId = R.dimen.schedules_ad_margin_horizontal,
                adIdentifier = schedulesGroup.toAdIdentifier()
            )
        ).getOrNull()

    // Failure also maps to null, which updateUiState turns into the empty state for the group.
    private suspend fun fetchSchedulesZone(position: Position, schedulesGroup: SchedulesGroupExtra): SchedulesZone? {
        return getSchedulesZoneUseCase(GetSchedulesZoneUseCase.Params(schedulesGroup, position)).getOrNull()
    }

    private fun generateEmptyState(schedulesGroup: SchedulesGroupExtra) =
        listOf(emptyStateFactory.generateEmptyStateForGroup(schedulesGroup))

    // Flattens every area's transits into one input per transit id, in area order, for a single
    // batch preview request.
    private fun SchedulesZone.toNextStopsInputs(): List<TransitNextStopsInput> =
        transitZones.flatMap { it.listTransit }
            .map { TransitNextStopsInput(transitId = it.transitId) }

    private fun AdAdaptiveBannerModel.toUiModel(): TransitItemUiModel.BannerAd =
        TransitItemUiModel.BannerAd(
            adAdaptiveBannerModel = this,
            marginTop = R.dimen.schedules_home_ad_margin_top,
            marginBottom = R.dimen.schedules_home_ad_margin_bottom
        )

    // Each area yields its header row followed by its transit rows; for example, two areas with
    // two transits each give six rows.
    private fun SchedulesZone.toUiModels(
        list: List<TransitNextStopsPreview>?,
        withLoader: Boolean
    ): List<TransitItemUiModel> = buildList {
        transitZones.forEach { area ->
            val transits = area.listTransit.toUiModel(list, withLoader)
            val tranCells = transits.map { TransitItemUiModel.TransitDetails(it) }
            add(areaFactory.generateTransitZoneUiModel(area, position))
            addAll(tranCells)
        }
    }
    // With the defaults (no previews, no loader) the transit rows carry no next-stop data. The
    // stream passes withLoader = true right after a zone loads, then the previews on each tick.
    private suspend fun updateUiState(
        schedulesZone: SchedulesZone?,
        schedulesGroup: SchedulesGroupExtra,
        list: List<TransitNextStopsPreview>? = null,
        withLoader: Boolean = false
    ) {
        val transits = schedulesZone?.toUiModels(list, withLoader) ?: emptyList()
        // Fetched on every call, so each refresh tick requests the ad again.
        val ad = fetchFooterAd(schedulesGroup)?.toUiModel()
        val items = buildList {
            // A null zone or a zone with no areas shows only the group's empty-state row.
            // Otherwise the list is the section header, the transit rows and the button.
            // Continuing the example above, that is 1 + 6 + 1 = 8 rows, plus the banner when
            // present.
            if (transits.isEmpty()) {
                addAll(generateEmptyState(schedulesGroup))
            } else {
                add(nearbySection)
                addAll(transits)
                add(buttonItem)
            }
            ad?.let { add(it) }
        }
        _stateSchedulesByType.update {
            SchedulesByTypeUiState(items = items)
        }
    }

    fun determineActionMenuTypeForTransit(item: TransitItemUiModel) {
        viewModelScope.launch {
            // Only transit rows have a contextual menu; any other type throws inside the launched
            // coroutine.
            val id = when (item) {
                is TransitItemUiModel.Transit -> item.transitId
                is TransitItemUiModel.TransitDetails -> item.transit.transitId
                else -> throw IllegalStateException("Contextual should be called only on Transit")
            }
            // A failed check counts as not bookmarked, which leads to an AddBookmark event.
            val isBookmark = checkBookmarkStationUseCase(id).getOrDefault(false)
            if (isBookmark) {
                val event = UiEvent.DeleteBookmark(ScheduleBookmarkTrackingData(id))
                _uiEvent.emit(event)
            } else {
                // If the zone is not loaded or the id is not in it, line, mode and direction stay
                // null, and only the id is sent.
                val data = schedulesZone?.transitZones
                    ?.flatMap { it.listTransit }
                    ?.find { it.transitId == id }
                val relatedEvent = UiEvent.AddBookmark(
                    ScheduleBookmarkTrackingData(
                        transitId = id,
                        lineId = data?.line?.lineId,
                        lineMode = data?.line?.mode,
                        direction = data?.directionNameLabels?.displayName
                    )
                )
                _uiEvent.emit(relatedEvent)
            }
        }
    }

    // The schedulesGroup is used only for tracking; the event carries the transit and POI ids of
    // the clicked row.
    fun onItemClick(item: TransitItemUiModel, schedulesGroup: SchedulesGroupExtra) {
        viewModelScope.launch {
            val event = when (item) {
                is TransitItemUiModel.Transit -> UiEvent.OpenTransitDetails(item.transitId, item.poiId)
                is TransitItemUiModel.TransitDetails -> UiEvent.OpenTransitDetails(
                    item.transit.transitId,
                    item.transit.poiId
                )

                else -> throw IllegalStateException("Item type should not be clickable here: ${item::class.simpleName}")
            }
            // Tracking runs in its own coroutine, so it does not delay the navigation event.
            trackTransitClick(schedulesGroup)
            _uiEvent.emit(event)
        }
    }

    // Setting a value equal to the current one does not re-emit, because state flows skip equal
    // values.
    fun onLocationChanged(position: Position) {
        viewModelScope.launch {
            currentPosition.value = position
        }
    }

    fun setLoadingState() =
        _stateSchedulesByType.update {
            SchedulesByTypeUiState(items = loadingItems)
        }

    // Reloads the zone on each new position, then refreshes next stops on every refresh tick.
    fun startStreamingStations(schedulesGroup: SchedulesGroupExtra) {
        updateUiFlowJob?.cancel()
        // The job is the collection itself, so a second call cancels the previous collection first.
        updateUiFlowJob = currentPosition.filterNotNull().map { position ->
            val stations = fetchSchedulesZone(position, schedulesGroup)
            // Updated before the loader state is shown, so menu lookups see the zone that is on
            // screen.
            this@SchedulesByTypeViewModel.schedulesZone = stations
            updateUiState(stations, schedulesGroup, withLoader = true)
            stations to (stations?.toNextStopsInputs() ?: emptyList())
        }.combine(nextStopsRefreshTimeFlow) { stationPair, _ ->
            val input = stationPair.second
            // A failed preview gives null, so the rows are rebuilt without next-stop data rather
            // than keeping the previous values.
            val info = nextStopsPreviewUseCase(input).getOrNull()
            stationPair.first to info
        }.flowOn(coroutineContextProvider.io).onEach { stationPair ->
            updateUiState(stationPair.first, schedulesGroup, stationPair.second)
        }.launchIn(viewModelScope)
    }

    // Only stops the stream; the last published state stays as it is.
    fun stopUiModelsFlow() {
        updateUiFlowJob?.cancel()
    }

    @VisibleForTesting
    fun SchedulesGroupExtra.toAdIdentifier(): AdIdentifier = when (this) {
        SchedulesGroupExtra.TRAIN -> AdIdentifier.SCHEDULES_HOME_TRAIN
        SchedulesGroupExtra.SUBWAY -> AdIdentifier.SCHEDULES_HOME_SUBWAY
        SchedulesGroupExtra.TRAMWAY_CABLE -> AdIdentifier.SCHEDULES_HOME_TRAMWAY
        SchedulesGroupExtra.BUS -> AdIdentifier.SCHEDULES_HOME_BUS
    }

    fun trackTransitClick(schedulesGroup: SchedulesGroupExtra) {
        viewModelScope.launch { tracker.trackTransitClick(schedulesGroup) }
    }
}
