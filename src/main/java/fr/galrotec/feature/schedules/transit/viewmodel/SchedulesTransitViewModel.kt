/*
 * Drives a transit schedule screen by publishing camera, header, bookmark, departure list and
 * disruption state through LiveData. loadTransitData fetches the transit details once, then posts
 * the camera position and header, may push a terminus state, loads an ad banner, tracks the screen
 * and reads the bookmark flag. loadNextStops combines a periodic refresh flow with the ad banner
 * and terminus flows, so a late ad or terminus state rebuilds the list already shown. The
 * connectivity and retry handlers switch the list to loaders or an offline state, and cancel or
 * restart the single departures job kept in loadNextStopsJob.
 */
package fr.galrotec.feature.schedules.transit.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.bookmark.stations.usecases.AddBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.bookmark.stations.usecases.RemoveBookmarkStationUseCase
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitDetails
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.LineMode
import fr.galrotec.domain.lines.models.toBusinessMode
import fr.galrotec.domain.lines.models.toGroupOfLines
import fr.galrotec.domain.nextstops.models.RequestMode
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.domain.nextstops.usecases.GetNextStopsViewUseCase
import fr.galrotec.domain.schedules.usecases.GetSchedulesTransitUseCase
import fr.galrotec.feature.nextstops.utils.toPerturbationItemUiModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopsModelToSchedulesItemUiModelsConverter
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptions
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.feature.schedules.transit.ui.model.SchedulesTransitUiModel
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.BusinessMode
import fr.galrotec.library.core.domain.StopAreaDrawableProvider
import fr.galrotec.library.core.extension.daysBetween
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Instant

/**
 * Hilt supplies every dependency; the Application is used only to resolve string resources.
 */
