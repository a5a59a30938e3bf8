/*
 * Drives a screen showing one stop point's departures for a given line and direction. The screen
 * has a header with transport and line icons, a map camera target, a favourite flag, an optional
 * disruption and a periodically refreshed departure list with an ad banner placed in it.
 * loadStopPointData fetches the details once; that posts the header and camera, pushes the banner
 * into a state flow and then checks the bookmark status. loadNextStops starts a polling job that
 * requests departures on every tick and combines each result with the latest banner before
 * publishing the items and the disruption. Time-option changes, connectivity changes and retries
 * each replace or cancel that single job, showing loader or empty-state items in the meantime.
 */
package fr.galrotec.feature.schedules.stoppoint.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.bookmark.stations.models.TransitBookmark
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase
import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.domain.geospatial.models.StopPointDetails
import fr.galrotec.domain.nextstops.models.RequestMode
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.domain.nextstops.usecases.GetNextStopsViewUseCase
import fr.galrotec.domain.schedules.usecases.GetStopPointDetailsUseCase
import fr.galrotec.feature.nextstops.utils.toPerturbationItemUiModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopsModelToSchedulesItemUiModelsConverter
import fr.galrotec.feature.schedules.stoppoint.ui.model.SchedulesStopPointUiModel
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptions
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.daysBetween
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

/**
 * Exposes read-only LiveData backed by private mutable holders, and keeps at most one polling job
 * for departures in nextStopsJob.
 */
