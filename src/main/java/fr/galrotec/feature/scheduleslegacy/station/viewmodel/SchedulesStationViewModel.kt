/*
 * Loads a bus or rail station by id and publishes its header, facilities and transits as three
 * separate UI state flows, then keeps the transits' next-stop previews current on every tick of
 * the injected refresh time flow. loadStationData chooses the use case from the extras type. A
 * successful load emits the header and a first transits list, which rail stations follow with
 * facilities, then starts the refresh job and tracks the screen. A failed load sets all three
 * flows to Error. Each transits list ends with a banner ad when the ads use case returns one.
 */
package fr.galrotec.feature.scheduleslegacy.station.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.geospatial.models.BusStationDetails
import fr.galrotec.domain.geospatial.models.RailStationDetails
import fr.galrotec.domain.geospatial.models.StationDetails
import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath
import fr.galrotec.domain.schedules.usecases.GetSchedulesBusStationUseCase
import fr.galrotec.domain.schedules.usecases.GetSchedulesRailStationUseCase
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.ScheduleBookmarkTrackingData
import fr.galrotec.feature.scheduleslegacy.station.ui.model.SchedulesStationExtras
import fr.galrotec.feature.scheduleslegacy.station.ui.model.StationFacilitiesUiState
import fr.galrotec.feature.scheduleslegacy.station.ui.model.StationHeaderUiState
import fr.galrotec.feature.scheduleslegacy.station.ui.model.StationTransitsUiState
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.feature.transit.converters.toFacilityUiModel
import fr.galrotec.feature.transit.converters.toUiModel
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.feature.transit.model.TransitUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SchedulesStationViewModel @Inject constructor(
    private val getSchedulesBusStationUseCase: GetSchedulesBusStationUseCase,
    private val getSchedulesRailStationUseCase: GetSchedulesRailStationUseCase,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    @NextStopsRefreshTimeFlow private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val tracker: SchedulesTracker
) : ViewModel() {

    /**
     * Set to the loaded station by both load paths on success; stays null if the load fails.
     */
    private var stationDetails: StationDetails? = null
    /**
     * Handle of the collection started by loadTransitsNextStops, kept so cancelNextStopsRefresh
     * can stop it; each successful load assigns a new job here.
     */
    private var refreshNextStopsJob: Job? = null

    // region flow.
    private val _headerStateFlow: MutableStateFlow<StationHeaderUiState> = MutableStateFlow(StationHeaderUiState.Loading)
    /**
     * Starts as Loading and changes only after a load succeeds or fails.
     */
    val headerStateFlow: StateFlow<StationHeaderUiState> = _headerStateFlow.asStateFlow()

    /**
     * Only rail loads and errors emit here, so after a bus load this flow stays Loading and the
     * header hides the tab.
     */
    private val _facilitiesStateFlow: MutableStateFlow<StationFacilitiesUiState> = MutableStateFlow(StationFacilitiesUiState.Loading)
    val facilitiesStateFlow: StateFlow<StationFacilitiesUiState> = _facilitiesStateFlow.asStateFlow()

    private val _transitsStateFlow: MutableStateFlow<StationTransitsUiState> = MutableStateFlow(StationTransitsUiState.Loading)
    val transitsStateFlow: StateFlow<StationTransitsUiState> = _transitsStateFlow.asStateFlow()

    /**
     * Safe to call before any load, since the job is then null; a later loadStationData starts a
     * fresh refresh job.
     */
    fun cancelNextStopsRefresh() {
        refreshNextStopsJob?.cancel()
    }

    /**
     * A failed ads call becomes null, so the transits list is simply built without an ad item.
     */
    private suspend fun getBannerAd(): AdAdaptiveBannerModel? {
        return getDisplayAdsUseCase(
            param = GetDisplayAdsUseCase.Params(
                adsSize = GetDisplayAdsUseCase.AdsSize.LARGE,
                marginResId = R.dimen.schedules_ad_margin_horizontal,
                adIdentifier = AdIdentifier.SCHEDULES_STATION
            )
        ).getOrNull()
    }

    /**
     * All three sections switch to Error together, so no part of the screen keeps showing Loading
     * after a failed load.
     */
    private suspend fun handleError() {
        _headerStateFlow.emit(value = StationHeaderUiState.Error)
        _facilitiesStateFlow.emit(value = StationFacilitiesUiState.Error)
        _transitsStateFlow.emit(value = StationTransitsUiState.Error)
    }

    /**
     * The header and a first transits list with preview loading on are emitted before the refresh
     * starts, so the list shows right away; tracking happens only on success.
     */
    private suspend fun loadBusStation(stationId: String) {
        getSchedulesBusStationUseCase(param = stationId)
            .onSuccess { details: BusStationDetails ->
                stationDetails = details
                _headerStateFlow.emit(value = details.toDetailsUiState())
                _transitsStateFlow.emit(value = details.transits.toTransitsUiState())

                // Not a suspend call: it launches the refresh and returns at once, so tracking
                // does not wait for previews.
                loadTransitsNextStops(transits = details.transits)

                tracker.trackStationPoiScreen()
            }.onFailure {
                handleError()
            }
    }

    /**
     * Same order as the bus path, plus a facilities emission that bus stations never make.
     */
    private suspend fun loadRailStation(stationId: String) {
        getSchedulesRailStationUseCase(param = stationId)
            .onSuccess { details: RailStationDetails ->
                stationDetails = details
                _headerStateFlow.emit(value = details.toDetailsUiState())
                _facilitiesStateFlow.emit(value = details.toFacilitiesUiState())
                _transitsStateFlow.emit(value = details.transits.toTransitsUiState())

                loadTransitsNextStops(transits = details.transits)

                tracker.trackStationPoiScreen()
            }.onFailure {
                handleError()
            }
    }

    /**
     * flowOf gives a single value, so combine runs the block once per refresh tick, each time with
     * the same transit list; launchIn in viewModelScope ties the collection to the view model's
     * life.
     */
    private fun loadTransitsNextStops(transits: List<Transit>) {
        refreshNextStopsJob = combine(flowOf(transits), nextStopsRefreshTimeFlow) { transits: List<Transit>, _ ->
            val nextStopsResult: Result<List<TransitNextStopsPreview>> =
                batchNextStopsPreviewUseCase(
                    param = transits.map { transit: Transit ->
                        TransitNextStopsInput(
                            transitId = transit.transitId
                        )
                    }
                )

            // On success the list is rebuilt with the previews and with preview loading turned
            // off.
            nextStopsResult.onSuccess { nextStops: List<TransitNextStopsPreview> ->
                _transitsStateFlow.emit(
                    value = transits.toTransitsUiState(showRealTime = false, nextStops = nextStops)
                )
            }.onFailure { exception: Throwable ->
                Timber.e(exception)
                // On failure the error is logged and the list is re-emitted without previews and
                // with loading off, so rows stop showing a loading preview.
                _transitsStateFlow.emit(
                    value = transits.toTransitsUiState(showRealTime = false)
                )
            }

            // This becomes the combined flow's element, but launchIn ignores it; only the
            // emissions above matter.
            nextStopsResult
        }
            .flowOn(context = coroutineContextProvider.io)
            .launchIn(scope = viewModelScope)
    }
    // endregion

    // region uiStates converters.
    private fun Transit.toScheduleBookmarkTrackingData() = ScheduleBookmarkTrackingData(
        transitId,
        line.lineId,
        line.mode,
        directionNameLabels.displayName
    )

    /**
     * showRealTime is passed as isPreviewLoading: the default true is used for the first emission,
     * and refresh calls pass false. With three transits and an ad the list has four items, with no
     * ad three. The bookmark map is keyed by transitId, so a repeated id keeps its last transit.
     * This also runs the ads call each time.
     */
    private suspend fun List<Transit>.toTransitsUiState(
        showRealTime: Boolean = true,
        nextStops: List<TransitNextStopsPreview>? = null
    ) =
        toUiModel(previews = nextStops, isPreviewLoading = showRealTime)
            .map { model: TransitUiModel -> TransitItemUiModel.TransitDetails(transit = model) }
            .toTypedArray()
            .let { details ->
                // The banner ad, when available, is appended after the transit items.
                listOfNotNull(*details, getBannerAd()?.toUiModel())
            }.let { transits ->
                StationTransitsUiState.Success(
                    transits = transits,
                    bookmarkTrackingDataByTransitId = associate { transit: Transit ->
                        transit.transitId to transit.toScheduleBookmarkTrackingData()
                    }
                )
            }

    /**
     * Bus stations never show the facilities tab.
     */
    private fun BusStationDetails.toDetailsUiState() = StationHeaderUiState.Success(
        title = nameLabels.displayName,
        titleContentDescription = nameLabels.accessibilityName,
        subtitleLineIcons = transits.toLineIconsUiModels(),
        subTitleContentDescription = transits.toContentDescription(),
        cameraUpdate = coordinates.toCameraUpdateUiModel(),
        isTabVisible = false
    )

    /**
     * The tab appears only when the rail station has at least one facility.
     */
    private fun RailStationDetails.toDetailsUiState(): StationHeaderUiState.Success {
        return StationHeaderUiState.Success(
            title = nameLabels.displayName,
            titleContentDescription = nameLabels.accessibilityName,
            subtitleLineIcons = transits.toLineIconsUiModels(),
            subTitleContentDescription = transits.toContentDescription(),
            cameraUpdate = coordinates.toCameraUpdateUiModel(),
            isTabVisible = facilities.isNotEmpty()
        )
    }

    private fun RailStationDetails.toFacilitiesUiState() = StationFacilitiesUiState.Success(
        facilities.map(StationFacility::toFacilityUiModel)
    )

    private fun List<Transit>.toLineIconsUiModels(): Map<BusinessMode, List<LineIconUiModel>> =
        asSequence()
            .map { transit: Transit -> transit.line }
            .distinctBy(Line::lineId)
            .groupBy(Line::mode)
            .mapValues { (_, lines: List<Line>) -> lines.toLineIconUiModels() }

    private fun List<Line>.toLineIconUiModels() = map { line: Line ->
        LineIconUiModel(
            line.lineCode,
            line.iconAssetPath,
            line.svgUrl,
            line.backgroundColor,
            line.fontColor,
            line.lineNameLabels.accessibilityName,
            line.isReplacementLine
        )
    }

    /**
     * Groups lines the same way as the icons, prefixing each group with its mode name. Example:
     * codes 1 and 2 in mode M and 3 in mode N build "M 1, 2, N 3, ", and the trailing separator is
     * dropped to give "M 1, 2, N 3". No transits give an empty string.
     */
    private fun List<Transit>.toContentDescription(): String {
        return asSequence()
            .map { transit: Transit -> transit.line }
            .distinctBy(Line::lineId)
            .groupBy(Line::mode)
            .values
            .fold(StringBuilder()) { builder: StringBuilder, lines: List<Line> ->
                lines.toContentDescription(builder)
                builder
            }.toString().removeSuffix(", ")
    }

    /**
     * The mode name is written only before the first line, since every line in the group shares
     * that mode.
     */
    private fun List<Line>.toContentDescription(builder: StringBuilder) {
        forEachIndexed { index: Int, line: Line ->
            if (index == 0) {
                builder.append(line.mode.name).append(" ")
            }
            builder.append(line.lineCode).append(", ")
        }
    }

    /**
     * Wraps the ad as a list item with its vertical margins taken from dimension resources.
     */
    private fun AdAdaptiveBannerModel.toUiModel() = TransitItemUiModel.BannerAd(
        adAdaptiveBannerModel = this,
        marginTop = R.dimen.schedules_list_ad_margin_top,
        marginBottom = R.dimen.schedules_home_ad_margin_bottom
    )

    /**
     * Centres the map on the station at zoom 17, given on the Google scale and converted by
     * ZoomLevel.
     */
    private fun LatLng.toCameraUpdateUiModel(): IsCameraUpdate = cameraUpdateProxyFactory
        .newLatLngZoom(
            this,
            ZoomLevel.fromGoogleScale(value = 17f)
        )
    // endregion

    fun loadStationData(schedulesStationExtras: SchedulesStationExtras) {
        // Each call starts a new load in viewModelScope, which is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // Bus extras carry a stop point id and rail extras a stop area id, and each goes to
            // its matching use case.
            when (schedulesStationExtras) {
                is SchedulesStationExtras.BusStation -> loadBusStation(schedulesStationExtras.stopPointId)
                is SchedulesStationExtras.RailStation -> loadRailStation(schedulesStationExtras.stopAreaId)
            }
        }
    }
}