@HiltViewModel
class SchedulesTransitViewModel @Inject constructor(
    private val app: Application,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getSchedulesTransitUseCase: GetSchedulesTransitUseCase,
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    private val transportIconManager: TransportIconManager,
    private val iconRepository: IconRepository,
    private val stopAreaDrawableProvider: StopAreaDrawableProvider,
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    private val nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository,
    private val getNextStopsViewUseCase: GetNextStopsViewUseCase,
    private val uiModelToSchedulesItemUiModelsConverter: NextStopsModelToSchedulesItemUiModelsConverter,
    private val tracker: SchedulesTracker,
    private val timeRepository: TimeRepository,
    private val addBookmarkStationUseCase: AddBookmarkStationUseCase,
    private val removeBookmarkStationUseCase: RemoveBookmarkStationUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val schedulesAccountAttributeUseCase :SchedulesAccountAttributeUseCase
) : ViewModel() {

    /**
     * Set once per successful loadTransit with a camera move centred on the transit coordinates.
     */
    private val _cameraUpdateLive: MutableLiveData<IsCameraUpdate> = MutableLiveData()
    val cameraUpdateLive: LiveData<IsCameraUpdate> get() = _cameraUpdateLive

    private val _headerUiModelLive: MutableLiveData<SchedulesTransitUiModel.Header> = MutableLiveData()
    val headerUiModelLive: LiveData<SchedulesTransitUiModel.Header> get() = _headerUiModelLive

    /**
     * Starts with the next-stops label from resources, and nothing in this class assigns it again.
     */
    private val _scheduleOptionsUiModelLive: MutableLiveData<SchedulesTransitUiModel.ScheduleOptions> =
        MutableLiveData(
            SchedulesTransitUiModel.ScheduleOptions(
                app.getString(R.string.schedules_stop_point_next_stops)
            )
        )
    val scheduleOptionsUiModelLive: LiveData<SchedulesTransitUiModel.ScheduleOptions>
        get() = _scheduleOptionsUiModelLive

    /**
     * Holds the result of checkBookmarkStationUseCase, or false when that call fails.
     */
    private val _favoriteLive: MutableLiveData<Boolean> = MutableLiveData()
    val isFavoriteLive: LiveData<Boolean> get() = _favoriteLive

    /**
     * Shows loaders, a terminus item, an offline or error state, or the converted departures,
     * depending on which path last wrote it.
     */
    private val _nextStopUiModelsLive: MutableLiveData<List<SchedulesItemUiModel>> = MutableLiveData()
    val nextStopUiModelsLive: LiveData<List<SchedulesItemUiModel>> get() = _nextStopUiModelsLive

    /**
     * Null clears the disruption; the offline paths write null so an old disruption does not stay
     * on screen.
     */
    private val _perturbationUiModelLive: MutableLiveData<PerturbationItemUiModel?> = MutableLiveData()
    val perturbationUiModelLive: LiveData<PerturbationItemUiModel?> get() = _perturbationUiModelLive

    /**
     * At most one departures collection runs, because loadNextStops cancels this job before
     * replacing it; the offline paths cancel it so refreshes cannot overwrite the offline state.
     */
    @VisibleForTesting
    var loadNextStopsJob: Job? = null
        private set
    /**
     * Stays null until loadTransit finds a line end; once set, every later combine emission shows
     * only the terminus item.
     */
    private val terminusStateFlow = MutableStateFlow<SchedulesItemUiModel.TerminusState?>(null)

    /**
     * Starts at the current time and is replaced by the date that the chosen time option computes.
     */
    @VisibleForTesting
    var schedulesStartDate = timeRepository.now()
        private set

    /**
     * Day offset of the chosen start date from now, found with daysBetween; it stays 0 until a
     * time option is applied.
     */
    var plusDaysFromToday = 0
        private set

    /**
     * Cold flow: each collection emits at once, then waits nextStopRefreshTime seconds (for
     * example 30 gives 30000 ms) before each later emission. The setting is read before every
     * wait, so a changed value applies on the next cycle, and the loop ends only when its
     * collector is cancelled.
     */
    private val nextStopRefreshFlow = flow {
        emit(true)
        while (true) {
            delay(TimeUnit.SECONDS.toMillis(nextStopsRemoteConfigRepository.nextStopRefreshTime))
            emit(true)
        }
    }

    /**
     * Shown when the connection is lost; its button label invites a retry.
     */
    private val offlineEmptyState = SchedulesItemUiModel.EmptyState(
        titleResId = R.string.schedules_next_stop_offline_title,
        messageResId = R.string.schedules_next_stop_offline_message,
        buttonLabelResId = R.string.common_retry
    )
    /**
     * Shown when the departures fetch fails or converts to an empty list and no terminus state is
     * set.
     */
    private val errorEmptyState = SchedulesItemUiModel.EmptyState(
        titleResId = R.string.schedules_next_stop_error_title,
        messageResId = R.string.schedules_next_stop_error_message,
        buttonLabelResId = R.string.common_retry
    )

    /**
     * Appended after every non-empty converted departure list.
     */
    private val nextDayDepartureButton = SchedulesItemUiModel.Button(
        R.string.schedules_stop_point_next_day_departures
    )

    /**
     * Three placeholders shown while connectivity or retry handlers reload.
     */
    private val shortLoaderItems = List(3) {
        SchedulesItemUiModel.TransitLoader
    }

    /**
     * Six placeholders shown while a time option reloads the departures.
     */
    private val longLoaderItems = List(6) {
        SchedulesItemUiModel.TransitLoader
    }

    /**
     * Starts as null so combine can emit before any ad arrives; a later ad re-emits the current
     * list with the banner.
     */
    private val adBannerFlow = MutableStateFlow<AdAdaptiveBannerModel?>(null)

    /**
     * Makes trackTransitScreen fire at most once per ViewModel, even when retries reload the
     * transit.
     */
    private var transitScreenTracked = false

    // Insert ad banner right above the direction title section
    private fun insertAdBanner(
        items: List<SchedulesItemUiModel>,
        adBanner: AdAdaptiveBannerModel?
    ): List<SchedulesItemUiModel> {
        // An empty list or a missing ad returns the input list itself, so no banner is added.
        if (items.isEmpty() || adBanner == null) return items
        val mutableItems = items.toMutableList()
        val sectionIndex = mutableItems.indexOfFirst { it is SchedulesItemUiModel.Section }
        // With the first Section at index 3, the banner goes to index 3; with no Section in five
        // items, it goes to index 5, the end; with a Section at index 0, the result is -1 and no
        // banner is added.
        val insertIndex = when {
            sectionIndex == -1 -> mutableItems.size
            sectionIndex > 0 -> sectionIndex
            else -> -1
        }
        if (insertIndex != -1) {
            // The bottom margin is the half margin when a Section follows the banner, and
            // otherwise reuses the top margin value.
            mutableItems.add(
                insertIndex,
                SchedulesItemUiModel.BannerAd(
                    ad = adBanner,
                    marginTopDimRes = R.dimen.schedules_list_ad_margin_top,
                    marginBottomDimRes = if (sectionIndex != -1) {
                        //when there is a Section insert
                        R.dimen.schedules_transit_ad_margin_half
                        //insert with normal Bottom Ad Margin
                    } else R.dimen.schedules_list_ad_margin_top
                )
            )
        }
        return mutableItems.toList()
    }

    /**
     * Fills the accessibility template with the mode's enum name, the line code and the
     * direction's accessibility label.
     */
    private fun buildAccessibilityDirection(transitDetails: TransitDetails): CharSequence {
        return app.getString(
            R.string.next_stops_accessibility_direction,
            transitDetails.transit.line.mode.name,
            transitDetails.transit.line.lineCode,
            transitDetails.transit.directionNameLabels.accessibilityName
        )
    }

    /**
     * TER shares the Transilien ad slot, and modes not listed fall back to the train slot; a
     * failed ad request yields null, so no banner is inserted.
     */
    private suspend fun loadAdBanner(mode: LineMode): AdAdaptiveBannerModel? {
        val size = GetDisplayAdsUseCase.AdsSize.MEDIUM
        val marginHorizontal = R.dimen.schedules_ad_margin_horizontal
        val adIdentifier = when (mode) {
            LineMode.METRO -> AdIdentifier.SCHEDULES_TRANSIT_SUBWAY
            LineMode.RER -> AdIdentifier.SCHEDULES_TRANSIT_TRAIN
            LineMode.TRAM -> AdIdentifier.SCHEDULES_TRANSIT_TRAMWAY
            LineMode.BUS -> AdIdentifier.SCHEDULES_TRANSIT_BUS
            LineMode.NOCTILIEN -> AdIdentifier.SCHEDULES_TRANSIT_NOCTILIEN
            LineMode.TRANSILIEN -> AdIdentifier.SCHEDULES_TRANSIT_TRANSILIEN
            LineMode.TER -> AdIdentifier.SCHEDULES_TRANSIT_TRANSILIEN
            else -> AdIdentifier.SCHEDULES_TRANSIT_TRAIN
        }
        return getDisplayAdsUseCase(GetDisplayAdsUseCase.Params(size, marginHorizontal, adIdentifier)).getOrNull()
    }

    /**
     * A locally known icon takes priority; otherwise a drawable is built from the line's SVG URL
     * and line code.
     */
    private fun getLineIconDrawable(line: Line): Drawable =
        iconRepository.getIconDrawableOrNull(line.iconName)
            ?: transportIconManager.transformUrlToDrawable(line.svgUrl, line.lineCode)

    /**
     * Bus and Noctilien business modes get the bus terminus wording, and every other mode gets the
     * train wording.
     */
    private fun getTerminusState(line: Line): SchedulesItemUiModel.TerminusState {
        return when (line.mode.toBusinessMode()) {
            BusinessMode.BUS, BusinessMode.NOCTILIEN -> SchedulesItemUiModel.TerminusState(
                titleResId = R.string.schedules_bus_terminus_title,
                descriptionResId = R.string.schedules_bus_terminus_description
            )

            else -> SchedulesItemUiModel.TerminusState(
                titleResId = R.string.schedules_train_terminus_title,
                descriptionResId = R.string.schedules_train_terminus_description
            )
        }
    }

    /**
     * Launched on viewModelScope's own dispatcher rather than the IO context of loadTransitData,
     * so the direct .value assignment runs on the main thread.
     */
    private fun loadFavoriteState(transitId: String) {
        viewModelScope.launch {
            _favoriteLive.value = checkBookmarkStationUseCase(transitId)
                .getOrDefault(false)
        }
    }

    /**
     * combine waits until all three flows have emitted once; the ad and terminus flows start with
     * null, so the first fetch is shown at once. Each refresh tick repeats the same request, and
     * the result is paired with the disruption, which is computed even when the terminus item
     * replaces the list.
     */
    private fun loadNextStops(
        transitId: String,
        startDate: Instant? = null,
        mode: RequestMode = RequestMode.NEXT
    ) {
        // Without this cancel, two refresh loops would both write to the same LiveData.
        loadNextStopsJob?.cancel()
        loadNextStopsJob = combine(
            nextStopRefreshFlow
                .filter { it }
                .map {
                    // A failed fetch becomes null, which leads to errorEmptyState unless a
                    // terminus state is set.
                    getNextStopsViewUseCase(
                        GetNextStopsViewUseCase.Params(
                            transitId = transitId,
                            startDate = startDate,
                            mode = mode
                        )
                    ).getOrNull()
                }
                .flowOn(coroutineContextProvider.io),
            adBannerFlow,
            terminusStateFlow
        ) { nextStopsView, adBanner, terminusState ->
            when {
                // The terminus state overrides fetched data: if loadTransit emits it while
                // refreshes run, the next emission replaces the departures with the single
                // terminus item.
                terminusState != null -> listOf(terminusState)
                else -> nextStopsView?.let { view ->
                    insertAdBanner(uiModelToSchedulesItemUiModelsConverter.convert(view), adBanner)
                }.let { items ->
                    if (!items.isNullOrEmpty()) items + nextDayDepartureButton else listOf(errorEmptyState)
                }
            } to nextStopsView?.disruption?.toPerturbationItemUiModel(nextStopsView.lineId)
        }.flowOn(coroutineContextProvider.default)
            .onEach { (nextStops, perturbation) ->
                _nextStopUiModelsLive.value = nextStops
                // Both assignments run in the UI context given by the flowOn that follows, which
                // direct .value writes require.
                _perturbationUiModelLive.value = perturbation
            }
            .flowOn(coroutineContextProvider.UI)
            .launchIn(viewModelScope)
    }

    /**
     * Runs in the IO context of loadTransitData, so it uses postValue. A failure returns early and
     * leaves the camera, header, ad banner and tracking untouched.
     */
    private suspend fun loadTransit(transitId: String) {
        val result = getSchedulesTransitUseCase(transitId)
        if (!result.isSuccess) return
        val transitDetails = result.getOrThrow()
        _cameraUpdateLive.postValue(buildCameraUpdate(transitDetails.transit))
        _headerUiModelLive.postValue(buildHeader(transitDetails))
        // The terminus is posted at once for the current screen and also emitted, so a running
        // combine keeps showing it instead of later fetched data.
        if (transitDetails.transit.isLineEnd) {
            val endOfLineState = getTerminusState(transitDetails.transit.line)
            _nextStopUiModelsLive.postValue(listOf(endOfLineState))
            terminusStateFlow.emit(endOfLineState)
        }
        // The ad loads after the header is posted, so departures may first appear without a banner
        // and be re-emitted with it.
        adBannerFlow.emit(loadAdBanner(transitDetails.transit.line.mode))
        trackScreen(transitDetails.transit.line.mode.name)
    }

    /**
     * Zoom 17 is given on the Google map scale and converted by ZoomLevel.
     */
    private fun buildCameraUpdate(transit: Transit) =
        cameraUpdateProxyFactory.newLatLngZoom(
            LatLng(transit.latitude, transit.longitude),
            ZoomLevel.fromGoogleScale(17f)
        )

    /**
     * The direction name is built as one span: an optional stop-area icon and a 2 dp space, the
     * line icon, a 4 dp space, then the direction label, with both icons scaled by
     * TRANSPORT_ICON_RATIO.
     */
    private fun buildHeader(transitDetails: TransitDetails): SchedulesTransitUiModel.Header {
        val displayName = transitDetails.transitZoneLabels.displayName
        val accessibilityName = transitDetails.transitZoneLabels.accessibilityName
        val directionName = SpannableStringBuilder().apply {
            stopAreaDrawableProvider.getStopAreaIcon(
                setOf(transitDetails.transit.line.mode.toGroupOfLines())
            )?.let {
                transportIcon(it, scaleFactor = TRANSPORT_ICON_RATIO)
                space(2.dpToPx)
            }
            transportIcon(
                getLineIconDrawable(transitDetails.transit.line),
                scaleFactor = TRANSPORT_ICON_RATIO
            )
            space(4.dpToPx)
            append(transitDetails.transit.directionNameLabels.displayName)
        }.let { SpannedString(it) }
        // At a line end the direction is hidden, because the terminus state replaces the
        // departures.
        return SchedulesTransitUiModel.Header(
            displayName = displayName,
            accessibilityName = accessibilityName,
            directionName = directionName,
            accessibilityDirectionName = buildAccessibilityDirection(transitDetails),
            isDirectionVisible = !transitDetails.transit.isLineEnd
        )
    }

    /**
     * The mode name is lowercased before tracking, for example METRO becomes metro.
     */
    private fun trackScreen(businessMode: String) {
        if (!transitScreenTracked) {
            transitScreenTracked = true
            tracker.trackTransitScreen(businessMode.toLowerCaseLocalized())
        }
    }

    /**
     * The bookmark state is read after loadTransit finishes, and is still read when the transit
     * fetch fails.
     */
    fun loadTransitData(transitId: String) {
        viewModelScope.launch(coroutineContextProvider.io) {
            loadTransit(transitId)
            loadFavoriteState(transitId)
        }
    }

    /**
     * Shows six loaders, then derives the start date and day offset from the option relative to
     * the current time before reloading the departures.
     */
    fun loadTransitDataForTimeOptions(schedulesTimeOptions : SchedulesTimeOptions,transitId: String){
        _nextStopUiModelsLive.value = longLoaderItems
        schedulesStartDate = schedulesTimeOptions.toCalendar(timeRepository.now())
        plusDaysFromToday = schedulesStartDate.daysBetween(timeRepository.now())
        // An immediate departure sends no start date, so the request uses the current time; other
        // options send the computed date.
        val startDate = when (schedulesTimeOptions) {
            is SchedulesTimeOptions.ImmediateDeparture -> null
            else -> schedulesStartDate.toKInstant()
        }
        // Each time option maps to exactly one request mode, and only a deferred departure uses
        // DELAYED.
        val mode = when (schedulesTimeOptions) {
            SchedulesTimeOptions.ImmediateDeparture -> RequestMode.NEXT
            is SchedulesTimeOptions.DeferredDeparture -> RequestMode.DELAYED
            is SchedulesTimeOptions.FirstDeparture -> RequestMode.FIRST
            is SchedulesTimeOptions.LastDeparture -> RequestMode.LAST
        }
        // loadNextStops runs here on the main thread, where the network-loss path cancels its job.
        loadNextStops(transitId,startDate, mode)
    }

    /**
     * Reports success through the callback, for example so the screen can show a confirmation.
     */
    fun addToFavorites(
        transitId: String,
        onAdded:() -> Unit
    ) {
        // The callback runs only when the bookmark is added.
        viewModelScope.launch {
            addBookmarkStationUseCase.invoke(transitId).onSuccess {
                // The account attribute use case is called before the callback, so it runs before
                // the screen reacts.
                schedulesAccountAttributeUseCase.invoke()
                onAdded.invoke()
            }
        }
    }

    /**
     * Mirrors addToFavorites: the account attribute use case and then onDeleted run only when
     * removal succeeds.
     */
    fun removeFromFavorites(
        transitId: String,
        onDeleted: () -> Unit
    ) {
        viewModelScope.launch {
            removeBookmarkStationUseCase.invoke(transitId).onSuccess {
                schedulesAccountAttributeUseCase.invoke()
                onDeleted.invoke()
            }
        }
    }

    /**
     * Loads departures with the defaults, meaning no start date and the NEXT mode.
     */
    @VisibleForTesting
    fun loadTransitNextStops(transitId: String) {
        loadNextStops(transitId)
    }

    /**
     * Without a time option, the default departures load and the loader list stays as set by the
     * caller; with one, the time-option path replaces it with six loaders.
     */
    private fun loadNextStopsFor(schedulesTimeOptions: SchedulesTimeOptions?, transitId: String) {
        schedulesTimeOptions?.let {
            loadTransitDataForTimeOptions(schedulesTimeOptions = it, transitId = transitId)
        } ?: loadTransitNextStops(transitId)
    }

    /**
     * A reconnect shows three loaders and reloads with the current time option. A disconnect stops
     * the refresh loop and shows the offline state with no disruption.
     */
    fun onNetworkConnectionStatusChanged(
        isConnected: Boolean,
        schedulesTimeOptions: SchedulesTimeOptions?, transitId: String
    ) {
        when {
            isConnected -> {
                _nextStopUiModelsLive.value = shortLoaderItems
                loadNextStopsFor(schedulesTimeOptions, transitId)
            }

            else -> {
                loadNextStopsJob?.cancel()
                _perturbationUiModelLive.value = null
                _nextStopUiModelsLive.value = listOf<SchedulesItemUiModel>(offlineEmptyState)
            }
        }
    }

    /**
     * When connected, the transit details and bookmark state are reloaded along with the
     * departures; with a time option, the three loaders are replaced at once by six. When offline,
     * the loaders stay for 500 ms before the offline state appears, so the tap shows a visible
     * response.
     */
    fun onRetryButtonClicked(
        isConnected: Boolean,
        transitId: String,
        schedulesTimeOptions: SchedulesTimeOptions? = null,
    ) {
        when {
            isConnected -> {
                _nextStopUiModelsLive.value = shortLoaderItems
                loadTransitData(transitId)
                // The departures are reloaded with the time option still selected, if any.
                loadNextStopsFor(schedulesTimeOptions, transitId)
            }

            else -> {
                _nextStopUiModelsLive.value = shortLoaderItems
                loadNextStopsJob?.cancel()
                viewModelScope.launch {
                    delay(500)
                    _perturbationUiModelLive.value = null
                    _nextStopUiModelsLive.value = listOf<SchedulesItemUiModel>(offlineEmptyState)
                }
            }
        }
    }

    /**
     * Stops the refresh loop without changing the displayed list; only the load functions start it
     * again.
     */
    fun cancelNextStopJob() {
        loadNextStopsJob?.cancel()
    }

    companion object {
        /**
         * Scale factor applied to both icons in the header direction span.
         */
        const val TRANSPORT_ICON_RATIO = 0.8f
    }
}