@HiltViewModel
class SchedulesStopPointViewModel @Inject constructor(
    private val app: Application,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getStopPointDetailsUseCase: GetStopPointDetailsUseCase,
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    private val transportIconManager: TransportIconManager,
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    private val nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository,
    private val getNextStopsViewUseCase: GetNextStopsViewUseCase,
    private val uiModelToSchedulesItemUiModelsConverter: NextStopsModelToSchedulesItemUiModelsConverter,
    private val tracker: SchedulesTracker,
    private val timeRepository: TimeRepository,
    private val addBookmarkStationUseCase: AddBookmarkStationUseCase,
    private val removeBookmarkStationUseCase: RemoveBookmarkStationUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val schedulesAccountAttributeUseCase: SchedulesAccountAttributeUseCase,
) : ViewModel() {

    /**
     * Set to true the first time the details load successfully, so the screen is tracked at most
     * once per ViewModel instance, even across retries.
     */
    private var stopPointTracked: Boolean = false
    /**
     * The running departure polling job; every loader cancels it before replacing it, and going
     * offline cancels it without replacing it.
     */
    private var nextStopsJob: Job? = null

    private val _cameraUpdateData = MutableLiveData<IsCameraUpdate?>()
    private val _headerUiModel = MutableLiveData<SchedulesStopPointUiModel.Header>()
    /**
     * Starts with the "next stops" title; nothing in this class assigns it again.
     */
    private val _scheduleOptionsUiModel = MutableLiveData(
        SchedulesStopPointUiModel.ScheduleOptions(
            title = app.getString(R.string.schedules_stop_point_next_stops)
        )
    )
    private val _isFavoriteData = MutableLiveData<Boolean>()
    private val _nextStopUiModels = MutableLiveData<List<SchedulesItemUiModel>>()
    private val _perturbationUiModel = MutableLiveData<PerturbationItemUiModel?>()

    /** Keeps track of how many days from today's date we are. */
    var plusDaysFromToday = 0
        /**
         * Only loadStopPointDataForTimeOptions updates it; otherwise it stays 0.
         */
        private set

    val cameraUpdateLive: LiveData<IsCameraUpdate?> get() = _cameraUpdateData
    val headerUiModelLive: LiveData<SchedulesStopPointUiModel.Header> get() = _headerUiModel
    val scheduleOptionsUiModelLive: LiveData<SchedulesStopPointUiModel.ScheduleOptions> get() = _scheduleOptionsUiModel
    val nextStopUiModelsLive: LiveData<List<SchedulesItemUiModel>> get() = _nextStopUiModels
    val perturbationUiModelLive: LiveData<PerturbationItemUiModel?> get() = _perturbationUiModel

    /**
     * Test hook that lets the current polling job be inspected or joined.
     */
    @VisibleForTesting
    val loadNextStopsJob: Job? get() = nextStopsJob

    /** Keeps track of the current departure date 'Calendar' */
    private var schedulesStartDateData: Calendar = timeRepository.now()

    /**
     * Test hook exposing the departure date last derived from the time options, or the
     * construction time if none were applied.
     */
    @VisibleForTesting
    val schedulesStartDate: Calendar get() = schedulesStartDateData

    val isFavoriteLive: LiveData<Boolean> get() = _isFavoriteData

    /**
     * Shown as the single list item while there is no connection, either at once or after the
     * retry delay.
     */
    private val offlineEmptyState = SchedulesItemUiModel.EmptyState(
        title = R.string.schedules_next_stop_offline_title,
        description = R.string.schedules_next_stop_offline_message,
        retry = R.string.common_retry,
    )

    /**
     * Shown as the single list item when a poll returns no model or an empty list.
     */
    private val errorEmptyState = SchedulesItemUiModel.EmptyState(
        title = R.string.schedules_next_stop_error_title,
        description = R.string.schedules_next_stop_error_message,
        retry = R.string.common_retry,
    )

    /**
     * Appended after every non-empty departure list, never after an empty state.
     */
    private val nextDayButton = SchedulesItemUiModel.Button(
        labelResId = R.string.schedules_stop_point_next_day_departures,
    )

    /**
     * Three placeholder rows shown while a reload starts from a connectivity change or a retry.
     */
    private val loaderItems: List<SchedulesItemUiModel.StopPointLoader> =
        List(3) { SchedulesItemUiModel.StopPointLoader }

    /**
     * Loads the ad banner for the stop point schedules.
     */
    private suspend fun loadAdBanner(groupOfLineId: Int): AdAdaptiveBannerModel? {
        // The medium size, the horizontal margin dimension and the identifier below together form
        // the request sent to the ad use case.
        val adsSize = GetDisplayAdsUseCase.AdsSize.MEDIUM

        val adMarginRes = R.dimen.schedules_ad_margin_horizontal

        // Maps the business mode id to an ad slot: 1 subway, 2 train, 3 Transilien, 4 tramway, 5
        // and 7 bus, 6 Noctilien; any other value, such as 0 or 8, falls back to the train slot.
        val adId = when (groupOfLineId) {
            1 -> AdIdentifier.SCHEDULES_STOP_POINT_SUBWAY
            2 -> AdIdentifier.SCHEDULES_STOP_POINT_TRAIN
            3 -> AdIdentifier.SCHEDULES_STOP_POINT_TRANSILIEN
            4 -> AdIdentifier.SCHEDULES_STOP_POINT_TRAMWAY
            5 -> AdIdentifier.SCHEDULES_STOP_POINT_BUS
            6 -> AdIdentifier.SCHEDULES_STOP_POINT_NOCTILIEN
            7 -> AdIdentifier.SCHEDULES_STOP_POINT_BUS
            else -> AdIdentifier.SCHEDULES_STOP_POINT_TRAIN
        }

        val params = GetDisplayAdsUseCase.Params(
            preferredAdsSize = adsSize,
            adMargin = adMarginRes,
            adIdentifier = adId,
        )

        // A failed ad request yields null, so the list simply shows no banner.
        return getDisplayAdsUseCase(params).getOrNull()
    }

    private fun checkFavoriteStatus(
        transitId: String,
        stopAreaId: String,
        lineId: String,
        directionId: String,
    ) {
        // Launched in viewModelScope with its default dispatcher, which is why the result is
        // assigned with value rather than posted.
        viewModelScope.launch {
            val bookmark = TransitBookmark(
                transitId = transitId,
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
            )

            // A failed check shows the stop as not bookmarked.
            _isFavoriteData.value = checkBookmarkStationUseCase(bookmark).getOrDefault(false)
        }
    }

    /**
     * Loads the stop point details from use case and updates the header and camera.
     *
     * @param stopAreaId The stop area identifier.
     * @param lineId The line identifier.
     * @param directionId The direction identifier.
     * @param transitId The transit identifier.
     */
    private suspend fun loadStopPointDetails(
        stopAreaId: String,
        lineId: String,
        directionId: String,
        transitId: String,
    ) {
        // Runs on the IO dispatcher from loadStopPointData, which is why the header and camera are
        // set with postValue; on failure none of these steps run, and the camera, header and
        // banner keep their previous values.
        getStopPointDetailsUseCase(
            GetStopPointDetailsUseCase.Params(
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
                transitId = transitId,
            ),
        ).onSuccess { details ->
            val cameraUpdate = details.cameraUpdate?.let { cameraUpdate ->
                buildCameraUpdate(cameraUpdate)
            }
            // Posts null when the details have no camera data or no zoom, so observers see an
            // explicit null.
            _cameraUpdateData.postValue(cameraUpdate)

            // Built before the banner request, so the header appears without waiting for the ad.
            val header = buildHeader(details)
            _headerUiModel.postValue(header)

            // Load adaptive banner
            _adBannerFlow.emit(loadAdBanner(details.businessModeId))

            // Track the screen with the details
            trackScreenOnce(details.businessModeName)
        }
    }

    /**
     * The subtitle reads: mode icon, 2 dp gap, line icon, 4 dp gap, then the direction name. Both
     * icons are scaled by TRANSPORT_ICON_RATIO.
     */
    private fun buildHeader(details: StopPointDetails): SchedulesStopPointUiModel.Header {
        val stopPointZone = details.transitZoneTitle

        val builder = SpannableStringBuilder().apply {
            transportIcon(
                drawable = transportIconManager.transformTransportIconToDrawable(
                    name = details.businessModeIcon,
                    transportCode = details.businessModeName,
                ),
                ratio = TRANSPORT_ICON_RATIO,
            )
            space(width = 2.dpToPx)
            transportIcon(
                drawable = transportIconManager.transformTransportIconToDrawable(
                    name = details.lineIcon,
                    transportCode = details.lineCode,
                ),
                ratio = TRANSPORT_ICON_RATIO,
            )
            space(width = 4.dpToPx)
            append(details.direction.displayName)
        }

        // Copies the builder into an immutable span so the header model cannot be changed through
        // it later.
        val subtitle = SpannedString(builder)

        // Screen readers get plain text in place of the icon spans, since the drawables carry no
        // spoken text.
        val accessibilityDescription = buildAccessibilityDescription(details)

        val headerUiModel = SchedulesStopPointUiModel.Header(
            title = stopPointZone,
            subtitle = subtitle,
            subtitleDescription = accessibilityDescription,
        )

        return headerUiModel
    }

    private fun buildAccessibilityDescription(details: StopPointDetails): CharSequence {
        // Formats the mode name, line code and direction name, in that order, into the
        // accessibility template.
        val res = app.getString(
            R.string.next_stops_accessibility_direction,
            details.businessModeName,
            details.lineCode,
            details.direction.displayName,
        )

        return res
    }

    /**
     * A location is only usable together with a zoom: with zoom 15 it yields a lat/lng-and-zoom
     * update converted from the Google zoom scale, and without a zoom it yields null even if
     * coordinates exist.
     */
    private fun buildCameraUpdate(cameraUpdate: CameraUpdate): IsCameraUpdate? {
        val zoom = cameraUpdate.zoomLevel?.toFloat()
        return if (zoom != null) {
            cameraUpdateProxyFactory.newLatLngZoom(
                LatLng(
                    cameraUpdate.latitude,
                    cameraUpdate.longitude,
                ),
                ZoomLevel.fromGoogleScale(zoom),
            )
        } else {
            null
        }
    }

    /**
     * Tracks the stop point schedules screen only once
     */
    private fun trackScreenOnce(
        businessMode: String,
    ) {
        // Marked before the tracker call, so a second success, for example after a retry, skips
        // tracking.
        if (!stopPointTracked) {
            stopPointTracked = true
            tracker.trackStopPointScreen(businessMode.toLowerCaseLocalized())
        }
    }

    /**
     * Loads all data for the stop point schedules screen.
     *
     * @param stopAreaId The stop area identifier.
     * @param lineId The line identifier.
     * @param directionId The direction identifier.
     * @param transitId The transit identifier.
     */
    fun loadStopPointData(
        transitId: String,
        stopAreaId: String,
        lineId: String,
        directionId: String,
    ) {
        // The two steps run in sequence: the favourite check starts only after the details call,
        // including the ad request, has finished, whether or not the details succeeded.
        viewModelScope.launch(coroutineContextProvider.io) {
            loadStopPointDetails(stopAreaId, lineId, directionId, transitId)
            // Starts its own coroutine in viewModelScope, so this call returns without waiting for
            // the result.
            checkFavoriteStatus(transitId, stopAreaId, lineId, directionId)
        }
    }

    /** Holds the latest ad banner, combined with the next stops. */
    private val _adBannerFlow = MutableStateFlow<AdAdaptiveBannerModel?>(null)

    /** Polling loop that emits whenever the refresh window is up. */
    private val refreshTicker = flow {
        while (true) {
            emit(true)
            // The interval is read again on each pass, so a changed remote value applies from the
            // next wait; for example, 30 seconds becomes a 30000 ms delay after each emission.
            delay(TimeUnit.SECONDS.toMillis(nextStopsRemoteConfigRepository.nextStopRefreshTime))
        }
    }

    /**
     * Each call replaces the previous polling job. The first request runs immediately and then
     * repeats at the configured interval with the same parameters, including the fixed startDate.
     */
    internal fun loadNextStops(
        stopAreaId: String,
        lineId: String,
        directionId: String,
        transitId: String,
        startDate: Instant? = null,
        requestMode: RequestMode = RequestMode.NEXT,
    ) {
        // Cancel any running nextStops job before starting a new one.
        nextStopsJob?.cancel()

        // Every tick carries true, so each one passes the filter and triggers exactly one
        // departure request.
        val nextStopsFlow = refreshTicker
            .filter { it }
            .map {
                // A failed request maps to null, which later becomes the error empty state on the
                // next tick rather than ending the polling.
                getNextStopsViewUseCase(
                    GetNextStopsViewUseCase.Params(
                        stopAreaId = stopAreaId,
                        lineId = lineId,
                        directionId = directionId,
                        transitId = transitId,
                        startDate = startDate,
                        requestMode = requestMode,
                    ),
                ).getOrNull()
            }

        // Each flowOn governs the operators above it: the ticker and request run on IO, the
        // combine and mapping run on the default dispatcher, and the LiveData writes run on the UI
        // context.
        nextStopsJob = nextStopsFlow
            .flowOn(coroutineContextProvider.io)
            .combine(_adBannerFlow) { nextStopsModel, adBanner -> // Waiting for adBanner
                // Map the perturbation info for the UI
                val perturbation = nextStopsModel
                    ?.disruption
                    ?.let { disruption -> disruption.toPerturbationItemUiModel(nextStopsModel.lineId) }

                // Convert the list of next stops to schedules item UI models.
                val uiModels = nextStopsModel?.let { nextStopsModel ->
                    val uiModels = uiModelToSchedulesItemUiModelsConverter.convert(nextStopsModel = nextStopsModel)
                    // The banner goes in before the next-day button is appended, so the button
                    // always stays last.
                    insertAdBanner(
                        uiModels = uiModels,
                        adBanner = adBanner,
                    )
                }

                // Null and empty results are treated alike: for example, a model that converts to
                // zero items shows the error state, not just the next-day button.
                val items = if (uiModels != null && uiModels.isNotEmpty()) {
                    uiModels + nextDayButton
                } else {
                    listOf(errorEmptyState)
                }

                // Paired so that both LiveData values are set together in the same onEach step.
                items to perturbation
            }
            .flowOn(coroutineContextProvider.default) // Intensive mappings
            .onEach { (items, perturbation) ->
                _nextStopUiModels.value = items
                // Written on every tick, so a disruption that disappears from the response is
                // cleared to null.
                _perturbationUiModel.value = perturbation
            }
            .flowOn(coroutineContextProvider.UI) // Update view with items
            .launchIn(viewModelScope)
    }

    /**
     * Used when the user picks a departure option. It shows the longer loader, recomputes the
     * start date and day offset from the current time, then restarts polling with the matching
     * request mode.
     */
    fun loadStopPointDataForTimeOptions(
        schedulesTimeOptions: SchedulesTimeOptions,
        stopAreaId: String,
        lineId: String,
        directionId: String,
        transitId: String,
    ) {
        // Six placeholder rows replace the list right away, before the new polling job delivers
        // results.
        _nextStopUiModels.value = extendedLoaderItems

        // Updates the current departure date when the UI side performs a change of schedule options
        schedulesStartDateData = schedulesTimeOptions.toCalendar(timeNow = timeRepository.now())
        // Calculation of days elapsed between today's date and the new departure time
        plusDaysFromToday = daysBetween(schedulesStartDateData, timeRepository.now())

        // loadNextStops is not suspending; launching it here only defers creating the polling job
        // to viewModelScope.
        viewModelScope.launch {
            // Called when changes/options are made
            val departureTime = if (schedulesTimeOptions is SchedulesTimeOptions.ImmediateDeparture) {
                // Immediate departures send no start date, so each poll asks for departures from
                // the moment of the request.
                null
            } else {
                schedulesStartDateData.toKInstant()
            }

            // Exhaustive mapping of the four options to request modes; a new option type would
            // fail to compile here.
            val requestMode = when (schedulesTimeOptions) {
                SchedulesTimeOptions.ImmediateDeparture -> RequestMode.NEXT
                is SchedulesTimeOptions.DeferredDeparture -> RequestMode.DELAYED
                is SchedulesTimeOptions.FirstDeparture -> RequestMode.FIRST
                is SchedulesTimeOptions.LastDeparture -> RequestMode.LAST
            }

            loadNextStops(
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
                transitId = transitId,
                startDate = departureTime,
                requestMode = requestMode,
            )
        }
    }

    /**
     * Starts polling with no start date and the default NEXT mode, for when no time option is
     * selected.
     */
    @VisibleForTesting
    fun loadStopPointNextStops(
        stopAreaId: String,
        lineId: String,
        directionId: String,
        transitId: String,
    ) {
        viewModelScope.launch {
            loadNextStops(
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
                transitId = transitId,
            )
        }
    }

    /** Loads the departures for the selected time option, or the next departures when none is set. */
    private fun loadNextStopsFor(
        schedulesTimeOptions: SchedulesTimeOptions?,
        stopAreaId: String,
        lineId: String,
        directionId: String,
        transitId: String,
    ) {
        // A non-null option restarts polling with its date and mode, and also refreshes
        // schedulesStartDate and plusDaysFromToday; null polls the next departures.
        if (schedulesTimeOptions != null) {
            loadStopPointDataForTimeOptions(
                schedulesTimeOptions = schedulesTimeOptions,
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
                transitId = transitId,
            )
        } else {
            loadStopPointNextStops(
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
                transitId = transitId,
            )
        }
    }

    /**
     * Called when connectivity changes: reconnecting shows three loaders and restarts polling,
     * while disconnecting stops polling and shows the offline state.
     */
    fun onNetworkConnectionStatusChanged(
        isConnected: Boolean,
        schedulesTimeOptions: SchedulesTimeOptions?,
        stopAreaId: String,
        lineId: String,
        directionId: String,
        transitId: String,
    ) {
        // Only the departure list is reloaded here; the header, camera and favourite flag are left
        // as they are.
        if (isConnected) {
            _nextStopUiModels.value = loaderItems
            // If an option is selected for the departure the schedules correspond to these
            loadNextStopsFor(
                schedulesTimeOptions = schedulesTimeOptions,
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
                transitId = transitId,
            )
        } else {
            // Stops the job of the ticker created to update the schedules if one still exists
            nextStopsJob?.cancel()
            // No internet connection, the schedules no longer exist
            _nextStopUiModels.value = listOf(offlineEmptyState)
        }
    }

    /**
     * Unlike a connectivity change, a connected retry reloads the details, banner and favourite
     * status as well as the departures.
     */
    fun onRetryButtonClicked(
        isConnected: Boolean,
        transitId: String,
        stopAreaId: String,
        lineId: String,
        directionId: String,
        schedulesTimeOptions: SchedulesTimeOptions? = null,
    ) {
        // With a time option set, the three loaders below are replaced at once by the six-row
        // loader from loadStopPointDataForTimeOptions.
        if (isConnected) {
            // If connected, the schedules are reloaded
            _nextStopUiModels.value = loaderItems
            // Runs independently of the departure reload, so the banner may reach the list after
            // the first departure result.
            loadStopPointData(
                transitId = transitId,
                stopAreaId = stopAreaId,
                lineId= lineId,
                directionId = directionId,
            )
            // The departures are reloaded with the time option still selected, if any.
            loadNextStopsFor(
                schedulesTimeOptions = schedulesTimeOptions,
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
                transitId = transitId,
            )
        } else {
            // displays the loader again
            _nextStopUiModels.value = loaderItems
            // Stops the current ticker if one still exists
            nextStopsJob?.cancel()
            // The loader is displayed until the EmptyState is displayed
            viewModelScope.launch {
                // The 500 ms pause lets the loader show briefly before the offline state; this
                // coroutine is not cancelled by a later reload.
                delay(500)
                _nextStopUiModels.value = listOf(offlineEmptyState)
            }
        }
    }

    /**
     * The caller learns of success only through onAdded; a failed add calls nothing, and the
     * favourite LiveData is not changed here.
     */
    fun addToFavorites(
        transitId: String,
        stopAreaId: String,
        lineId: String,
        directionId: String,
        onAdded: () -> Unit,
    ) {
        viewModelScope.launch {
            val bookmarkStation = TransitBookmark(
                transitId = transitId,
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
            )

            // onAdded runs only when the bookmark is added. The account attribute result is
            // ignored.
            addBookmarkStationUseCase(bookmarkStation).onSuccess {
                // Called and awaited before the callback, so onAdded runs only after this use case
                // returns.
                schedulesAccountAttributeUseCase()
                onAdded()
            }
        }
    }

    /**
     * Mirrors addToFavorites: onDeleted is called only after a successful removal, followed by the
     * account attribute update.
     */
    fun removeFromFavorites(
        transitId: String,
        stopAreaId: String,
        lineId: String,
        directionId: String,
        onDeleted: () -> Unit,
    ) {
        viewModelScope.launch {
            val bookmarkStation = TransitBookmark(
                transitId = transitId,
                stopAreaId = stopAreaId,
                lineId = lineId,
                directionId = directionId,
            )

            // onDeleted runs only when the bookmark is removed. The account attribute result is
            // ignored.
            removeBookmarkStationUseCase(bookmarkStation).onSuccess {
                schedulesAccountAttributeUseCase()
                onDeleted()
            }
        }
    }

    /**
     * Stops polling without changing the current list, so the last departures stay on screen.
     */
    fun cancelNextStopJob() {
        nextStopsJob?.cancel()
    }

    companion object {
        /**
         * Scale applied to both the mode icon and the line icon in the header subtitle.
         */
        const val TRANSPORT_ICON_RATIO = 0.8f
    }

    /**
     * Inserts the ad banner into the list of items.
     *
     * @param uiModels The list of items to insert the ad banner into.
     * @param adBanner The ad banner model to insert.
     * @return The list of items with the ad banner inserted if available.
     */
    private fun insertAdBanner(
        uiModels: List<SchedulesItemUiModel>,
        adBanner: AdAdaptiveBannerModel?,
    ): List<SchedulesItemUiModel> {
        // With no banner, or an empty list, the input list is returned unchanged.
        return if (uiModels.isNotEmpty() && adBanner != null) {
            val uiModelsList = uiModels.toMutableList()

            // The banner goes before the first section header, so it sits after the leading
            // departures.
            val sectionIndex = uiModelsList.indexOfFirst { it is SchedulesItemUiModel.Section }

            // Examples: [Stop, Stop] has no section, so index -1 puts the banner at position 2,
            // the end. [Stop, Section, Stop] puts it at 1. A list that starts with a Section,
            // index 0, gets no banner.
            val indexWithSection = when {
                sectionIndex == -1 -> uiModelsList.size
                sectionIndex > 0 -> sectionIndex
                else -> -1
            }

            if (indexWithSection != -1) {
                val adTopMarginDimen = R.dimen.schedules_list_ad_margin_top

                // Next to a section the bottom margin is half size; at the end of the list it
                // matches the top margin.
                val adBottomMarginDimen = if (sectionIndex != -1) {
                    R.dimen.schedules_stop_point_ad_margin_half
                } else {
                    adTopMarginDimen
                }

                uiModelsList
                    .add(
                        indexWithSection,
                        SchedulesItemUiModel.BannerAd(
                            adBanner = adBanner,
                            topMarginRes = adTopMarginDimen,
                            bottomMarginRes = adBottomMarginDimen,
                        ),
                    )
            }

            // Returns a read-only copy, so the mutable working list does not escape.
            uiModelsList.toList()
        } else {
            uiModels
        }
    }

    /**
     * Six placeholder rows, used only while a time option change reloads departures.
     */
    private val extendedLoaderItems: List<SchedulesItemUiModel.StopPointLoader> =
        List(6) { SchedulesItemUiModel.StopPointLoader }
}
